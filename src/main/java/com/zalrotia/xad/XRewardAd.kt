/*
 * Loads and shows one GroMore rewarded video at a time for an activity, and turns the SDK
 * callbacks into calls on an IRewardAdLoadListener. loadAd waits for the mediation config if
 * needed, then loadRewardAd builds the slot and requests the ad. Once the material is cached, the
 * ad is shown at once, or in preload mode it is kept for a later showRewardAd call. While the ad
 * is showing, the shared listener reports show, click, failure and close, and reward results pass
 * through rewardVerify and verifyAd, where the isVerifying flag lets one verification result out
 * per showing. Each failure path reports onShow(false, ...) and destroys the ad, leaving mRewardAd
 * null.
 */
package com.zalrotia.xad

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.zalrotia.xad.bean.RewardAdVerifyResult
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString

import e.h.a.o

import java.util.HashMap

/**
 * userId and amount go into every slot this instance builds, as the slot user ID and reward
 * amount.
 */
class XRewardAd(
    var activity: AppCompatActivity,
    var userId: String,
    var amount: Int,
){
    /**
     * Each load overwrites this, so all later callbacks, including those of the shared show
     * listener, report to the listener of the most recent load.
     */
    private var adLoadCallback: IRewardAdLoadListener? = null
    private var adId: String? = null
    /**
     * Holds the last non-blank customData passed to a load; it becomes the extra of the
     * verification result sent on close.
     */
    private var serviceData: String? = null
    var mRewardAd: GMRewardAd? = null
    private var adPlatform: String? = null
    var perloadMode = false
    /**
     * 0 until a load finishes, then 1 when the material is cached in preload mode, or -1 when a
     * load fails in either mode; nothing here sets it back to 0.
     */
    var perloadReady = 0
    var perloadReadyCallback: (() -> Unit)? = null

    private var isVerifying = false

    /**
     * Stores the listener and ad id for the later callbacks, creates a fresh GMRewardAd and
     * requests it with a muted slot that carries the user, reward amount and optional custom data.
     */
    private fun loadRewardAd(customData: String? = null, adId: String, adLoadCallback: IRewardAdLoadListener, trackListener: ITrackListener? = null) {
        //给页面设置回调
        this.adLoadCallback = adLoadCallback
        this.adId = adId
        trackListener?.adRequest(adId)
        //step1:初始化广告
        mRewardAd = GMRewardAd(activity, adId)
        val extraAdSlot = HashMap<String, String>()
        // Null or blank customData leaves the slot's custom data map empty and leaves serviceData
        // unchanged.
        if (customData != null && customData.isNotBlank()) {
            serviceData = customData
            extraAdSlot["gromoreExtra"] = customData
        }

        //step2:创建广告请求参数AdSlot
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(true)
            .setVolume(0f)
            .setUserID(userId)
            .setRewardName("金币")
            .setCustomData(extraAdSlot)
            .setRewardAmount(amount)
            .setOrientation(1)
            .build()

        val gmRewardedAdLoadCallback = object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                debugLog("XRewardAd 广告加载成功", "adLoad")
            }

            override fun onRewardVideoCached() {
                debugLog("XRewardAd 激励视频素材缓存成功", "adLoad")
                //非预加载模式直接展示，预加载模式只通知已就绪
                if (!perloadMode) {
                    showRewardAd()
                } else {
                    // The callback runs before perloadReady is set to 1, so inside it that field
                    // still holds its earlier value.
                    perloadReadyCallback?.invoke()
                    perloadReady = 1
                }
            }

            // A load failure in either mode sets perloadReady to -1, reports onShow(false) with no
            // ids and destroys the instance; o.i is skipped in preload mode.
            override fun onRewardVideoLoadFail(adError: AdError) {
                val errmsg = "XRewardAd 广告加载失败 : adId = $adId , code = ${adError.code}" +
                        " ，message = ${adError.message} "
                if (!perloadMode) {
                    o.i("请休息一下再试～")
                }
                perloadReady = -1
                debugLog(errmsg, "adLoad")
                adLoadCallback.onShow(false, null, null, null, null)
                destroy()
            }
        }
        //step3:开始请求广告，加载成功后再进行展示
        mRewardAd?.loadAd(adSlot, gmRewardedAdLoadCallback)
    }

    /**
     * 激励验证回调
     */
    private fun rewardVerify(rewardItem: RewardItem) {
        //检测是否发送服务器验证
        val customData = rewardItem.customData
        // No customData, or a flag that is not exactly true, falls through to onRewardVerify(null)
        // instead of a server result.
        if(customData != null){
            debugLog( "XRewardAd : rewardVerify customData = ${customData.toJsonString()}", "adLoad")
            //是否为GroMore服务端验证
            val isServerSideVerify = customData["isGroMoreServerSideVerify"] as? Boolean
            // The as? Boolean cast yields null for a missing or non-Boolean value, so only a real
            // true takes this branch.
            if (isServerSideVerify != null && isServerSideVerify) {
                val gdtReason = (customData["reason"] as Int?)
                gdtReason?.let {
                    debugLog(
                        "XRewardAd : 开发者服务器回传的reason = $gdtReason",
                        "adLoad"
                    )
                }
                // A missing key gives the string "null", which toIntOrNull turns into null, while
                // a stored 20000 becomes 20000; errorMsg, extra and transId stay the literal
                // "null" when absent.
                val errorCode = customData["errorCode"].toString().toIntOrNull()
                //服务端验证失败的错误信息
                val errorMsg = customData["errorMsg"].toString()
                if (errorCode != null) {
                    debugLog(
                        "XRewardAd : gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:$errorCode, errMsg: $errorMsg",
                        "adLoad"
                    )
                }
                val extra = customData["gromoreExtra"].toString()
                debugLog("XRewardAd : 收到自定义参数 : $extra", "adLoad")
                val transId = customData["transId"].toString()
                debugLog(
                    "XRewardAd : 广告商产生的transId，一次广告播放会产生的唯一的transid: $transId",
                    "adLoad"
                )
                val data = RewardAdVerifyResult().apply {
                    this.extra =  extra
                    this.transId =  transId
                    // The platform id is read through mRewardAd, so if the ad was already
                    // destroyed this becomes the string "null".
                    this.adPlatform =  mRewardAd?.adNetworkPlatformId.toString()
                    this.errorCode =  errorCode
                    this.errorMsg =  errorMsg
                    this.eventCode =  "rewardVerify"
                }
                verifyAd(data)
                return
            }
        }
        adLoadCallback?.onRewardVerify(null)
    }



    @Synchronized
    private fun verifyAd(verifyResult: RewardAdVerifyResult) {
        // Only the first verifyAd call for each shown ad reaches the listener, because isVerifying
        // is cleared only when showRewardAd shows an ad. If the reward callback arrives before the
        // close, the server-side result is sent and the later close event is dropped.
        if(isVerifying) return
        //开始验证
        isVerifying = true
        adLoadCallback?.verifyAd(verifyResult)
    }

    /**
     * The null check makes a second call do nothing, and any later showRewardAd takes the failure
     * branch.
     */
    fun destroy(){
        //销毁广告
        mRewardAd?.destroy()
        mRewardAd = null
    }

    /**
     * If the mediation config is not loaded yet, the request and the adRequest tracking call are
     * deferred to the config callback and happen later.
     */
    fun loadAd(customData: String? = null, adId: String, adLoadCallback: IRewardAdLoadListener, trackListener: ITrackListener? = null) {
        val isConfigLoad: Boolean = GMMediationAdSdk.configLoadSuccess()
        if (isConfigLoad) {
            loadRewardAd(customData, adId, adLoadCallback, trackListener)
        } else {
            //监听配置是否加载成功 - 用于处理配置未加载完成时调用load的问题
            GMMediationAdSdk.registerConfigCallback {
                loadRewardAd(customData, adId, adLoadCallback, trackListener)
            }
        }
    }

    /**
     * 展示已加载好的激励视频广告
     * */
    fun showRewardAd(trackListener: ITrackListener? = null) {
        //在获取到广告后展示
        if (mRewardAd != null && mRewardAd!!.isReady()) {
            // The listener is attached and isVerifying is cleared before showing, so callbacks
            // from this showing reach mGMRewardedAdListener and one new verification can pass.
            mRewardAd!!.setRewardAdListener(mGMRewardedAdListener)
            isVerifying = false

            trackListener?.adReturn(adId.orEmpty(), mRewardAd?.adNetworkRitId, mRewardAd?.adNetworkPlatformId)
            mRewardAd!!.showRewardAd(activity)

            //可以在展示后获取平台和代码位id
            adPlatform = mRewardAd?.adNetworkPlatformId.toString()
            debugLog(
                "XRewardAd 广告展示对应的  代码位ID = ${mRewardAd?.adNetworkRitId}, 广告商 = ${mRewardAd?.adNetworkPlatformId}}",  "adLoad"
            )
        }else {
            // Reached when mRewardAd was destroyed or is not ready, for example a preload-mode
            // call after perloadReady became -1; it reports onShow(false) and destroys again.
            debugLog("XRewardAd 广告显示失败 : adId = $adId ,广告已经无效", "adLoad")
            adLoadCallback?.onShow(false,null, null, null, null)
            destroy()
        }
    }

    private val mGMRewardedAdListener = object : GMRewardedAdListener {
        override fun onRewardedAdShow() {
            debugLog("XRewardAd : 开始展示", "adLoad")
            // Reports success with the showing's ecpm values; the null-safe calls pass null if the
            // ad was destroyed in the meantime.
            adLoadCallback?.onShow(true, adId, mRewardAd?.adNetworkRitId, mRewardAd?.showEcpm?.preEcpm, mRewardAd?.showEcpm?.adNetworkPlatformId)
        }

        override fun onRewardedAdShowFail(adError: AdError) {
            val errmsg =
                "XRewardAd 广告显示失败 : adId = $adId , code = ${adError.code} ，message = ${adError.message} "
            o.i("请休息一下再试～")
            debugLog(errmsg, "adLoad")
            adLoadCallback?.onShow(false, null, null, null, null)
            destroy()
        }

        override fun onVideoError() {
            debugLog("XRewardAd : 视频播放失败", "adLoad")
            adLoadCallback?.onShow(false, null, null, null, null)
            destroy()
        }

        override fun onRewardClick() {
            adLoadCallback?.onAdClick(adId, mRewardAd?.adNetworkRitId)
            debugLog("XRewardAd : 点击广告", "adLoad")
        }

        override fun onRewardedAdClosed() {
            debugLog("XRewardAd : 关闭广告", "adLoad")
            // verifyAd runs before onAdClosed, so a listener receives any close-based verification
            // first; its extra is serviceData from the last non-blank load, and onAdClosed is
            // called whether or not verifyAd passed it on.
            verifyAd(RewardAdVerifyResult().apply {
                this.extra =  serviceData
                this.eventCode =  "rewardedAdClosed"
            })
            adLoadCallback?.onAdClosed()
        }

        // Completion and skipping are only logged and do not affect verification or the listener.
        override fun onVideoComplete() {
            val msg = "XRewardAd : 视频播放完成"
            debugLog(msg, "adLoad")
        }

        override fun onSkippedVideo() {
            debugLog("XRewardAd : 激励视频跳过", "adLoad")
        }

        override fun onRewardVerify(rewardItem: RewardItem) {
            val msg =
                "XRewardAd : 激励视频播放完毕验证奖励 rewardVerify 验证返回信息 RewardItem = ${rewardItem.toJsonString()}"
            debugLog(msg, "adLoad")

            // Every reward callback goes through rewardVerify, which sends either a server-side
            // result to verifyAd or onRewardVerify(null).
            rewardVerify(rewardItem)

        }
    }
}
