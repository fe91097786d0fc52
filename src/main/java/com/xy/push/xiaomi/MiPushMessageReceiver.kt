/*
 * Handles Xiaomi push callbacks and passes them on to the app's push layer. Pass-through messages
 * go first to ReCallSdk, then to the raw and converted listeners of the push SDK object that
 * XYPushManager holds for XIAOMI. A register result uploads the registration id to ReCallSdk, then
 * stores it on XiaomiSDK and reports it to that object's register listener. The remaining
 * callbacks only defer to the base receiver, except that a click is also logged.
 */
package com.xy.push.xiaomi

import android.content.Context
import androidx.annotation.Keep
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.xy.awake.recalllib.ReCallSdk
import com.xy.common.ext.errorLog
import com.xy.common.ext.infoLog
import com.xy.push.XYPushManager
import com.xy.push.XiaomiSDK
import com.xy.push.consts.SDK_TYPE
import com.xy.rcdc.Converter
import com.xy.rcdc.consts.MESSAGE_TYPE

/**
 * 小米消息/注册回调类
 */
@Keep
internal class MiPushMessageReceiver : PushMessageReceiver() {

    /**
     * Only writes a log line after the base handling, at error level, and notifies no listener.
     */
    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
        errorLog(
            "onNotificationMessageClicked",
            "XPush"
        )
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)

    }

    /**
     * 接收透传消息
     */
    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        // ReCallSdk sees the message before the base class and before any listener registered with
        // XYPushManager.
        ReCallSdk.onMessage(MESSAGE_TYPE.XIAOMI, message)
        super.onReceivePassThroughMessage(context, message)
        (XYPushManager.getPushSDK(SDK_TYPE.XIAOMI))?.run {
            this.onPushMessageReceiver?.onMessage(context, MESSAGE_TYPE.XIAOMI, message)
            // This listener gets the message after Converter.converter maps it under the XIAOMI
            // type, while the listener above gets the raw MiPushMessage.
            this.onXYPushMessageReceiver?.onMessage(
                context,
                Converter.converter(MESSAGE_TYPE.XIAOMI, message)
            )
        }
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        // Only the "register" command uploads a token, and a null message never matches. Other
        // command results just reach the base class.
        if ("register" == message?.command) {
            ReCallSdk.uploadToken(MESSAGE_TYPE.XIAOMI, MiPushClient.getRegId(context))
        }
        super.onReceiveRegisterResult(context, message)
        // The nullable cast lets the block be skipped when no SDK is registered for XIAOMI.
        if ("register" == message?.command) {
            (XYPushManager.getPushSDK(SDK_TYPE.XIAOMI) as XiaomiSDK?)?.run {
                // The token is read again through MiPushClient rather than from the message.
                mToken = MiPushClient.getRegId(context)
                infoLog("初始化xiaomi成功,token:$mToken")
                // The listener receives the same value just stored in mToken.
                mOnRegisterListener?.onRegister(SDK_TYPE.XIAOMI, mToken)
            }
        }
    }

    override fun onRequirePermissions(context: Context?, permissions: Array<String?>?) {
        super.onRequirePermissions(context, permissions)
    }
}
