/*
 * Runs a server-backed rewarded-ad flow. requestAd first creates an order on the server, and only
 * if that succeeds does it load an XRewardAd with the order's extra data as custom data. Ad events
 * are passed on to adLoadCallback, so it must be set before requestAd to receive anything. When
 * the ad reports a completed view, verifyAd sends the result to the server and hands the returned
 * GainRewardBean, or null on error, to adLoadCallback.onRewardVerify. destroy releases the current
 * ad.
 */
package com.net.common.ad

import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.xad.IRewardAdLoadListener
import com.zalrotia.xad.ITrackListener
import com.zalrotia.xad.XRewardAd
import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.RewardAdVerifyResult
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.util.TrackUtil
import com.xy.common.ext.debugLog

class RewardAd(var activity: AppCompatActivity, var userId: String, var amount: Int) {

    /**
     * Replaced by each loadAd call; destroy releases it and sets it back to null.
     */
    var xRewardAd: XRewardAd? = null

    /**
     * Receiver of every passed-on event; while it is null, those events are dropped.
     */
    var adLoadCallback: IRewardAdLoadListener? = null

    /**
     * 请求广告
     */
    private fun loadAd(customData: String? = null, adId: String, trackListener: ITrackListener? = null) {
        xRewardAd = XRewardAd(activity, userId, amount)
        xRewardAd?.loadAd(customData, adId, object : IRewardAdLoadListener {

            override fun onShow(result: Boolean, adId: String?, codeBits: String?, price: String?, adPlatform: Int?) {
                adLoadCallback?.onShow(result, adId, codeBits, price)
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                adLoadCallback?.onAdClick(adId, codeBits)
            }

            override fun onAdClosed() {
                adLoadCallback?.onAdClosed()
            }

            /**
             * 验证广告回调结果
             *
             * @param verifyResult RewardAdVerifyResult
             */
            override fun verifyAd(verifyResult: RewardAdVerifyResult) {
                debugLog("RewardAd 查询订单接口", tag = "adLoad")
                // Both branches call onRewardVerify, so each verifyAd call gives the caller one
                // outcome: the server's GainRewardBean on success, or null when the check fails.
                Request.adComplete(verifyResult)
                    .request(error = {
                        debugLog("RewardAd 验证广告结果，error = ${it.message}", tag = "adLoad")
                        adLoadCallback?.onRewardVerify(null)
                    }, successForData = { gainRewardBean ->
                        adLoadCallback?.onRewardVerify(gainRewardBean)
                    })
            }

            override fun onRewardVerify(bean: GainRewardBean?) {
                super.onRewardVerify(bean)
            }
        }, trackListener = trackListener)
    }

    /**
     * Setting the field to null after destroying means a second call does nothing.
     */
    fun destroy() {
        xRewardAd?.destroy()
        xRewardAd = null
    }

    /**
     * 请求广告
     *
     * @param adId String
     * @param bizParams String?
     */
    fun requestAd(adId: String, bizParams: String? = null) {
        // If order creation fails, the ad is never loaded, and the caller is told through
        // onShow(result = false).
        Request.adRequestForReward(adId, bizParams).request(error = {
            debugLog("RewardAd 创建预付款订单异常，error = ${it.message}", tag = "adLoad")
            adLoadCallback?.onShow(result = false)
        }, successForData = {
            loadAd(customData = it?.extra, adId = adId, object : ITrackListener {
                // Tracking hooks report request and return events under the rewarded-video label;
                // adCode and adPlatform are not used.
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId, "激励视频广告")
                }

                override fun adReturn(adId: String, adCode: String?, adPlatform: Int?) {
                    TrackUtil.adReturn(adId, "激励视频广告")
                }
            })
        })
    }
}
