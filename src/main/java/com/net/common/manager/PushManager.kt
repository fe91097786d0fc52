/*
 * Sets up the push SDK once per process and routes notification clicks. init passes the device ID
 * and registers four listeners: token logging, notification-open logging, exception reporting
 * through TrackUtil, and URL-click handling. URLs starting with "fullfun" go straight to
 * RouterManager.routerPare. Other non-blank URLs are wrapped as a WebActivity route that carries
 * the url as a parameter. jumpInvoke calls init first and then calls the SDK's jumpInvoke on its
 * first call only.
 */
package com.net.common.manager

import android.app.Application
import android.content.Context
import com.net.common.MyApplication
import com.net.common.ext.debugLog
import com.net.common.ext.pageRouter
import com.net.common.util.TrackUtil
import com.xy.awake.rcdc.click.AfterClickUrlListener
import com.xy.awake.recall.base.OnNotifyReceiver
import com.xy.awake.recall.consts.KeyConst
import com.xy.common.device.DeviceInfo
import com.xy.push.XYPushSDK
import com.xy.push.consts.SDK_TYPE
import com.xy.push.interfaces.OnRegisterListener
import com.xy.rcdc.exception.CatchExceptionListener
import com.xy.rcdc.model.XYNotificationMessage
import org.json.JSONObject

object PushManager {
    var isInit = false

    @Synchronized
    fun init(instance: Application) {
        // @Synchronized together with this flag makes repeated or concurrent calls return early;
        // the flag is set before the SDK calls, so an init that throws is not run again.
        if (isInit) return
        isInit = true
        XYPushSDK.initSdk(instance, KeyConst().apply {
            DEVICE_ID = DeviceInfo.deviceId
        }, object : OnRegisterListener {
            override fun onRegister(sdkType: SDK_TYPE, token: String) {
                debugLog("type:${sdkType.name}:token:${token}")
            }
        })

        XYPushSDK.registerOnNotifyReceiver(object : OnNotifyReceiver {
            override fun onNotifyMessageOpen(context: Context?, message: XYNotificationMessage?) {
                debugLog("您点击了通知！！！")
            }
        })

        XYPushSDK.setCatchExceptionListener(object : CatchExceptionListener {
            override fun throwException(exception_tag: String, exceptionReason: Throwable?) {
                // A null throwable sends nothing; a null cause makes org.json's put leave out
                // exception_cause.
                if (exceptionReason != null) {
                    JSONObject().apply {
                        put("exception_tag", exception_tag)
                        put("exception_cause", exceptionReason.cause)
                        // Stack frames are joined one per line into a single string.
                        put("exception_stackTrace", exceptionReason.stackTrace.joinToString("\n"))
                        TrackUtil.appException(this)
                    }
                }
            }
        })

        XYPushSDK.registerAfterClickURL(object : AfterClickUrlListener {
            override fun afterClick(url: String) {
                debugLog("Receive url:$url")
                if (url.isNotBlank()) {
                    // The event source is marked as push before either routing branch runs.
                    TrackUtil.event_source = "push"
                    if (url.startsWith("fullfun")) {
                        RouterManager.routerPare(url)
                    } else {
                        "/app/WebActivity".pageRouter(
                            mutableMapOf(
                                "url" to url
                            )
                        ).apply {
                            // The route built from the WebActivity path and url map goes through
                            // the same router as fullfun links.
                            RouterManager.routerPare(this)
                        }
                    }
                }
            }
        })
    }

    var isInvoked = false
    fun jumpInvoke() {
        // init is a no-op after its first run, so calling it here just makes sure the SDK is set
        // up before jumping.
        init(MyApplication.instance)
        // Once set, later calls return before reaching XYPushSDK.jumpInvoke.
        if (isInvoked) return
        isInvoked = true
        XYPushSDK.jumpInvoke()
    }
}
