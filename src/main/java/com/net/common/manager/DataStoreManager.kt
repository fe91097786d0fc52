/*
 * A singleton of app-wide settings, each declared as a property delegated to a DataStoreTools
 * delegate. Plain values go through one store name and collections and beans through a JSON store
 * name with a TypeReference. Several getters are renamed with JvmName so that a same-named
 * explicit get function can sit beside them for Java callers. The global config is not stored
 * here: it is parsed on demand from XThemeDataStoreManager's string and cached in mSysConfigBean,
 * which also updates an XAdManager key.
 */
package com.net.common.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.zalrotia.xad.XAdManager
import com.net.common.bean.AdIdBean
import com.net.common.bean.FunctionSwitchConfigBean
import com.net.common.bean.SysConfigBean
import com.net.common.bean.WebPreload
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.TeleprompterListBean
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.common.dataStore.DataStoreTools

@Suppress("PublicApiImplicitType")
object DataStoreManager {

    /**
     * Binds a scalar property to the "AppCommonStore" name; the key is null unless a caller gives
     * one, so the delegate chooses it.
     */
    private fun <T> property(initialValue: T, key: String? = null) =
        DataStoreTools.MMKVCommonProperty(initialValue, key, "AppCommonStore")

    /**
     * The TypeReference keeps generic arguments such as HashMap<String, Long> through fastjson
     * deserialization, which a plain class object would lose to erasure.
     */
    private fun <T> jsonProperty(type: TypeReference<T>, initialValue: T, key: String? = null) =
        DataStoreTools.MMKVJsonProperty(type, initialValue, key, "AppJsonStore")

    /** The same key and store as XThemeDataStoreManager.isAgreeFirstRule: one consent value. */
    @get:JvmName("agreeFirstRule")
    var isAgreeFirstRule: Boolean by property(false)

    /**
     * The JvmName on the getter is what lets this function exist: without it both would compile to
     * isAgreeFirstRule() and clash.
     */
    fun isAgreeFirstRule() = isAgreeFirstRule

    var isDeveloperModel: Boolean by property(false)

    /**
     * 自定义渠道名称
     */
    var customChannel: String by property(
        ""
    )

    /**
     * 自定义集客埋点渠道名称
     */
    var customTrackChannel: String by property(
        ""
    )

    var customDomain: String by property(
        ""
    )

    // 是否开发环境
    var releaseDebug: Boolean by property(
        false
    )

    /**
     * key：模块名称
     * value：开始模块引导弹窗上次显示时间
     */
    var startJumpShowTimeList: HashMap<String, Long> by jsonProperty(
        object :
            TypeReference<HashMap<String, Long>>() {},
        hashMapOf()
    )

    /**
     * key：模块名称
     * value：预加载webview配置
     */
    var webPreload: MutableMap<String, WebPreload> by jsonProperty(
        object :
            TypeReference<MutableMap<String, WebPreload>>() {},
        mutableMapOf()
    )

    /** A bean, so kept as JSON like functionSwitchBean. */
    @get:JvmName("adConfigValue")
    var adConfig: AdIdBean by jsonProperty(object : TypeReference<AdIdBean>() {}, AdIdBean())

    /**
     * Works only because the property getter was renamed to adConfigValue, so the two JVM
     * signatures differ.
     */
    fun getAdConfig() = adConfig

    var closeAd: Boolean by property(false)
    /*** 剧集列表 Tab */
    var currentDramaListTab: String by property("")

    /*** 需要显示会员悬浮球的Activity */
    @get:JvmName("needShowVipFloatViewValue")
    var needShowVipFloatView: String by property(
        ""
    )

    /**
     * Same pattern as getAdConfig: the property getter is needShowVipFloatViewValue on the JVM.
     */
    fun getNeedShowVipFloatView() = needShowVipFloatView

    /**
     * 发布版本，popup显示记录
     */
    var updateDialogShowMap: HashMap<Int, Int> by jsonProperty(
        object :
            TypeReference<HashMap<Int, Int>>() {},
        hashMapOf()
    )

    /**
     * 发布版本，上次popup显示时间
     */
    var updateDialogLastShowTime: Long by property(
        System.currentTimeMillis()
    )

    /**
     * 一天内，update dialog 展示次数。
     */
    var updateDialogDayShowNum: Int by property(
        0
    )

