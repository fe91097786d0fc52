/*
 * Holds the push listeners and one pending message. initSdk registers a channel whose receiver
 * stores each message, notifies the OnNotifyReceiver and, once jumpInvoke has run, opens its link
 * straight away. Listener failures go to the CatchExceptionListener instead of being thrown.
 */
package com.xy.push

import android.app.Application
import com.xy.awake.rcdc.click.AfterClickUrlListener
import com.xy.awake.recall.base.OnNotifyReceiver
import com.xy.awake.recall.consts.KeyConst
import com.xy.awake.recalllib.ReCallSdk
import com.xy.push.consts.SDK_TYPE
import com.xy.push.interfaces.OnRegisterListener
import com.xy.rcdc.exception.CatchExceptionListener
import com.xy.rcdc.model.XYNotificationMessage

/**
 * The app's push entry. A message that reaches the app is handed to the OnNotifyReceiver; its link
 * waits until the app calls jumpInvoke() (its pages are up), then goes to the AfterClickUrlListener;
 * once invoked, later links go there as they come.
 */
object XYPushSDK {
    private var notifyReceiver: OnNotifyReceiver? = null
    private var afterClickUrlListener: AfterClickUrlListener? = null
    private var catchExceptionListener: CatchExceptionListener? = null
    /**
     * Only the latest message is kept: when two arrive before jumpInvoke, only the second one's
     * link is opened.
     */
    private var pendingMessage: XYNotificationMessage? = null
    private var invoked = false

    fun initSdk(app: Application, keyConst: KeyConst, listener: OnRegisterListener) {
        ReCallSdk.deviceId = keyConst.DEVICE_ID
        XYPushManager.register(SDK_TYPE.XIAOMI, XiaomiSDK().apply {
            mOnRegisterListener = listener
            onXYPushMessageReceiver = com.xy.push.interfaces.OnXYPushMessageReceiver { context, message ->
                try {
                    // The message is stored before the receiver runs, so a receiver that throws
                    // skips the immediate jump and leaves the link for the next jumpInvoke.
                    pendingMessage = message
                    notifyReceiver?.onNotifyMessageOpen(context, message)
                    if (invoked) jumpInvoke()
                } catch (e: Exception) {
                    catchExceptionListener?.throwException("onNotifyMessageOpen", e)
                }
            }
        })
    }

    fun registerOnNotifyReceiver(receiver: OnNotifyReceiver) {
        notifyReceiver = receiver
    }

    fun registerAfterClickURL(listener: AfterClickUrlListener) {
        afterClickUrlListener = listener
    }

    fun setCatchExceptionListener(listener: CatchExceptionListener) {
        catchExceptionListener = listener
    }

    fun jumpInvoke() {
        invoked = true
        val url = pendingMessage?.url
        // Cleared before the listener runs, so a link is delivered at most once, even if
        // afterClick throws; with no listener registered, the link is dropped.
        pendingMessage = null
        if (url.isNullOrBlank()) return
        try {
            afterClickUrlListener?.afterClick(url)
        } catch (e: Exception) {
            catchExceptionListener?.throwException("afterClick", e)
        }
    }
}
