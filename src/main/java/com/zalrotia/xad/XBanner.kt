/*
 * Loads a mediated banner ad through the GMMediationAdSdk, places its view in a caller-supplied
 * FrameLayout, and reports outcomes to an IBannerAdLoadListener and an optional ITrackListener.
 * loadAd is the entry point: it calls loadBannerAd at once if the mediation config has already
 * loaded, and otherwise registers a config callback that starts the load when the config arrives.
 * loadBannerAd releases any earlier banner, creates a new GMBannerAd in mBannerViewAd, attaches
 * lifecycle callbacks and requests a custom-size slot; when the load succeeds, showBannerAd
 * attaches the view. Load, show and readiness failures all report onShow(false) and call destroy,
 * while pause and resume pass host lifecycle events to the banner.
 */
package com.zalrotia.xad

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.xy.common.ext.debugLog

/**
 * withDp and heightDp are passed unchanged to setImageAdSize; heightDp defaults to 0.
 */
class XBanner(
    var activity: AppCompatActivity,
    var withDp: Int,
    var heightDp: Int = 0,
    var adContainer: FrameLayout
) {

    /**
     * 穿山甲 banner 广告管理者
     */
    private var mBannerViewAd: GMBannerAd? = null
    /**
     * Set only when loadAd has to wait for the config, so that destroy can unregister it; it stays
     * null when the config was already loaded.
     */
    private var mSettingConfigCallback: GMSettingConfigCallback? = null
    private fun loadBannerAd(
        adId: String, adLoadCallback: IBannerAdLoadListener,
        trackListener: ITrackListener? = null
    ) {
        // Destroys the previous banner before mBannerViewAd is replaced, so a repeated load does
        // not leave the earlier ad alive.
        mBannerViewAd?.destroy()
        // The request is tracked before the SDK object exists, so every attempt is counted even if
        // it later fails.
        trackListener?.adRequest(adId)
        mBannerViewAd = GMBannerAd(activity, adId)
        //设置广告生命周期回调
        mBannerViewAd?.setAdBannerListener(object : GMBannerAdListener {
            override fun onAdShow() {
                debugLog("XBanner : 开始展示", "adLoad")
            }

            override fun onAdShowFail(adError: AdError) {
                debugLog(
                    "XBanner 广告显示失败 : adId = $adId" +
                            " , code = ${adError.code} , message = ${adError.message}",
                    "adLoad"
                )
                // A show failure sends the same onShow(false) signal as load and readiness
                // failures, then releases the ad.
                adLoadCallback.onShow(false)
                destroy()
            }

            override fun onAdClicked() {
                debugLog("XBanner : 点击广告", "adLoad")
                // The network placement id is read when the click happens and may be null.
                adLoadCallback.onAdClick(adId, mBannerViewAd?.adNetworkRitId)
            }

            override fun onAdOpened() {
                debugLog("XBanner : onAdOpened", "adLoad")
            }

            // A user close ends this banner: the listener is told, and the SDK ad is released
            // through destroy.
            override fun onAdClosed() {
                debugLog("XBanner : 关闭广告", "adLoad")
                adLoadCallback.onAdClosed()
                destroy()
            }

            override fun onAdLeftApplication() {
                debugLog("XBanner : onAdLeftApplication", "adLoad")
            }
        })
        // 6：自定义尺寸的 banner
        val adSlot = GMAdSlotBanner.Builder().setBannerSize(6)
            .setImageAdSize(withDp, heightDp).build()
        // The load callback is asynchronous, so both branches run after loadBannerAd has returned.
        mBannerViewAd?.loadAd(adSlot, object : GMBannerAdLoadCallback {
            override fun onAdLoaded() {
                trackListener?.adReturn(
                    adId, mBannerViewAd?.adNetworkRitId,
                    mBannerViewAd?.adNetworkPlatformId
                )
                debugLog("XBanner 广告加载成功", "adLoad")
                // onShow(true) is sent before the view is attached, so if showBannerAd then finds
                // the ad not ready, the listener gets onShow(true) followed by onShow(false).
                adLoadCallback.onShow(
                    true, adId,
                    mBannerViewAd?.adNetworkRitId,
                    mBannerViewAd?.showEcpm?.preEcpm,
                    mBannerViewAd?.showEcpm?.adNetworkPlatformId
                )
                showBannerAd(adId, adLoadCallback)
            }

            override fun onAdFailedToLoad(adError: AdError) {
                debugLog(
                    "XBanner 广告加载失败 : adId = $adId " +
                            ", code = ${adError.code}" +
                            " , message = ${adError.message} ",
                    "adLoad"
                )
                // Clears the container so a banner from an earlier load is not left on screen
                // after a failure.
                adContainer.removeAllViews()
                adLoadCallback.onShow(false)
                destroy()
            }
        })
    }

    /**
     * 展示 banner 广告
     */
    private fun showBannerAd(adId: String, adLoadCallback: IBannerAdLoadListener) {
        // Clearing first keeps at most one banner view in the container, and leaves it empty in
        // the not-ready branch.
        adContainer.removeAllViews()
        if (mBannerViewAd?.isReady == true) {
            val bannerContainer = mBannerViewAd?.bannerView
            // A null bannerView leaves the container empty without calling the listener.
            if (bannerContainer != null) {
                adContainer.addView(bannerContainer)
            }
        } else {
            debugLog(
                "XBanner 广告加载失败 : adId = $adId " +
                        ", 当前广告不可用",
                "adLoad"
            )
            adLoadCallback.onShow(false)
            destroy()
        }
    }

    /**
     * Called by the owner and also internally after every failure or close; it unregisters any
     * pending config callback, so a late config result cannot start a load, and destroys the
     * current banner.
     */
    fun destroy() {
        mSettingConfigCallback?.let {
            GMMediationAdSdk.unregisterConfigCallback(it)
        }
        mBannerViewAd?.destroy()
    }

    /**
     * 广告加载
     */
    fun loadAd(
        adId: String, adLoadCallback: IBannerAdLoadListener,
        trackListener: ITrackListener? = null
    ) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadBannerAd(adId, adLoadCallback, trackListener)
        } else {
            // The lambda captures this call's arguments and runs loadBannerAd once the SDK reports
            // that the config is ready.
            mSettingConfigCallback = GMSettingConfigCallback {
                loadBannerAd(adId, adLoadCallback, trackListener)
            }
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }

    /**
     * pause and resume reach only the current mBannerViewAd and do nothing before the first load.
     */
    fun pause() {
        mBannerViewAd?.onPause()
    }

    fun resume() {
        mBannerViewAd?.onResume()
    }
}
