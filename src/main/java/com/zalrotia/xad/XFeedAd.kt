/*
 * Loads a single mediated native feed ad through the GMMediationAdSdk and passes it, wrapped in
 * XFeedNativeAd, to an IFeedAdLoadListener together with customDataMap. loadAd either loads at
 * once or waits for the mediation config through a callback, and at most one callback is
 * registered per instance. loadFeedAd asks for exactly one ad of the given size. On success the
 * first ad is wrapped and stored in feedNativeAd; an empty or failed result gets onShow(false) and
 * a call to destroy. destroy unregisters the callback and destroys the SDK ad held by
 * feedNativeAd.
 */
package com.zalrotia.xad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.xy.common.ext.debugLog

/**
 * customDataMap is passed through untouched to onFeedAdList.
 */
class XFeedAd(
    var activity: AppCompatActivity,
    var withDp: Int,
    var heightDp: Int = 0,
    var customDataMap: Map<String, String>? = null
) {

    /**
     * 当前加载到的信息流广告
     */
    var feedNativeAd: XFeedNativeAd? = null
    private var mSettingConfigCallback: GMSettingConfigCallback? = null

    private fun loadFeedAd(
        adId: String, adLoadCallback: IFeedAdLoadListener,
        trackListener: ITrackListener? = null
    ) {
        trackListener?.adRequest(adId)
        // A new GMUnifiedNativeAd is created for each call and is not stored; only the returned
        // GMNativeAd is kept, inside feedNativeAd.
        GMUnifiedNativeAd(activity, adId).loadAd(
            GMAdSlotNative.Builder().setImageAdSize(withDp, heightDp).setAdCount(1).build(),
            object : GMNativeAdLoadCallback {
                override fun onAdLoaded(ads: List<GMNativeAd>) {
                    // An empty list is treated as a load failure.
                    if (ads.isEmpty()) {
                        debugLog("XFeedAd 广告为空", "adLoad")
                        adLoadCallback.onShow(false)
                        destroy()
                        return
                    }
                    debugLog("XFeedAd 广告加载成功", "adLoad")
                    // 只请求了一条广告，取第一条
                    val ad = ads[0]
                    debugLog(
                        "XFeedAd 广告展示对应的 代码位ID = ${ad.adNetworkRitId}" +
                                ", 广告商 = ${ad.adNetworkPlatformId}}",
                        "adLoad"
                    )
                    // Tracking uses the ids from showEcpm, which may be null, while the log above
                    // reads them from the ad itself.
                    val showEcpm = ad.showEcpm
                    trackListener?.adReturn(
                        adId, showEcpm?.adNetworkRitId,
                        showEcpm?.adNetworkPlatformId
                    )
                    // The listener is given to the wrapper too, and adId is set after
                    // construction, before the wrapper reaches onFeedAdList.
                    feedNativeAd = XFeedNativeAd(activity, ad, adLoadCallback)
                    feedNativeAd?.adId = adId
                    adLoadCallback.onFeedAdList(feedNativeAd, customDataMap)
                }

                override fun onAdLoadedFail(adError: AdError) {
                    debugLog(
                        "XFeedAd 广告加载失败 : adId = $adId " +
                                ", code = ${adError.code}" +
                                " , message = ${adError.message} ",
                        "adLoad"
                    )
                    adLoadCallback.onShow(false)
                    destroy()
                }
            })
    }

    fun destroy() {
        mSettingConfigCallback?.let {
            GMMediationAdSdk.unregisterConfigCallback(it)
        }
        // Destroys the SDK ad through the wrapper and does nothing if no ad has loaded.
        feedNativeAd?.ad?.destroy()
    }

    /**
     * 广告加载
     */
    fun loadAd(
        adId: String, adLoadCallback: IFeedAdLoadListener,
        trackListener: ITrackListener? = null
    ) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadFeedAd(adId, adLoadCallback, trackListener)
        } else if (mSettingConfigCallback == null) {
            mSettingConfigCallback = GMSettingConfigCallback {
                loadFeedAd(adId, adLoadCallback, trackListener)
            }
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }
}
