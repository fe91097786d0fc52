/*
 * Shows an interstitial ad whose reward is checked by the server. First it asks the backend for an
 * order through Request.adRequestForReward and keeps the returned extra in verifyExtra. Only then
 * does it load an XInsertAd and forward its callbacks to adLoadCallback. On a successful show it
 * reports adShow with that extra. On close it posts a RewardAdVerifyResult to adComplete and hands
 * the server's reply, or null on error, to onRewardVerify. verifyExtra and startTime are shared
 * between the request step and the ad callbacks, and each successful requestAd overwrites
 * verifyExtra and replaces xInsertAd.
 */
package com.net.common.ad

import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.xad.IInsertAdLoadListener
import com.zalrotia.xad.IRewardAdLoadListener
import com.zalrotia.xad.ITrackListener
import com.zalrotia.xad.XInsertAd
import com.zalrotia.xad.bean.RewardAdVerifyResult
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.util.TrackUtil
import com.xy.common.ext.debugLog

class InsertVerifyAd(var activity: AppCompatActivity, var userId: String) {
    var adLoadCallback: IRewardAdLoadListener? = null
    var xInsertAd: XInsertAd? = null
    var verifyExtra: String? = null
    private var startTime: Long = 0;


    fun requestAd(adId: String, bizParams: String? = null, advType: String? = null) {
        // If the order request fails, the listener gets onShow(false) and no ad is loaded, so
        // loadAd runs only after a successful order.
        Request.adRequestForReward(adId, bizParams, advType).request(error = {
            debugLog("InsertAd 创建预付款订单异常，error = ${it.message}", "adLoad")
            adLoadCallback?.onShow(false)
        }) {
            // The extra may be null when the response is null; it is echoed back in adShow and
            // adComplete to link them to this order.
            verifyExtra = it?.extra
            debugLog( "requestAd result?.extra= $verifyExtra", "InsertVerifyAd")
            loadAd(adId, object : ITrackListener {
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId, "插屏视频广告")
                }

                override fun adReturn(adId: String, adCode: String?, adPlatform: Int?) {
                    TrackUtil.adReturn(adId, "插屏视频广告")
                }
            })
        }
    }

    private fun loadAd(adId: String, trackListener: ITrackListener? = null) {
        // Every load builds a fresh XInsertAd and replaces the previous reference.
        xInsertAd = XInsertAd(activity,userId)
        xInsertAd?.loadAd(adId, object : IInsertAdLoadListener {
            override fun onShow(result: Boolean, adId: String?, codeBits: String?, price: String?, adPlatform: Int?) {
                adLoadCallback?.onShow(result, adId, codeBits, price)
                if (result) {
                    Request.adShow(verifyExtra, null, "rewardVerify").request {}
                }

                // startTime is stamped even when result is false; it feeds only the elapsed-time
                // logs at close, such as a show at 1000 ms and close at 31000 ms logging time =
                // 30000.
                startTime = System.currentTimeMillis()
                debugLog( "onShow result = " + result + " onShowTime = " + startTime, "InsertVerifyAd")
            }

            override fun onAdClosed() {
                adLoadCallback?.onAdClosed()
                // Only extra and eventCode carry values here, so the server matches the completion
                // by the stored order extra.
                val result = RewardAdVerifyResult().apply {
                    extra = verifyExtra
                    transId = null
                    errorCode = null
                    errorMsg = null
                    eventCode = "rewardVerify"
                }

                debugLog("InsertAd 查询订单接口", "adLoad")
                debugLog("onClose  onCloseTime = " + System.currentTimeMillis() + ", time = " + (System.currentTimeMillis() - startTime), "InsertVerifyAd")

                // On failure the listener receives onRewardVerify(null), so null marks a
                // verification call that did not succeed.
                Request.adComplete(result).request(error = {
                    debugLog("InsertAd 验证广告结果，error = ${it.message}", "adLoad")
                    val currentTimeMillis = System.currentTimeMillis()
                    debugLog("onClose error adComplete : endTime= " + currentTimeMillis + ", time = " + (currentTimeMillis - startTime) + " , code = " + it.code + ", error = " + it.message, "InsertVerifyAd")
                    adLoadCallback?.onRewardVerify(null)
                }) {
                    val currentTimeMillis = System.currentTimeMillis()
                    debugLog("onClose success adComplete: endTime= " + currentTimeMillis + ", time = " + (currentTimeMillis - startTime), "InsertVerifyAd")
                    adLoadCallback?.onRewardVerify(it)
                }
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                adLoadCallback?.onAdClick(adId, codeBits)
            }

        }, trackListener)
    }

    /**
     * Clears the reference only, without calling anything on the ad itself.
     */
    fun destroy(){
        xInsertAd = null
    }
}
