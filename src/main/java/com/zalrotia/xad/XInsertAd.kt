/*
 * Loads and shows one full-screen interstitial ad through the mediation SDK for a given activity
 * and user. loadAd either loads at once when the SDK config has loaded, or registers a config
 * callback that loads later. loadInterstitialAd builds the ad slot and reports request and return
 * events to the optional ITrackListener. Once the ad is cached, it is either shown right away or,
 * in preload mode, flagged as ready for a later showInterstitial call. Results reach the caller
 * only through IInsertAdLoadListener, and the load failure, show failure, not-ready and close
 * paths all end in destroy.
 */
package com.zalrotia.xad

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.xy.common.ext.debugLog

import e.h.a.o

class XInsertAd(var activity: AppCompatActivity, var userId: String) {

    /**
     * Replaced by each loadInterstitialAd call; the listeners read its network ids and eCPM when
     * they report to the caller.
     */
    var mInterstitialAd: GMInterstitialFullAd? = null

    /**
     * Set only when loadAd had to wait for the SDK config, so that destroy can unregister it.
     */
    private var mSettingConfigCallback: GMSettingConfigCallback? =null

    /**
     * Called only after the SDK config has loaded, either directly or from the registered config
     * callback.
     */
    private fun loadInterstitialAd(adId: String, adLoadCallback: IInsertAdLoadListener, trackListener: ITrackListener? = null) {
        mInterstitialAd = GMInterstitialFullAd(activity, adId)

        trackListener?.adRequest(adId)

        // The slot asks for an image the size of the full screen, as measured by UIUtils, and
        // carries userId.
        val adSlot = GMAdSlotInterstitialFull.Builder()
            .setImageAdSize(
                UIUtils.getScreenWidth(activity),
                UIUtils.getScreenHeight(activity)
            )
            .setUserID(userId)
            .setOrientation(1)
            .build()



        mInterstitialAd?.loadAd(adSlot, object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                debugLog("XInsertAd 广告加载成功", "adLoad")
                // Reports the network ids as soon as loading succeeds, which is before the ad is
                // cached.
                trackListener?.adReturn(adId,mInterstitialAd?.adNetworkRitId,mInterstitialAd?.adNetworkPlatformId)
            }

            // Caching is the point at which the ad can be shown. Outside preload mode it is shown
            // at once; in preload mode the caller is expected to call showInterstitial later with
            // its own adId and listener.
            override fun onInterstitialFullCached() {
                debugLog("XInsertAd 缓存成功", "adLoad")
                if(!perloadMode) {
                    showInterstitial(adId, adLoadCallback)
                }else{
                    perloadReady = 1
                    perloadReadyCallback?.invoke()
                }
            }

            // In both modes perloadReady becomes -1 and the caller gets onShow(false) with all
            // other values null. The o.i call is made only outside preload mode.
            override fun onInterstitialFullLoadFail(adError: AdError) {
                var errorMsg =
                    "XInsertAd 广告加载失败 : adId = $adId , code = ${adError.code}" + ",message = ${adError.message} "
                if(!perloadMode){
                    o.i("请休息一下再试～")
                }
                perloadReady = -1
                debugLog(errorMsg, "adLoad")
                adLoadCallback.onShow(false, null, null, null, null)
                destroy()
            }

        })

    }

    fun destroy() {
        mInterstitialAd?.destroy()
        mSettingConfigCallback?.let {
            GMMediationAdSdk.unregisterConfigCallback(it)
        }
    }

    fun loadAd(adId: String, adLoadCallback: IInsertAdLoadListener, trackListener: ITrackListener? = null) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInterstitialAd(adId, adLoadCallback, trackListener)
        } else {
            // The lambda captures this call's arguments, so the deferred load uses the same adId
            // and listeners.
            mSettingConfigCallback = GMSettingConfigCallback {
                loadInterstitialAd(adId, adLoadCallback, trackListener)
            }
            //设置SDK初始化监听回调，不要忘记在不用时取消注册。
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback!!)
        }
    }



    /**
     * If no ad is held or it is not ready, the caller gets onShow(false) and the ad is destroyed
     * instead of shown.
     */
    fun showInterstitial(adId: String, adLoadCallback: IInsertAdLoadListener) {
        if (mInterstitialAd != null && mInterstitialAd!!.isReady) {
            mInterstitialAd?.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
                override fun onInterstitialFullShow() {
                    debugLog("XInsertAd : 开始展示", "adLoad")
                    // A successful show passes adId, the ad's network rit id, and the preEcpm and
                    // platform id taken from showEcpm.
                    adLoadCallback.onShow(
                        true, adId, mInterstitialAd?.adNetworkRitId, mInterstitialAd?.showEcpm?.preEcpm, mInterstitialAd?.showEcpm?.adNetworkPlatformId
                    )
                }

                override fun onAdOpened() {
                    debugLog("XInsertAd 广告展示对应的 代码位ID = ${mInterstitialAd?.showEcpm?.adNetworkRitId}, 广告商 = ${mInterstitialAd?.showEcpm?.adNetworkPlatformId}}", "adLoad")
                    debugLog("XInsertAd : onAdOpened", "adLoad")
                }

                override fun onAdLeftApplication() {
                    debugLog("XInsertAd : onAdLeftApplication", "adLoad")
                }

                // After the close callback the ad is destroyed, so another ad needs a new loadAd
                // call.
                override fun onInterstitialFullClosed() {
                    debugLog("XInsertAd : 关闭广告", "adLoad")
                    adLoadCallback.onAdClosed()
                    destroy()
                }

                override fun onInterstitialFullClick() {
                    adLoadCallback.onAdClick(adId,mInterstitialAd?.adNetworkRitId)
                    debugLog("XInsertAd : 点击广告", "adLoad")
                }

                override fun onInterstitialFullShowFail(adError: AdError) {
                    var errorMsg =
                        "插屏广告显示失败 : adId = $adId , code = ${adError.code} , message = ${adError.message}"
                    o.i("请休息一下再试～")
                    debugLog(errorMsg, "adLoad")
                    adLoadCallback.onShow(false, null, null, null, null)
                    destroy()
                }

                override fun onVideoError() {
                    debugLog("XInsertAd : 视频出错", "adLoad")
                }

                override fun onVideoComplete() {
                    debugLog("XInsertAd : 视频播放完成", "adLoad")
                }
                override fun onSkippedVideo() {
                    debugLog("XInsertAd : 点击跳过视频", "adLoad")
                }
                override fun onRewardVerify(rewardItem: RewardItem) {
                    debugLog("XInsertAd onRewardVerify", "adLoad")
                }
            })
            mInterstitialAd?.showAd(activity)
        } else {
            debugLog("XInsertAd 广告已经无效，建议重新请求", "adLoad")
            adLoadCallback.onShow(false, null, null, null, null)
            destroy()
        }
    }


    // When true, a cached ad is not shown right away; perloadReadyCallback is invoked instead
    var perloadMode = false

    /**
     * Invoked with no arguments from onInterstitialFullCached, and only when perloadMode is true.
     */
    var perloadReadyCallback: (()->Unit)? = null

    // 1 once the ad is cached, -1 after a load failure
    var perloadReady : Int = 0
}
