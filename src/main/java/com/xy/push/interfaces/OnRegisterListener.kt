/*
 * Declares three callback shapes: a channel's SDK_TYPE with its token, a raw vendor message tagged
 * with its MESSAGE_TYPE, and the converted XYNotificationMessage. The last two are fun interfaces,
 * so Kotlin callers can pass lambdas.
 */
package com.xy.push.interfaces

import android.content.Context
import com.xy.push.consts.SDK_TYPE
import com.xy.rcdc.consts.MESSAGE_TYPE
import com.xy.rcdc.model.XYNotificationMessage

interface OnRegisterListener {
    fun onRegister(sdkType: SDK_TYPE, token: String)
}

/** Gets the vendor's raw message. */
fun interface OnPushMessageReceiver {
    fun onMessage(context: Context?, type: MESSAGE_TYPE, message: Any?)
}

/** Gets the message in the app's own form. */
fun interface OnXYPushMessageReceiver {
    fun onMessage(context: Context?, message: XYNotificationMessage?)
}
