/*
 * The default outcomes only write debug logs: success under the "pay" tag, errors and cancels
 * under "payFail". Subclasses override the methods they act on, and calling super keeps the log.
 */
package com.zalrotia.pay

import com.xy.common.ext.debugLog

/** Result of [PayManager.startSimplePay]; override what the caller needs. */
open class ISimplePayListener {
    open fun paySuccess(webViewUuid: String?, orderNo: String?) {
        debugLog("paySuccess $orderNo", "pay")
    }

    open fun payError(webUuid: String?, orderNo: String?, errorCode: String?, errorMsg: String?, throwable: Throwable?) {
        debugLog("payError $orderNo $errorCode $errorMsg", "payFail")
    }

    open fun onPayCancel(webUuid: String?, orderNo: String?, errorCode: String, errorMsg: String) {
        debugLog("payCancel $orderNo $errorCode $errorMsg", "payFail")
    }
}
