/*
 * Turns the activity's lifecycle into one outcome per payment: a resume that follows a pause gives
 * payCancel with CODE_1004, and a destroy gives payFail with CODE_1003. Each handler removes the
 * observer before reporting, so nothing is reported twice.
 */
package com.zalrotia.pay.h5pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalrotia.pay.ErrorCode
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PrePayResult

/**
 * Watches the paying activity: coming back after the wallet app took over ends the payment on the
 * app's side as not completed (the order's state is the server's); closing the activity fails it.
 */
class StartPayLifecycleObserver(
    private val activity: FragmentActivity,
    private val payListener: IPayListener?,
    private val uuid: String?,
    private val prePayResult: PrePayResult,
) : DefaultLifecycleObserver {
    private var left = false

    override fun onPause(owner: LifecycleOwner) {
        left = true
    }

    override fun onResume(owner: LifecycleOwner) {
        // When the observer is added to an already resumed activity, the lifecycle replays
        // onResume at once; left is still false then, so nothing is reported.
        if (!left) return
        activity.lifecycle.removeObserver(this)
        payListener?.payCancel(uuid, prePayResult.outTradeNo, ErrorCode.CODE_1004.CODE, ErrorCode.CODE_1004.MSG)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
        payListener?.payFail(uuid, prePayResult.outTradeNo, ErrorCode.CODE_1003.CODE, ErrorCode.CODE_1003.MSG)
    }
}
