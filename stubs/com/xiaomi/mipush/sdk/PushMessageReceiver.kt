// Stand-in for the Xiaomi push SDK's receiver (com.xiaomi.mipush.sdk.PushMessageReceiver). A
// broadcast with extra "type" = register / pass_through / click (and "title", "content") reaches the
// matching callback, as the vendor service would deliver it.
package com.xiaomi.mipush.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class PushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val message = MiPushMessage(intent?.getStringExtra("title"), intent?.getStringExtra("content"))
        // Only these three types reach a callback; onNotificationMessageArrived, onCommandResult
        // and onRequirePermissions, which the push SDK calls, never run here.
        when (intent?.getStringExtra("type")) {
            "register" -> onReceiveRegisterResult(context, MiPushCommandMessage("register"))
            "pass_through" -> onReceivePassThroughMessage(context, message)
            "click" -> onNotificationMessageClicked(context, message)
        }
    }

    open fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {}
    open fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {}
    open fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {}
    open fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {}
    open fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {}
    open fun onRequirePermissions(context: Context?, permissions: Array<String?>?) {}
}
