/*
 * Gathers device values and reads the context from XBaseConfig.application each time one is
 * needed. Lazy values are computed once, on first read. The Build values are read when the object
 * first loads, and the screen sizes are read fresh on every access.
 */
package com.xy.common.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.xy.common.base.XBaseConfig
import com.xy.common.dataStore.CacheStore
import java.util.UUID

/**
 * Device values sent with tracking and requests. Identifiers the platform no longer hands to apps
 * (imei, imsi, mac, meid, esn, serial) are empty strings.
 */
@SuppressLint("HardwareIds")
object DeviceInfo {
    private val context: Context? get() = XBaseConfig.application

    /**
     * lazy caches its first result, so reading this before XBaseConfig.application is set keeps ""
     * for the rest of the process.
     */
    val androidId: String by lazy {
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""
    }

    /** The android id, or a random id kept in the default store when there is none. */
    val deviceId: String by lazy { context?.let { getDeviceUniqueId(it) } ?: "" }

    /**
     * Empty until it is assigned from outside.
     */
    var oaid: String = ""

    val brand: String = Build.BRAND ?: ""
    val model: String = Build.MODEL ?: ""
    val manufacturer: String = Build.MANUFACTURER ?: ""
    val os: String = "android"
    val osVersion: String = Build.VERSION.RELEASE ?: ""

    /**
     * Read again on each access, so it follows the current display metrics, for example "1080".
     */
    val screenWidth: String get() = context?.resources?.displayMetrics?.widthPixels?.toString() ?: ""
    val screenHeight: String get() = context?.resources?.displayMetrics?.heightPixels?.toString() ?: ""

    val userAgent: String by lazy {
        try {
            context?.let { WebSettings.getDefaultUserAgent(it) } ?: ""
        } catch (e: Exception) {
            // When WebSettings throws, the http.agent system property is used, or "" if that
            // property is unset.
            System.getProperty("http.agent") ?: ""
        }
    }

    val serial: String = ""
    val imei: String = ""
    val imsi: String = ""
    val mac: String = ""
    val meid: String = ""
    val esn: String = ""

    fun getDeviceUniqueId(context: Context): String {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!id.isNullOrBlank()) return id
        // Reached only when the android id is blank, and the default CacheStore needs
        // CacheStore.init first. The UUID written here is returned by later calls for as long as
        // the stored value remains.
        val store = CacheStore()
        return store.readString("xy_device_unique_id") ?: UUID.randomUUID().toString().also {
            store.write("xy_device_unique_id", it)
        }
    }
}
