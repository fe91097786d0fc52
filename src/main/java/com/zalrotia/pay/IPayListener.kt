/*
 * Failure-side outcomes only; StartPayCallback and StartPayLifecycleObserver report here, and
 * PayManager forwards both to ISimplePayListener.
 */
package com.zalrotia.pay

/** Outcome of one H5 payment; uuid is the web page that asked for it. */
interface IPayListener {
    fun payFail(uuid: String?, outTradeNo: String?, code: String, msg: String)

    /** The user came back from the wallet app without the page reporting a payment. */
    fun payCancel(uuid: String?, outTradeNo: String?, code: String, msg: String)
}
