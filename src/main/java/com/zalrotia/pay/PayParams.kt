/*
 * Plain fastjson target whose fields are all nullable strings, read by PayManager.startSimplePay
 * to build a PrePayResult.
 */
package com.zalrotia.pay

/** A payment as the H5 page asks for it (parsed by fastjson): payType "1" WeChat, "2" Alipay. */
class PayParams {
    var payType: String? = null
    var prePayStr: String? = null
    var outTradeNo: String? = null
    var httpReferer: String? = null
    var webViewUuid: String? = null
}
