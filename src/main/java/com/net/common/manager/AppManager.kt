/*
 * Holds app-wide values that are read on demand: a fixed signing value, the page code of whichever
 * activity is in front, and a track channel chosen from three sources in turn. Only the page code
 * changes at run time, as activities come and go.
 */
package com.net.common.manager

import com.xy.common.base.XBaseConfig
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.lifecycle.ActivityManager

/**
 * App-wide values the request headers, the sign and the web bridge read.
 */
object AppManager {

    /** 接口签名密钥; the backend replacement signs with the same value (server.appSecret). */
    @get:JvmName("appSecretValue")
    val appSecret: String = "local-app-secret"

    /**
     * The property getter is renamed through JvmName so that this function can keep the name
     * getAppSecret, and Java callers see a single method.
     */
    fun getAppSecret() = appSecret

    /** Page code of the activity in front, "" when it has none. */
    @get:JvmName("activityPageCodeValue")
    val activityPageCode: String
        get() = (ActivityManager.currentActivity as? IActivityPoint)?.pageCode ?: ""

    fun getActivityPageCode() = activityPageCode

    /** 集客渠道: the custom track channel, else the attributed channel, else the app channel. */
    fun getTrackChannel(): String = DataStoreManager.customTrackChannel.ifBlank {
        // Example: a blank custom channel, a null trackChannel and appChannel "x" give "x"; when
        // all three are missing the result is "".
        XBaseConfig.trackChannel.takeUnless { it.isNullOrBlank() } ?: XBaseConfig.appChannel ?: ""
    }
}
