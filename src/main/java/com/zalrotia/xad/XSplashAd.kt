/*
 * Loads one splash ad through the bytedance msdk splash API and shows it in the given container as
 * soon as loading succeeds. loadAd creates a GMSplashAd, attaches a display listener, builds a
 * preloading slot with a 3000 ms timeout, then starts the load with fallback network info chosen
 * by isAgain. A load or show failure reports onShow(false, ...) and destroys the ad, while skip
 * and dismiss both end in onAdClosed. mSplashAd is replaced on every loadAd call, so destroy
 * releases only the latest ad.
 */
package com.zalrotia.xad

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.adapter.util.UIUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.xy.common.ext.debugLog

class XSplashAd(var activity: AppCompatActivity, var isAgain: Boolean = false, var container: FrameLayout) {
    /**
     * Null until loadAd runs; the callbacks read this field when they fire, so after a second
     * loadAd the earlier callbacks see the newer ad.
     */
    var mSplashAd: GMSplashAd? = null
    /**
     * Pairs the app id with the second-splash or first-splash default id, chosen by isAgain, and
     * is passed to loadAd next to the slot.
     */
    private fun getGMNetworkRequestInfo(): GMNetworkRequestInfo {
        return PangleNetworkRequestInfo(
            XAdManager.appAdId,
            if (isAgain) XAdManager.splashAgainDefaultAdId else XAdManager.splashDefaultAdId
        )
    }

    /**
     * Does nothing when no ad has been created yet.
     */
    fun destroy() {
        mSplashAd?.destroy()
    }

    fun loadAd(
        adId: String,
        adLoadCallback: ISplashAdLoadListener,
        trackListener: ITrackListener? = null
    ) {

        mSplashAd = GMSplashAd(activity, adId)

        val mGMSplashAdLoadCallback: GMSplashAdLoadCallback = object : GMSplashAdLoadCallback {
            override fun onSplashAdLoadSuccess() {
                // Tracking gets the requested id plus the network's own placement and platform ids
                // before the ad is shown.
                trackListener?.adReturn(adId, mSplashAd?.adNetworkRitId, mSplashAd?.adNetworkPlatformId)
                container.visibility = View.VISIBLE
                val ecpm: GMAdEcpmInfo? = mSplashAd?.showEcpm
                debugLog("XSplashAd 广告加载成功 代码位ID = ${mSplashAd?.adNetworkRitId}, 广告商 = ${mSplashAd?.adNetworkPlatformId}}", "adLoad")
                // The ad is shown right in the load callback, so callers never make a separate
                // show call.
                mSplashAd?.showAd(container)
            }

            override fun onAdLoadTimeout() {
            }

            override fun onSplashAdLoadFail(adError: AdError) {
                debugLog("XSplashAd 广告加载失败 : adId = ${adId} , code = ${adError.code},message = ${adError.message}", "adLoad")
                // No ids or price are sent on failure, so the listener cannot tell a load failure
                // from a show failure.
                adLoadCallback.onShow(false, null, null, null, null)
                destroy()
            }
        }


        val mGMSplashAdListener: GMSplashAdListener = object : GMSplashAdListener {
            override fun onAdClicked() {
                debugLog("XSplashAd 点击", "adLoad")
                adLoadCallback.onAdClick(adId, mSplashAd?.adNetworkRitId)
            }

            override fun onAdShow() {
                debugLog("XSplashAd 展示", "adLoad")
                // Price and platform come from showEcpm and are null when the SDK reports none.
                adLoadCallback.onShow(
                    true,
                    adId,
                    mSplashAd?.adNetworkRitId,
                    mSplashAd?.showEcpm?.preEcpm,
                    mSplashAd?.showEcpm?.adNetworkPlatformId
                )
            }

            override fun onAdShowFail(adError: AdError) {
                debugLog("XSplashAd 显示失败 : adId = ${adId} ,code = ${adError.code} , messge = ${adError.message}", "adLoad")
                adLoadCallback.onShow(false, null, null, null, null)
                destroy()
            }

            override fun onAdSkip() {
                debugLog("XSplashAd 跳过", "adLoad")
                adLoadCallback.onAdClosed()
            }

            override fun onAdDismiss() {
                debugLog("XSplashAd 关闭", "adLoad")
                adLoadCallback.onAdClosed()
            }

        }

        mSplashAd?.setAdSplashListener(mGMSplashAdListener)
        val gmNetworkRequestInfo = getGMNetworkRequestInfo()
        // full-screen image size: screen height plus the status bar
        val gm = GMAdSlotSplash.Builder()
            .setSplashPreLoad(true)
            .setMuted(false)
            .setTimeOut(3000)
            .setImageAdSize(
                UIUtils.getScreenWidth(activity),
                UIUtils.getScreenHeight(activity) + UIUtils.getStatusBarHeight(activity).toInt()
            )
            .build()
        // The slot asks for screen width by screen height plus status bar, e.g. a 1080 x 2340
        // screen with an 80 px bar gives 1080 x 2420.
        mSplashAd?.loadAd(gm, gmNetworkRequestInfo, mGMSplashAdLoadCallback)
        trackListener?.adRequest(adId)
    }
}
