/*
 * Sets default pull-to-refresh header and footer creators, configures routing and analytics in
 * preInit, and sends the install report once the device OAID is resolved. initTrackInstall asks
 * Umeng for the OAID and also starts a one-second fallback, and both paths call postTrackInstall.
 * Only the first caller posts, because of the synchronized method and the stored postTrackInstall
 * flag. The stored isGetOAID flag records the OAID timing once and makes later calls skip the
 * lookup.
 */
package com.cyvozo.base

import androidx.appcompat.app.AppCompatDelegate

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.cyvozo.component.view.MRefreshHeaderView
import com.cyvozo.store.XThemeDataStoreManager
import com.cyvozo.util.XThemeTrackUtil
import com.xy.analytics.sdk.AnalysisManager
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import com.xy.track.TrackManager
import com.xy.trackInstall.ABTestManager
import com.xy.trackInstall.TrackInstallManager
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.extensions.launchCatch

import e.h.a.o
import e.v.c.c.j_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

abstract class XThemeApplication : XBaseApplication() {

    /**
     * The header creator lambda reads this each time it builds a header, so a change affects only
     * headers created afterwards.
     */
    var refreshHeaderType = 3

    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MRefreshHeaderView(context, refreshHeaderType) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    private fun initRouter() {
        if (XBaseConfig.isDev) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    fun initTrackInstall(callback: ((String) -> Unit)? = null) {
        AnalysisManager.getInstance().initAnalyse()
        TrackManager.init(this)
        val getOAIDStartTime = System.currentTimeMillis()
        // Once the flag is set, the lookup is skipped and the callback gets "0" without posting
        // anything here.
        if (XThemeDataStoreManager.isGetOAID) {
            callback?.invoke("0")
        } else {
            UMConfigure.getOaid(this) { oaid ->
                val newOAID = if (oaid == "00000000-0000-0000-0000-000000000000") {
                    ""
                } else oaid
                newOAID?.let {
                    DeviceInfo.oaid = it
                }
                postTrackInstall(newOAID, callback)
                if (!XThemeDataStoreManager.isGetOAID) {
                    XThemeDataStoreManager.isGetOAID = true
                    // Elapsed time since initTrackInstall started; code "1" marks a non-empty OAID
                    // and "0" an empty one.
                    val time = System.currentTimeMillis() - getOAIDStartTime
                    if (newOAID == "") {
                        XThemeTrackUtil.timeConsuming("oaid_get", time, "0")
                    } else {
                        XThemeTrackUtil.timeConsuming("oaid_get", time, "1")
                    }
                }
            }
            // Fallback that posts without an OAID after one second; its fixed 1000 timing with
            // code "2" is logged only if the OAID callback has not set isGetOAID first.
            CoroutineScope(Dispatchers.Main).launchCatch {
                delay(1000)
                postTrackInstall(callback = callback)
                if (!XThemeDataStoreManager.isGetOAID) {
                    XThemeDataStoreManager.isGetOAID = true
                    XThemeTrackUtil.timeConsuming("oaid_get", 1000, "2")
                }
            }
        }
    }

    fun initUM(umAppKey: String, channel: String) {
        UMConfigure.init(this, umAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(false)
    }

    override fun onCreate() {
        try {
            super.onCreate()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the OAID callback and the fallback both arrive, the second finds the flag already true
     * and returns. The callback gets "1" from the first handler passed to TrackInstallManager and
     * "0" from the other two.
     */
    @Synchronized
    fun postTrackInstall(oaidNew: String? = null, callback: ((String) -> Unit)? = null) {
        //是否还没有调用上报 防止刷新oaid时重复调用
        if (!XThemeDataStoreManager.postTrackInstall) {
            //已经调用上报
            XThemeDataStoreManager.postTrackInstall = true
            val otherParams: MutableMap<String, Any> = mutableMapOf()
            oaidNew?.let {
                otherParams["oaid"] = "$it"
            }
            TrackInstallManager.postTrackInstall(otherParams, 4000L, { _, _ -> callback?.invoke("1") }, { callback?.invoke("0") }, { callback?.invoke("0") })
            reTryTrackInstall()
        }
    }

    override fun preInit() {
        super.preInit()
        initRouter()
        o.c(this, null, j_2())
        // initTrackInstall calls initAnalyse as well, so it runs even when this rule is not yet
        // agreed.
        if (XThemeDataStoreManager.isAgreeFirstRule)
            AnalysisManager.getInstance().initAnalyse()
    }

    /**
     * 请求 AB 实验数据并更新埋点公共参数
     */
    fun requestAbTestData(userId: String, createTime: String) {
        // Once the request callback runs, the current abExp and abIsol values are pushed as common
        // analytics params, or empty strings when they are null.
        ABTestManager.requestAbTestData(createTime, userId, 2000) {
            AnalysisManager.getInstance().updateParamForAnalytics("\$ab_exp", XBaseConfig.abExp.orEmpty())
            AnalysisManager.getInstance().updateParamForAnalytics("\$ab_isol", XBaseConfig.abIsol.orEmpty())
        }
    }

    // 重新尝试上报
    private fun reTryTrackInstall() {
        CoroutineScope(Dispatchers.Main).launchCatch {
            TrackInstallManager.reTryTrackInstall()
        }
    }
}
