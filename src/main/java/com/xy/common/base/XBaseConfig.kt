/*
 * Holds process-wide app settings in one singleton: identity, channel, tracking, device values,
 * debug switches and pluggable handlers. initBaseData fills the package, version, sha1 and screen
 * size from the Application on its first call only; everything else is assigned directly by
 * callers.
 */
package com.xy.common.base

import android.app.Application
import androidx.annotation.Keep
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.getAppVersionName
import com.xy.common.ext.sha1
import java.util.concurrent.atomic.AtomicBoolean

@Keep
object XBaseConfig {
    /**
     * Becomes true on the first initBaseData call, after which later calls change nothing.
     */
    private var initFinish = AtomicBoolean(false)

    var application: Application? = null

    //基本信息
    var appPackage: String = ""
    var appVersion: String = ""
    var appChannel: String? = null
    var trackChannel: String? = null
    var appKey: String? = null
    var abExp: String? = null
    var abIsol: String? = null

    //数据统计
    var trackUploadAddress: String? = null //数据上传的地址
    var isAutoTrackCrashEvent = false //是否自动上传错误日志

    //设备信息
    var screenWidth: String? = null
    var screenHeight: String? = null
    var sha1: String? = null

    var isWatchLog = false //是否监听log打印
    var isWatchRequestLog = false //是否监听数据请求日志
    var isWatchMonitor = false
    var isWatchAnalysisLog = false //是否监听事件分发打印日志
    var isDev = false
    var enableProxy = false
    var x5CoreState = false //X5内核是否加载成功

    var extendDataHandle: IExtendDataHandle? = null
    var uploadLog: IUploadLog? = null
    var errorHandle: IErrorHandle? = null


    fun initBaseData(app: Application) {
        if (!initFinish.get()) {
            application = app
            initFinish.set(true)
            // Falls back to an empty string so appPackage stays non-null.
            appPackage = app.packageName ?: ""
            appVersion = app.getAppVersionName()
            sha1 = app.sha1()

            // Screen size is copied once here, so later DeviceInfo changes are not reflected.
            screenWidth = DeviceInfo.screenWidth
            screenHeight = DeviceInfo.screenHeight
        }
    }

}
