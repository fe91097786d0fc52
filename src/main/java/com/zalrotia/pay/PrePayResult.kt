package com.zalrotia.pay

/** A prepared order: prePayStr is the cashier page the wallet payment starts from. */
class PrePayResult(
    var prePayStr: String? = null,
    var outTradeNo: String? = null,
    var httpReferer: String? = null,
)
