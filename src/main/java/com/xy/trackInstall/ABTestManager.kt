/*
 * Fetches A/B experiment data from a remote service and answers lookups from a locally stored
 * copy. requestAbTestData sends app, user, device and channel headers; on a 200 response it
 * serializes the whole response into AbTestStoreManager.abTestData and copies expId and isolId
 * into XBaseConfig. Each getter reparses that stored JSON on every call, so until a successful
 * fetch has stored data, lookups return null or an empty list.
 */
package com.xy.trackInstall

import androidx.annotation.Keep

import com.alibaba.fastjson.JSON
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.network.NetworkManager
import com.xy.trackInstall.api.TrackInstallApi
import com.xy.trackInstall.bean.ABTestAdEntity
import com.xy.trackInstall.bean.ABTestBaseChildDataEntity
import com.xy.trackInstall.bean.ABTestBaseEntity
import com.xy.xframework.extensions.dateFormat
import com.xy.xframework.extensions.isToday
import com.xy.xframework.extensions.safeLaunch

import kotlinx.coroutines.GlobalScope

@Keep
object ABTestManager {

    /**
     * Lazy, so the dev or production base URL is chosen once, at first use; later changes to
     * XBaseConfig.isDev have no effect.
     */
    private val apiService by lazy {
        val baseUrl = if (XBaseConfig.isDev) {
            "http://localdev.abtest.example"
        } else {
            "https://abtest.example"
        }
        NetworkManager.buildWithBaseUrl(baseUrl).createService(TrackInstallApi::class.java)
    }

    /**
     * 拉取AB实验数据
     *
     * @param createdAt 注册时间/首次打开时间等
     * @param time 等待时间
     */
    fun requestAbTestData(createdAt: String?, userID: String?, time: Long = 2000, callback: (() -> Unit)? = null) {
        val headers = HashMap<String, String>()
        headers["app-key"] = XBaseConfig.appKey ?: ""
        headers["x-uid"] = userID ?: "0"
        headers["device-id"] = DeviceInfo.androidId
        headers["app-version"] = XBaseConfig.appVersion
        // A null or blank trackChannel falls back to appChannel, then to an empty string.
        val channel = XBaseConfig.trackChannel.takeUnless { it.isNullOrBlank() } ?: XBaseConfig.appChannel ?: ""
        headers["channel"] = channel
        // A null or blank createdAt sends "0" without parsing; only a creation date falling on
        // today sends "1".
        val isNew = !createdAt.isNullOrBlank() && createdAt.dateFormat().isToday() // 创建时间为今天即视为新用户
        headers["is-new"] = if (isNew) "1" else "0"
        headers["first-time"] = createdAt ?: ""
        headers["os"] = "android"
        headers["app-package"] = XBaseConfig.appPackage
        GlobalScope.safeLaunch({
            val baseData = apiService.getUserABTestData(headers)
            // Any other code leaves the previously stored data untouched.
            if (baseData.code == 200) {
                // The full response is stored, so getABTestInfoFromLocal can parse it back as
                // ABTestBaseEntity.
                val dataJson = JSON.toJSONString(baseData)
                AbTestStoreManager.abTestData = dataJson
                XBaseConfig.abExp = baseData.expId
                XBaseConfig.abIsol = baseData.isolId
            }
            debugLog("ab实验获取成功: baseData = $baseData", "XTrackInstall")
        }, time, {
            // The completion, timeout and exception handlers each invoke callback, so the caller
            // is notified however the request ends.
            debugLog("ab实验获取成功", "XTrackInstall")
            callback?.invoke()
        }, {
            debugLog("ab实验获取超时 ： time = $time", "XTrackInstall")
            callback?.invoke()
        }) {
            it.printStackTrace()
            debugLog("ab实验获取异常 ： throwable = $it", "XTrackInstall")
            callback?.invoke()
        }
    }

    /**
     * 根据key获取实验数据
     *
     * @param key 实验key
     */
    fun getABTestDataByKey(key: String): ABTestBaseChildDataEntity? {
        val abs = getABTestInfoFromLocal()
        if (abs?.data != null) {
            try {
                // Any exception during lookup is swallowed, and the method then returns null.
                if (abs.data!!.containsKey(key)) {
                    return abs.data!![key]
                }
            } catch (e: Exception) {

            }

        }
        return null
    }


    fun isInABTest(key: String): Boolean {
        // True only when the key maps to a non-null entry.
        return getABTestDataByKey(key) != null
    }

    /** 获取广告的实验列表 */
    val adExpList: List<ABTestAdEntity>
        get() = createAdExpList(getABTestInfoFromLocal()) ?: emptyList()

    val expId: String?
        get() {
            val abs = getABTestInfoFromLocal()
            return abs?.expId
        }

    val isolId: String?
        get() {
            val abs = getABTestInfoFromLocal()
            return abs?.isolId
        }

    /**
     * 筛选广告的实验key
     */
    private fun createAdExpList(data: ABTestBaseEntity?): List<ABTestAdEntity>? {
        data ?: return emptyList()
        return mutableListOf<ABTestAdEntity>().also { list ->
            data.data?.forEach {
                // This is a substring match, so a key such as "home_ad_exp_1" qualifies; entries
                // whose exp_key is null are skipped.
                if (it.key.contains("ad_exp")) {
                    it.value.exp_key?.let { expKey -> list.add(ABTestAdEntity(expKey, it.value.group_id)) }
                }
            }
        }
    }

    /** 从本地读取AB实验数据 */
    private fun getABTestInfoFromLocal(): ABTestBaseEntity? {
        val dataJson = AbTestStoreManager.abTestData
        // An empty or blank store means no fetch has succeeded yet.
        if (dataJson.isBlank()) return null
        return JSON.parseObject(dataJson, ABTestBaseEntity::class.java)
    }
}
