/*
 * Holds one XRewardAd loaded ahead of time so it can be shown later, possibly in another activity.
 * preloadAd builds it in preload mode, and its ready callback marks the wrapper usable and stamps
 * the time; showAd marks it in use and plays it. The load listener forwards clicks, closes, shows
 * and verification results to adLoadCallback and reports shows using orderNo, adType and
 * mAdPrimeName. A failed show or a close resets the state to -1, as destroy does.
 */
package com.zalrotia.xad

import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.RewardAdVerifyResult
import com.zalrotia.xad.net.RequestAd
import com.xy.common.ext.debugLog
import com.xy.network.ext.request

class PreloadRewardAd(
    var activity: AppCompatActivity,
    var userId: String,
    var amount: Int,
) {

    /**
     * isValid allows 40 * 60 * 1000 = 2,400,000 ms, so a preload stamped at t is usable only while
     * now - t < 2,400,000.
     */
    var perloadTimestamp = 0L

    //1已准备好，2使用中，-1销毁
    var perloadReady: Int = 0

    var xRewardAd: XRewardAd? = null

    /**
     * Runs after the state and timestamp are updated, so the listener already sees the wrapper as
     * valid.
     */
    var perloadReadyCallback: (() -> Unit)? = null

    fun destroy() {
        perloadReady = -1
        xRewardAd?.destroy()
        xRewardAd = null
    }

    /**
     * 判断是否可用
     */
    fun isValid() = perloadReady == 1 && System.currentTimeMillis() - perloadTimestamp < 40 * 60 * 1000

    fun preloadAd(
        customData: String? = null,
        adId: String,
        trackListener: ITrackListener? = null
    ) {
        xRewardAd = XRewardAd(activity, userId, amount)
        xRewardAd?.setPerloadMode(true)

        xRewardAd?.setPerloadReadyCallback {
            perloadReady = 1
            perloadTimestamp = System.currentTimeMillis()
            perloadReadyCallback?.invoke()
        }
        xRewardAd?.loadAd(
            customData, adId,
            object : IRewardAdLoadListener {

                override fun verifyAd(verifyResult: RewardAdVerifyResult) {
                    debugLog("RewardAd 查询订单接口", "adLoad")
                    // orderNo is read when verification happens, not when preloadAd ran; on error
                    // the callback gets null plus the message.
                    RequestAd.adCompleteV2(orderNo, verifyResult)
                        .request(false, onError = { e ->
                            debugLog(
                                "RewardAd 验证广告结果，callback=${adLoadCallback?.hashCode()} error = ${e.message}",
                                "adLoad"
                            )
                            adLoadCallback?.onRewardVerify(null, e.message)
                        }) { v ->
                            debugLog(
                                "RewardAd 验证广告结果:callback=${adLoadCallback?.hashCode()} $v",
                                "adLoad"
                            )
                            adLoadCallback?.onRewardVerify(v)
                        }
                }

                override fun onRewardVerify(bean: GainRewardBean?) {
                    super.onRewardVerify(bean)
                }

                /**
                 * 广告点击
                 */
                override fun onAdClick(adId: String?, codeBits: String?) {
                    adLoadCallback?.onAdClick(1, adId, codeBits)
                }

                /**
                 * 广告关闭
                 */
                override fun onAdClosed() {
                    // A closed ad gets -1 and a zeroed timestamp, so isValid rejects it
                    // afterwards.
                    perloadReady = -1
                    perloadTimestamp = 0L
                    adLoadCallback?.onAdClosed()
                }

                /**
                 * 广告播放
                 */
                override fun onShow(
                    result: Boolean,
                    adId: String?,
                    codeBits: String?,
                    price: String?,
                    adPlatform: Int?
                ) {
                    val platformId = adPlatform
                    val preEcpm = price
                    if (result.not()) {
                        perloadReady = -1
                        perloadTimestamp = 0L
                    } else {
                        //上报广告展示
                        val call = RequestAd.adShow(customData, null, "rewardVerify")
                        // The empty lambda ignores the response; only the request matters.
                        call.request {}
                        // If adPlatform is null, platformId.toString() sends the text "null".
                        XAdManager.postAupec(
                            userId,
                            adId,
                            codeBits,
                            platformId.toString(),
                            preEcpm,
                            adType,
                            orderNo,
                            "1"
                        )
                    }
                    // Forwarded for both success and failure, after the state update above.
                    adLoadCallback?.onShow(1, result, adId, mAdPrimeName, platformId, codeBits, preEcpm)
                }
            }, trackListener
        )
    }

    fun showAd(activity: AppCompatActivity) {
        xRewardAd?.let {
            // Set before showing so isValid is false during playback; with no xRewardAd nothing
            // changes.
            perloadReady = 2
            it.setActivity(activity)
            it.showRewardAd()
        }
    }

    /**
     * These fields are read inside the listener callbacks, so they can be assigned after
     * preloadAd, as long as that happens before the events arrive.
     */
    var adLoadCallback: IVerifyAdLoadListener? = null
    var mAdPrimeName: String? = null
    var orderNo: String? = null
    var adType: String? = null

}
