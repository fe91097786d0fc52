/*
 * Loads a single native feed ad through the mediation SDK and hands it to the caller wrapped in an
 * XFeedNativeAd. If the SDK configuration is already loaded, loadAd fetches the ad at once;
 * otherwise it registers one config callback that starts loadNativeAd later. On success the first
 * ad is wrapped, kept in feedNativeAd and given to IFeedAdLoadListener.onFeedAdList together with
 * customDataMap. On an empty result or a load failure, the listener gets onShow(false) and destroy
 * runs, which also unregisters any pending config callback.
 */
package com.zalrotia.xad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.xy.common.ext.debugLog

/**
 * widthDp and heightDp go unchanged into the slot's image size, so a bare constructor requests 306
 * by 166.
 */
class XFeedCustomAd(
    var activity: AppCompatActivity,
    var widthDp: Int = 306,
    var heightDp: Int = 166,
    var customDataMap: Map<String, String>? = null
) : GMCustomNativeAd() {

    /**
     * This is set only in onAdLoaded, and destroy reaches the underlying SDK ad through it.
     */
    var feedNativeAd: XFeedNativeAd? = null

    private var mSettingConfigCallback: GMSettingConfigCallback? = null

    fun loadAd(adId: String, adLoadCallback: IFeedAdLoadListener, trackListener: ITrackListener? = null) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadNativeAd(adId, adLoadCallback, trackListener)
        } else {
            // Wait for the SDK config before loading; only one callback is registered
            if (mSettingConfigCallback == null) {
                // The callback captures this call's adId and listeners, so a second loadAd made
                // before the config arrives registers nothing and is never loaded.
                mSettingConfigCallback = object : GMSettingConfigCallback {
                    override fun configLoad() {
                        loadNativeAd(adId, adLoadCallback, trackListener)
                    }
                }
                GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
            }
        }
    }

    private fun loadNativeAd(adId: String, adLoadCallback: IFeedAdLoadListener, trackListener: ITrackListener? = null) {
        val mGMAdLoader = GMUnifiedNativeAd(activity, adId)
        // One ad is requested, which matches the use of list[0] below.
        val adSlot = GMAdSlotNative.Builder()
            .setImageAdSize(widthDp, heightDp)
            .setAdCount(1)
            .build()

        mGMAdLoader.loadAd(adSlot, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(list: List<GMNativeAd>) {
                if (list.isNullOrEmpty()) {
                    "FeedAd 广告为空".debugLog("adLoad")
                    adLoadCallback.onShow(false)
                    destroy()
                    return
                }
                "FeedAd 广告加载成功".debugLog("adLoad")
                val next: GMNativeAd = list[0]
                "FeedAd 广告展示对应的 代码位ID = ${next.adNetworkRitId}, 广告商 = ${next.adNetworkPlatformId}}".debugLog("adLoad")
                next.showEcpm?.let {
                    "FeedAd : adNetworkPlatformName =${it.adNetworkPlatformName} , adNetworkRitId = ${it.adNetworkRitId}, preEcpm = ${it.preEcpm}".debugLog("adLoad")
                }
                // The network ids come from showEcpm and are passed as null when the SDK gives no
                // ecpm info.
                trackListener?.adReturn(adId, next.showEcpm?.adNetworkRitId, next.showEcpm?.adNetworkPlatformId)
                // adId is assigned after construction, so the wrapper's show and click callbacks
                // can report which slot produced the ad.
                feedNativeAd = XFeedNativeAd(activity, next, adLoadCallback)
                feedNativeAd?.adId = adId
                adLoadCallback.onFeedAdList(feedNativeAd, customDataMap)
            }

            override fun onAdLoadedFail(adError: AdError) {
                "信息流广告加载失败 : adId = $adId , code = ${adError.code} , message = ${adError.message} ".debugLog("adLoad")
                adLoadCallback.onShow(false)
                destroy()
            }
        })

    }

    fun destroy() {
        mSettingConfigCallback?.let { GMMediationAdSdk.unregisterConfigCallback(it) }
        feedNativeAd?.ad?.destroy()
    }
}
