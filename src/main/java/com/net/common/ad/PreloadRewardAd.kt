/*
 * Keeps a reward ad loaded ahead of time so it can be shown later, and tracks its state in
 * perloadReady. preloadAd builds an XRewardAd in preload mode, hooks its ready callback, and
 * forwards show, click, close and verify events to adLoadCallback. A successful show event is
 * reported through RequestAd.adShow and XAdManager.postAupec, and a verify event goes through
 * adCompleteV2 with orderNo. Set orderNo and adType before those events fire. showAd marks the ad
 * as in use, and destroy marks it failed and releases it.
 */
package com.net.common.ad

import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.xad.IRewardAdLoadListener
import com.zalrotia.xad.ITrackListener
import com.zalrotia.xad.IVerifyAdLoadListener
import com.zalrotia.xad.XAdManager
import com.zalrotia.xad.XRewardAd
import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.RewardAdVerifyResult
import com.zalrotia.xad.net.RequestAd
import com.xy.common.ext.debugLog
import com.xy.network.XResponseThrowable
import com.xy.network.ext.request

class PreloadRewardAd(var activity: AppCompatActivity, var userId: String, var amount: Int){
    /**
     * 预加载标记：
     * 0: 初始状态—IDLE
     * 1: 预加载成功—READY
     * 2: 预加载使用中—USING
     * -1: 预加载失败或已失效—FAILED
     */
    var perloadReady = 0
    /**
     * Set when the ad becomes ready and reset to 0 on failure or close. isValid measures the age
     * of the preload from this value.
     */
    var perloadTimestamp = 0L
    var xRewardAd: XRewardAd? = null
    /**
     * Receives the forwarded ad events. Every call on it is null-safe, so leaving it unset drops
     * the events.
     */
    var adLoadCallback: IVerifyAdLoadListener? = null
    var perloadReadyCallback: (()->Unit)? = null       //预加载成功回调
    var mAdPrimeName: String? = null     //广告优先级变量

    var orderNo: String? = null
    var adType: String? = null

    /**
     * True only in state 1 and for under 40 minutes. Ready at time t, it is still valid at
     * t+2399999 ms but not at t+2400000. After showAd the state is 2, so it is never valid again.
     */
    fun isValid(): Boolean = perloadReady == 1 && System.currentTimeMillis() - perloadTimestamp < 2400000   // 2400000ms 40min

    fun preloadAd(customData: String? = null, adId: String, trackListener: ITrackListener? = null) {
        // Each call builds a new XRewardAd and replaces the held reference.
        xRewardAd = XRewardAd(activity, userId, amount)
        xRewardAd?.perloadMode = true // 设置为预加载模式
        // State and timestamp are set before the outside callback runs, so isValid is already true
        // inside it.
        xRewardAd?.perloadReadyCallback = {
            perloadReady = 1
            perloadTimestamp = System.currentTimeMillis()
            perloadReadyCallback?.invoke()
        }
        xRewardAd?.loadAd(customData, adId, object : IRewardAdLoadListener {
            override fun onShow(
                result: Boolean,
                primeID: String?,
                unitID: String?,
                price: String?,
                sdkPlatform: Int?
            ) {
                if (!result) {
                    // 广告预加载优先级环节失败
                    perloadReady = -1
                    perloadTimestamp = 0L
                } else {
                    RequestAd.adShow(
                        customData,
                        null,
                        eventCode = "rewardVerify"
                    ).request { }
                    // adType and orderNo are read at this moment, so they must be assigned before
                    // the ad shows.
                    XAdManager.postAupec(
                        userId = userId,
                        adId = primeID,
                        codeBits = unitID,
                        adPlatform = sdkPlatform.toString(),
                        price = price,
                        adType = adType,
                        orderNo = orderNo,
                        profitShareFlag = "1"
                    )
                }
                // The listener hears both outcomes. The first argument is always 1.
                adLoadCallback?.onShow(
                    1,
                    result,
                    primeID,
                    mAdPrimeName,
                    sdkPlatform,
                    unitID,
                    price
                )
                return
            }
            override fun onRewardVerify(bean: GainRewardBean?) {
                super.onRewardVerify(bean)
            }
            override fun onAdClick(primeID: String?, unitID: String?) {
                adLoadCallback?.onAdClick(1, primeID, unitID)
            }

            // A closed ad counts as used up, so isValid returns false until the ad is preloaded
            // again.
            override fun onAdClosed() {
                perloadReady = -1
                perloadTimestamp = 0
                adLoadCallback?.onAdClosed()
            }
            override fun verifyAd(verifyResult: RewardAdVerifyResult) {
                debugLog("RewardAd 查询订单接口", "adLoad")
                // On error the listener gets a null bean plus the error message.
                RequestAd.adCompleteV2(orderNo, verifyResult).request(
                    false
                    , error = { throwable: XResponseThrowable ->
                        debugLog("RewardAd 验证广告结果，error = ${throwable.message}", "adLoad")
                        adLoadCallback?.onRewardVerify(null, throwable.message)
                    }
                ) { bean: GainRewardBean? ->
                    debugLog("RewardAd 验证广告结果: ${bean?.toString()}", "adLoad")
                    adLoadCallback?.onRewardVerify(bean)
                }
            }
        } ,trackListener)
    }

    fun showAd(activity: AppCompatActivity) {
        xRewardAd?.let {
            // Nothing happens if no ad was preloaded. The ad is moved to the activity that shows
            // it.
            perloadReady = 2
            it.activity = activity
            it.showRewardAd()
        }
    }

    fun destroy() {
        perloadReady = -1
        xRewardAd?.destroy()
        xRewardAd = null
    }
}