    /**
     * Stored as JSON, so a missing entry yields the default FunctionSwitchConfigBean() passed as
     * the initial value.
     */
    @get:JvmName("functionSwitchBeanValue")
    var functionSwitchBean:FunctionSwitchConfigBean  by jsonProperty(object :
        TypeReference<FunctionSwitchConfigBean>() {},
        FunctionSwitchConfigBean()
    )

    fun getFunctionSwitchBean() = functionSwitchBean

    //历史搜索记录
    var historySearchList: List<String> by jsonProperty(
        object : TypeReference<List<String>>() {},
        arrayListOf()
    )

    //记录用户拒绝了哪些权限，后续不在弹出
    var permissionDenyList: MutableMap<String, Int> by jsonProperty(
        object : TypeReference<MutableMap<String, Int>>() {},
        mutableMapOf()
    )

    //设备唯一标识
    var deviceUniqueId: String by property(
        ""
    )

    var permissionDialogContent: String by property(
        ""
    )

    /** oss token失效日期 */
    var mOssTokenExpireTime: Long by property(0)

    /** 请求token时间接口返回时间 */
    var mOssTokenRequestTime: Long by property(0)

    /*** 记录观看广告解锁剧集的日期*/
    var showInsertAdDateForUnlock: Long by property(0L)
    /*** 记录观看广告解锁剧集的当天次数*/
    var showInsertAdNumForUnlock: Int by property(0)

    /*** ----------- 全局挽留弹窗规则 ---------------*/
    //一天内弹窗次数
    var showDetainmentDialogNum: Int by property(0)
    //上次弹窗的时间
    var showDetainmentDialogDate: Long by property(0L)
    /*** ----------- 全局挽留弹窗规则 ---------------*/

    //记录插屏广告的当天展示次数
    var showInsertAdNum: Int by property(0)
    //记录插屏广告展示的日期
    var showInsertAdDate: Long by property(0L)

    /**
     * 记录本机微短剧观看历史
     */
    var uploadDramaTimeMap: MutableMap<String, Long> by jsonProperty(
        object : TypeReference<MutableMap<String, Long>>() {},
        mutableMapOf()
    )

    /**
     * 上次观看短剧的观看时间记录
     */
    @get:JvmName("lastWatchDramaBeanValue")
    var lastWatchDramaBean: DramaBean by jsonProperty(object : TypeReference<DramaBean>() {}, DramaBean())

    /**
     * Same pattern: relies on the lastWatchDramaBeanValue getter name to avoid a signature clash.
     */
    fun getLastWatchDramaBean() = lastWatchDramaBean

    /** 想看的短剧：key "id&videoId" */
    var favoriteDramaList: MutableMap<String, String> by jsonProperty(
        object : TypeReference<MutableMap<String, String>>() {},
        mutableMapOf()
    )

    /** 保存的提词 */
    var hintHistoryData: MutableList<TeleprompterListBean> by jsonProperty(
        object : TypeReference<MutableList<TeleprompterListBean>>() {},
        mutableListOf()
    )

    /**
     * Parse cache for getGlobalConfig, null until the first successful parse. Setting it back to
     * null makes the next call parse the stored string again.
     */
    var mSysConfigBean: SysConfigBean? = null

    /**
     * Has no backing field, so every read runs getGlobalConfig again.
     */
    @get:JvmName("globalConfigBean")
    val globalConfig: SysConfigBean get() = getGlobalConfig()

    fun getGlobalConfig(): SysConfigBean {
        // Read on every call, even after caching. While it is blank, a cached bean is ignored and
        // the default is returned.
        val globalConfig = XThemeDataStoreManager.globalConfig
        if (globalConfig.isNotBlank()) {
            try {
                // A cached bean is reused without comparing it to the current string, so a changed
                // stored string is not seen until mSysConfigBean is cleared.
                return mSysConfigBean ?: run {
                    val bean = JSON.parseObject(globalConfig, SysConfigBean::class.java)
                    mSysConfigBean = bean
                    // Replaces the ad key only when the parsed bean carries a non-null one; for
                    // example, a config without that field leaves the key XAdManager already had.
                    XAdManager.ad_user_predict_ecpm_aes_key =
                        bean.ad_user_predict_ecpm_aes_key
                            ?: XAdManager.ad_user_predict_ecpm_aes_key
                    bean
                }
            } catch (e: Exception) {
                // On a parse error nothing is cached, so the next call tries again, and this call
                // falls through to the default.
                e.printStackTrace()
            }
        }
        // A new default instance each time, so changes made to it by a caller are not kept
        // anywhere.
        return SysConfigBean()
    }

}
