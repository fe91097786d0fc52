/*
 * Keeps app-wide persisted settings in one singleton. Flags and strings are delegated properties
 * bound through `property` to the common store named by STORE_KEY. Collections are bound through
 * `jsonProperty` to the JSON store, with a TypeReference describing their generic type. A third,
 * lazily created cache store holds per-page extension strings, keyed by an activity's simple class
 * name.
 */
package com.cyvozo.store

import com.alibaba.fastjson.TypeReference
import com.cyvozo.bean.XThemeTabBean
import com.cyvozo.bean.XThemeWebPreload
import com.xy.common.dataStore.CacheStore
import com.xy.common.dataStore.DataStoreTools
import com.xy.xframework.lifecycle.ActivityManager

import java.util.HashMap
import java.util.LinkedHashMap

object XThemeDataStoreManager {
    private const val STORE_KEY = "AppCommonStore"
    private const val STORE_JSON_KEY = "AppJsonStore"
    private const val STORE_EXTEND_PARAM_KEY = "ExtendParam"

    /**
     * The anonymous TypeReference subclass keeps the full generic type, such as Map<String,
     * XThemeWebPreload>, so fastjson can rebuild the elements instead of plain maps. `default` is
     * handed to the delegate unchanged.
     */
    private fun <T> jsonProperty(type: TypeReference<T>, default: T, key: String? = null) =
        DataStoreTools.MMKVJsonProperty(type, default, key, STORE_JSON_KEY)

    /**
     * 基本属性
     */
    private fun <T> property(default: T, key: String? = null) = DataStoreTools.MMKVCommonProperty(default, key, STORE_KEY)

    /**
     * Created on first use by any extension-parameter method, not when the object loads.
     */
    private val extendParamStore: CacheStore by lazy {
        DataStoreTools.createCacheStore(STORE_EXTEND_PARAM_KEY)
    }

    /**
     * 清除拓展参数
     */
    fun clearExtendParam() {
        extendParamStore.clearAll()
    }

    /**
     * 读取当前Activity的拓展参数
     */
    fun readCurrentActivityExtendParam(): String? {
        // Returns null when there is no current activity. The key is only the simple class name,
        // so activities with the same name in different packages share one entry.
        return ActivityManager.getCurrentActivity()?.let { readExtendParam(it.javaClass.simpleName) }
    }

    /**
     * 读取Activity拓展参数
     */
    fun readExtendParam(pagerName: String): String? {
        return extendParamStore.readString(pagerName)
    }

    /**
     * 删除Activity拓展参数
     */
    fun removeExtendParam(pagerName: String) {
        extendParamStore.removeValueForKey(pagerName)
    }

    /**
     * 写入Activity拓展参数
     */
    fun writeExtendParam(pagerName: String, value: String?) {
        // A null value is written as an empty string rather than deleting the key; use
        // removeExtendParam to drop an entry.
        extendParamStore.write(pagerName, value ?: "")
    }

    var isAgreeFirstRule by property(false)

    /**
     * 归因是否成功
     */
    var trackSuccess by property(false)

    /**
     * 归因渠道
     */
    var trackChannel by property("")

    /**
     * 原始渠道
     */
    var trackInstallResult by property("")

    var trackAdPlatform by property("")

    var trackAdvertiserId by property("")

    var trackAdCreativeId by property("")

    var trackAdCampaignId by property("")

    var postTrackInstall by property(false)

    var isGetOAID by property(false)

    var webPreload by jsonProperty(
        object : TypeReference<Map<String, XThemeWebPreload>>() {},
        LinkedHashMap()
    )

    /**
     * 设备唯一id
     */
    var deviceUniqueId by property("")

    /**
     * 全局配置
     */
    var globalConfig by property("")


    /**
     * 点击开屏广告后每天记录跳转时间
     */
    var startJumpShowTimeList by jsonProperty(
        object : TypeReference<HashMap<String, Long>>() {},
        hashMapOf()
    )

    var mainTabList by jsonProperty(
        object : TypeReference<List<XThemeTabBean>>() {},
        arrayListOf()
    )

    var cornerMarkIdList by jsonProperty(
        object : TypeReference<List<String>>() {},
        arrayListOf()
    )

    var cornerMarkIdMap by jsonProperty(
        object : TypeReference<Map<String, String>>() {},
        LinkedHashMap()
    )


    var floatViewShowPageList by jsonProperty(
        object : TypeReference<HashMap<String, List<String>>>() {},
        hashMapOf()
    )

    var floatViewShowList by jsonProperty(
        object : TypeReference<List<String>>() {},
        arrayListOf()
    )

    var floatViewShowTimeList by jsonProperty(
        object : TypeReference<HashMap<String, Long>>() {},
        hashMapOf()
    )

    var permissionDenyList by jsonProperty(
        object : TypeReference<Map<String, Int>>() {},
        LinkedHashMap()
    )

    var imgCacheFilePath by jsonProperty(
        object : TypeReference<MutableMap<String, String>>() {},
        LinkedHashMap()
    )

}
