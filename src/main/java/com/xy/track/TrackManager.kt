/*
 * Sends app lifecycle and account analytics events through SensorsDataAPI. init stores a one-time
 * install flag in CacheStore, hooks crash reporting and sends a cold start event. It then observes
 * ActivityManager state changes to emit warm starts and ends. The foreground and background
 * branches share appState, foregroundTime and backGroundTime. The other public helpers send login,
 * logout, register and custom events, or check runtime permissions.
 */
package com.xy.track

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import androidx.core.content.PermissionChecker
import com.xy.analytics.sdk.SensorsDataAPI
import com.xy.analytics.sdk.extension.NedBaseInfoConfig
import com.xy.common.dataStore.CacheStore
import com.xy.track.ui.IActivityPoint
import com.xy.track.utils.CrashUtils
import com.xy.track.utils.ThrowableUtils
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.lifecycle.ActivityStateType
import org.json.JSONObject

@Keep
object TrackManager {

    /**
     * Created lazily, so the store is only built when init first reads the install flag.
     */
    private val cache by lazy { CacheStore() }

    /**
     * Starts as FOREGROUND, so a FOREGROUND notification right after init matches it and does not
     * send a second start.
     */
    var appState = ActivityStateType.FOREGROUND

    var foregroundTime: Long = 0

    var backGroundTime: Long = 0

    /**
     * Page fields are added only when a current activity exists. The previous page is added only
     * if lastTwo implements IActivityPoint.
     */
    private fun appCrash(throwable: Throwable, stackInfo: String) {
        SensorsDataAPI.sharedInstance().track("app_crashed", JSONObject().apply {
            put("crashed_reason", ThrowableUtils.getCrashReason(throwable))
            ActivityManager.currentActivity?.run {
                put("page", this.intent.getStringExtra("xyPageTitle"))
                put("page_code", this.javaClass.simpleName)
                ActivityManager.lastTwo?.also {
                    if (it is IActivityPoint) {
                        put("prev_page", it.pageName)
                        put("prev_page_code", it.javaClass.simpleName)
                    }
                }
            }
            put("stack_info", stackInfo)
        })
    }


    private fun appEnd(endType: Int, duration: Long) {
        SensorsDataAPI.sharedInstance().track("app_end", JSONObject().apply {
            put("end_type", endType)
            // Converts milliseconds to whole seconds by integer division, so 65432 ms is reported
            // as 65.
            put("app_duration", duration.div(1000))
        })
    }

    private fun appInstall() {
        SensorsDataAPI.sharedInstance().track("app_install")
    }

    /**
     * @param startType 1: 冷启动 2：温启动
     * @param startWay 启动方式
     * @param startDuration 启动时长，-1 时不上报
     */
    private fun appStart(startType: Int, startWay: Int, startDuration: Long) {
        SensorsDataAPI.sharedInstance().track("app_start", JSONObject().apply {
            put("start_type", startType)
            put("start_way", startWay)
            if (startDuration != -1L) {
                put("start_duration", startDuration)
            }
        })
    }

    private fun forceSessionId() {
        NedBaseInfoConfig.getInstance().forceSessionId()
    }

    fun init(application: Application) {
        // On the first run the flag reads false, so it is written before app_install is sent.
        // Later inits skip the event while the cached flag survives.
        if (cache.readBool("installed").not()) {
            cache.write("installed", true)
            appInstall()
        }
        val startTime = System.currentTimeMillis()
        foregroundTime = startTime

        CrashUtils.init(application, callback = { throwable, stackInfo -> appCrash(throwable, stackInfo) })

        // The duration covers only the time from startTime to this line, mainly CrashUtils.init.
        appStart(1, 1, System.currentTimeMillis() - startTime)

        ActivityManager.observeForever {
            when (it) {
                ActivityStateType.FOREGROUND -> {
                    // Repeated notifications of the same state are ignored, so each transition
                    // emits one event.
                    if (appState != it) {
                        appState = it
                        foregroundTime = System.currentTimeMillis()
                        // The session id is forced before app_start, so the warm start is tracked
                        // under the new session.
                        forceSessionId()
                        // Background at 10000 and foreground at 25000 gives a warm start_duration
                        // of 15000 ms.
                        appStart(2, 2, foregroundTime - backGroundTime)
                    }
                }
                ActivityStateType.BACKGROUND -> {
                    if (appState != it) {
                        appState = it
                        backGroundTime = System.currentTimeMillis()
                        // foregroundTime is set at init, so the first background measures
                        // from the cold start.
                        appEnd(1, backGroundTime - foregroundTime)
                    }
                }
                ActivityStateType.END -> {
                    // END is not guarded by appState and measures from init, not from the last
                    // foreground, with end_type 2.
                    appEnd(2, System.currentTimeMillis() - startTime)
                }
                else -> {
                }
            }
        }
    }

    fun isGranted(context: Context, permission: String?): Boolean {
        // A null permission gives false. Below API 23 (M), permissions are granted at install, so
        // the result is true without a check.
        return permission != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionChecker.checkSelfPermission(
            context,
            permission
        ) == PermissionChecker.PERMISSION_GRANTED)
    }

    /**
     * 检查是否拥有定位权限
     * @param context 上下文
     */
    fun isGrantedLocation(context: Context) =
        isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION) && isGranted(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

    fun loginTrack(loginWay: String? = null) {
        // A null or blank login way sends the event with no properties.
        if (loginWay.isNullOrBlank()) {
            SensorsDataAPI.sharedInstance().track("login")
        } else {
            SensorsDataAPI.sharedInstance().track("login", JSONObject().apply {
                put("login_way", loginWay)
            })
        }
    }

    fun logoutTrack() {
        SensorsDataAPI.sharedInstance().track("loginout")
    }

    /**
     * Passes the name and properties straight to SensorsDataAPI, with no fields added.
     */
    fun post(eventName: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    fun registerTrack() {
        SensorsDataAPI.sharedInstance().track("register")
    }
}
