/*
 * Preloads an interstitial ad through XInsertAd, then shows it later and verifies the result with
 * the server when it closes. preloadAd must run first: it stores adId and verifyExtra, creates the
 * XInsertAd in preload mode and builds the one listener that both loading and showing use. The
 * ready callback sets perloadReady and perloadTimestamp, which isValid reads. showAd marks the ad
 * as shown, and the listener passes show, click and verification results to adLoadCallback.
 */
package com.net.common.ad

import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.xad.IInsertAdLoadListener
import com.zalrotia.xad.ITrackListener
import com.zalrotia.xad.IVerifyAdLoadListener
import com.zalrotia.xad.XAdManager
import com.zalrotia.xad.XInsertAd
import com.zalrotia.xad.bean.RewardAdVerifyResult
import com.zalrotia.xad.net.RequestAd
import com.xy.common.ext.debugLog
import com.xy.network.ext.request

class PreloadInsertVerifyAd(var activity: AppCompatActivity, var userId: String) {

    var xInsertAd: XInsertAd? = null
    var adInsertListerner: IInsertAdLoadListener? = null

    var adId: String? = null
    var verifyExtra: String? = null
    var adLoadCallback: IVerifyAdLoadListener? = null

    private var startTime = 0L

    //-1未加载 0 加载中 1 加载完成 2 展示
    var perloadReady = 0
    var perloadTimestamp: Long = 0L
    var mAdPrimeName: String? = null
    var adType: String? = null
    var orderNo: String? = null
    var perloadReadyCallback: (() -> Unit)? = null

    //预加载40min内有效
    fun isValid(): Boolean {
        // The window is 40 * 60 * 1000 = 2,400,000 ms. Only state 1 counts as valid, so an ad that
        // has been shown (state 2) or has failed (-1) is rejected even inside the window.
        return (perloadReady == 1 && (System.currentTimeMillis() - perloadTimestamp < 40 * 60 * 1000L))
    }

    fun preloadAd(
        customData: String? = null,
        adId: String,
        trackListener: ITrackListener? = null
    ) {
        this.adId = adId
        this.verifyExtra = customData
        xInsertAd = XInsertAd(activity, userId)
        xInsertAd?.perloadMode = true
        // The timestamp is recorded here, when the SDK reports the preload is ready, and not when
        // loading starts.
        xInsertAd?.perloadReadyCallback = {
            perloadReady = 1
            perloadTimestamp = System.currentTimeMillis()
            perloadReadyCallback?.invoke()
        }

        adInsertListerner = object : IInsertAdLoadListener {
            override fun onShow(
                success: Boolean,
                adPrimeName: String?,
                adUnitName: String?,
                price: String?,
                adNetWorkType: Int?
            ) {
                // A failed show resets the state to -1 and the timestamp to 0, so isValid returns
                // false and the caller has to preload again.
                if (!success) {
                    perloadTimestamp = 0L
                    perloadReady = -1
                } else {
                    // The show report ignores its response because its block is empty.
                    RequestAd.adShow(customData, null, "rewardVerify").request(
                        block = { }
                    )
                    // 广告展示埋点
                    XAdManager.postAupec(
                        userId = userId,
                        adId = adPrimeName,
                        codeBits = adUnitName,
                        adPlatform = adNetWorkType.toString(),
                        price = price,
                        adType = adType,
                        orderNo = orderNo,
                        profitShareFlag = "1"
                    )
                }
                // adLoadCallback.onShow is called whether or not the show succeeded. The SDK's
                // adPrimeName goes in as adId, and the stored mAdPrimeName goes in as adPrimeName.
                adLoadCallback?.onShow(
                    2,
                    result = success,
                    adId = adPrimeName,
                    adPrimeName = mAdPrimeName,
                    adPlatform = adNetWorkType,
                    codeBits = adUnitName,
                    price = price
                )
                startTime = System.currentTimeMillis()
            }

            override fun onAdClick(adPrimeName: String?, adUnitName: String?) {
                adLoadCallback?.onAdClick(
                    2,
                    adId = adPrimeName,
                    codeBits = adUnitName
                )
            }

            // Closing the ad runs the verification query keyed by orderNo. On both success and
            // error, onRewardVerify is called before onAdClosed, so the caller always gets the
            // verification result first.
            override fun onAdClosed() {
                val verify = RewardAdVerifyResult()
                verify.extra = verifyExtra
                verify.transId = null
                verify.errorCode = null
                verify.errorMsg = null
                verify.eventCode = "rewardVerify"
                debugLog("InsertAd 查询订单接口", "adLoad")
                RequestAd.adCompleteV2(orderNo, verify).request(
                    false,
                    block = {
                        debugLog("InsertAd 验证广告结果: " + it?.toString(), "adLoad")
                        adLoadCallback?.onRewardVerify(it)
                        adLoadCallback?.onAdClosed()
                    },
                    error = {
                        debugLog("InsertAd 验证广告结果，error = " + it.message, "adLoad")
                        adLoadCallback?.onRewardVerify(null, it.message)
                        adLoadCallback?.onAdClosed()
                    },
                )
            }
        }

        adInsertListerner?.let {
            xInsertAd?.loadAd(adId, it, trackListener)
        }
    }

    fun showAd(activity: AppCompatActivity) {
        // If preloadAd has not been called, or destroy has run, xInsertAd is null and this does
        // nothing.
        xInsertAd?.apply {
            this@PreloadInsertVerifyAd.perloadReady = 2
            this.activity = activity
            adInsertListerner?.let {
                // A missing adId is passed as an empty string.
                showInterstitial(this@PreloadInsertVerifyAd.adId ?: "", it)
            }
        }
    }

    fun destroy() {
        perloadReady = -1
        // Nulling xInsertAd makes later showAd calls do nothing until preloadAd runs again.
        xInsertAd?.destroy()
        xInsertAd = null
    }

}
