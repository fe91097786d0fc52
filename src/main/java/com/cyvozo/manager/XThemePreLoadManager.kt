/*
 * Sends XTheme startup requests (preload, global config, startup, tab list, start jump) and
 * decides whether a start-jump entry may be shown. Each request passes its optional callback to
 * paired error and success handlers. requestStartUp retries by itself, bounded by the shared
 * currentTime counter.
 */
package com.cyvozo.manager

import com.cyvozo.bean.XThemeStartJumpBean
import com.cyvozo.network.XThemeRequest
import com.cyvozo.store.XThemeDataStoreManager
import com.cyvozo.util.TimeUtil
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.beginMonitor
import com.xy.common.ext.debugLog
import com.xy.network.ext.request
import com.xy.xframework.base.XBaseApplication

object XThemePreLoadManager {

    /**
     * Counts requestStartUp attempts for the whole process and is never reset here, so once it
     * reaches 2 every later call fails at once.
     */
    var currentTime: Int = 0

    /**
     * Frequencies 1 and 2 always allow showing. 3 allows it unless this id's stored show time is
     * today, and 4 only if the id was never recorded. A missing id or any other frequency gives
     * false.
     */
    internal fun isUsed(startJumpBean: XThemeStartJumpBean): Boolean {
        if (startJumpBean.id.isNullOrEmpty()) return false
        return when (startJumpBean.frequency) {
            1 -> {
                true
            }
            2 -> {
                true
            }
            3 -> {
                // With no stored time the let yields null, and null != true, so an unshown id
                // passes.
                XThemeDataStoreManager.startJumpShowTimeList[startJumpBean.id]?.let { TimeUtil.isToday(it) } != true
            }
            4 -> {
                !XThemeDataStoreManager.startJumpShowTimeList.containsKey(startJumpBean.id)
            }
            else -> {
                false
            }
        }
    }


    fun preloadResource(callback: ((Boolean, Any?) -> Unit)? = null) {
        XThemeRequest.getPreloadResource().request(
            error = preloadResourceErrorHandler(callback),
            block = preloadResourceBlock(callback))
    }

    fun requestGlobalConfig(callback: ((Boolean, Any?) -> Unit)? = null) {
        XThemeRequest.getGlobalConfigInfo().request(
            error = requestGlobalConfigErrorHandler(callback),
            block = requestGlobalConfigBlock(callback))
    }



    fun requestStartUp(callback: ((Boolean, Any?) -> Unit)? = null) {
        // Example: a first call moves the counter from 0 to 1. A failure retries and moves it to
        // 2. A second failure reaches this branch and calls back (false, null).
        if (currentTime >= 2) {
            callback?.invoke(false,null)
        }else {
            currentTime ++
            val deviceUniqueId = XThemeDataStoreManager.deviceUniqueId.let {
                // An empty stored id is replaced by one from DeviceInfo, which is saved for later
                // calls.
                if (it == "") {
                    DeviceInfo.getDeviceUniqueId(XBaseApplication.application).apply {
                        XThemeDataStoreManager.deviceUniqueId = this
                    }
                }else {
                    it
                }
            }
            "deviceUniqueId = $deviceUniqueId , oaid = ${DeviceInfo.oaid}".debugLog("requestStartUp")
            val choice = hashMapOf(
                "deviceId" to DeviceInfo.deviceId,
                "clientDeviceUniqueId" to deviceUniqueId,
                "oaid" to DeviceInfo.oaid
            )
            val newSplashAd = XThemeRequest.startUp(
               choice
            )

            newSplashAd.request(error = {
                requestStartUp(callback)
            }) {
                // A null body is retried like an error, within the same attempt limit.
                if (it == null) {
                    requestStartUp(callback)
                }else {
                    callback?.invoke(true,it)
                }
            }
        }
    }

    fun requestTabList(callback: ((Boolean, Any?) -> Unit)? = null) {
        beginMonitor("request TabList start", "requestTabList")
        XThemeRequest.getTabList().request(error = requestTabListErrorHandler(callback), block = requestTabListBlock(callback))
    }

    fun startJump(isFirst:String,trackExtendParams:String?=null,callback: ((Boolean, XThemeStartJumpBean?) -> Unit)? = null) {
        val newStartJump = XThemeRequest.startJump(trackExtendParams,isFirst)
        newStartJump.request(error = startJumpErrorHandler(callback), block = startJumpBlock(callback))
    }
}
