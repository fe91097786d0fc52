/*
 * Reports an app install once to a tracking endpoint, sending app config, device identifiers and
 * optional caller extras as query parameters. postTrackInstall stores the "InstallUploadedFix"
 * flag before sending, so later calls return early, and stores "InstallUploadSuccess" only in the
 * success handler. reTryTrackInstall treats the first flag without the second as an unconfirmed
 * attempt, clears it and sends again. The volatile running flag keeps that retry from starting
 * while a send is still in flight in this process.
 */
package com.xy.trackInstall

import androidx.annotation.Keep
import com.xy.common.base.XBaseConfig
import com.xy.common.dataStore.CacheStore
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.network.NetworkManager
import com.xy.trackInstall.api.TrackInstallApi
import com.xy.trackInstall.bean.TResponse
import com.xy.trackInstall.bean.TrackInstallBean
import com.xy.xframework.extensions.safeLaunch
import kotlinx.coroutines.GlobalScope

@Keep
object TrackInstallManager {
    /**
     * Set before launching and reset in the success, timeout and error handlers; only
     * reTryTrackInstall reads it.
     */
    @Volatile
    private var running = false

    /**
     * Sends the install again when an earlier attempt was marked but never confirmed, unless one
     * is still running in this process.
     */
    fun reTryTrackInstall() {
        val cache = postTrackInstallCache()
        // Returns early when a send is running, when no attempt was ever marked, or when an
        // earlier attempt already succeeded.
        if (running || !cache.readBool("InstallUploadedFix") || cache.readBool("InstallUploadSuccess")) return
        // Must be cleared first, because postTrackInstall returns at once while this flag is set.
        cache.removeValueForKey("InstallUploadedFix")
        postTrackInstall()
    }

    /**
     * 回传安装行为，上传安装信息
     */
    fun postTrackInstall(
        extendMap: Map<String, Any?>? = null,
        time: Long = 1500L,
        success: (Long, TResponse<TrackInstallBean>?) -> Unit = { _, _ -> },
        timeOut: (Long) -> Unit = {},
        fail: (Long) -> Unit = {}
    ) {
        val mmkv: CacheStore by lazy { postTrackInstallCache() }
        val hasRequestFinished = mmkv.readBool("InstallUploadedFix")
        if (hasRequestFinished) return
        // Written before the request, so the mark survives even if the process ends mid-request,
        // which is the case reTryTrackInstall looks for.
        mmkv.write("InstallUploadedFix", true)
        running = true
        // Each handler reports the milliseconds elapsed since this point, not the duration of the
        // request alone.
        val startTime = System.currentTimeMillis()
        // Assigned inside the block and read in the success handler, which gets null if the block
        // never assigned it.
        var response: TResponse<TrackInstallBean>? = null
        GlobalScope.safeLaunch(
            block = {
                val baseParams = mutableMapOf<String, Any?>()
                //团队定义的同appkey的数据上传
                baseParams["app_key"] = XBaseConfig.appKey ?: ""
                baseParams["is_return"] = 1
                //设备参数
                baseParams["device_id"] = DeviceInfo.deviceId
                baseParams["user_agent"] = DeviceInfo.userAgent
                baseParams["brand"] = DeviceInfo.brand
                baseParams["app_version"] = XBaseConfig.appVersion
                baseParams["channel"] = XBaseConfig.appChannel ?: ""

                baseParams["manufacturer"] = DeviceInfo.manufacturer
                baseParams["model"] = DeviceInfo.model
                baseParams["os"] = DeviceInfo.os
                baseParams["os_version"] = DeviceInfo.osVersion

                baseParams["screen_height"] = DeviceInfo.screenHeight
                baseParams["screen_width"] = DeviceInfo.screenWidth
                baseParams["serial"] = DeviceInfo.serial
                baseParams["android_id"] = DeviceInfo.androidId

                baseParams["imei"] = DeviceInfo.imei
                baseParams["oaid"] = DeviceInfo.oaid
                baseParams["mac"] = DeviceInfo.mac
                baseParams["meid"] = DeviceInfo.meid
                baseParams["esn"] = DeviceInfo.esn
                baseParams["imsi"] = DeviceInfo.imsi

                //其他扩展参数
                extendMap?.let {
                    // Extras go in last, so an extra key equal to a device or config key replaces
                    // that value.
                    baseParams.putAll(it)
                }

                //创建新所域名
                val baseUrl =
                    if (XBaseConfig.isDev) "http://localdev.tracking.example" else "https://tracking.example"
                val newClient = NetworkManager
                    .buildWithBaseUrl(baseUrl)
                val newServer = newClient.createService(TrackInstallApi::class.java)
                response = newServer.trackInstall(baseParams)
                "如果返回码是204，那么表示上传成功".debugLog()
            }, delayTime = time,
            success = {
                running = false
                mmkv.write("InstallUploadSuccess", true)
                success((System.currentTimeMillis() - startTime), response)
            },
            timeOut = { running = false; timeOut(System.currentTimeMillis() - startTime) },
            error = { running = false; fail(System.currentTimeMillis() - startTime) }
        )
    }
}
