/*
 * Wraps a preloaded ad that is either a reward ad or an insert-verify ad, and passes each call to
 * one of them based on adType: 1 selects the reward ad and any other value selects the
 * insert-verify ad. Callers set adType and fill the matching field before calling the other
 * methods. While that field is null, each call does nothing and the queries return false.
 */
package com.zalrotia.xad

import androidx.appcompat.app.AppCompatActivity
import com.net.common.ad.PreloadInsertVerifyAd
import com.net.common.ad.PreloadRewardAd

class PreLoadAd {

    var adPrimeId: String? = null
    var extra: String? = null
    /**
     * The default of 1 routes every call to mPreloadRewardAd until this is changed.
     */
    var adType: Int = 1
    var uniqueOrderId: String? = null

    var mPreloadInsertVerifyAd: PreloadInsertVerifyAd? = null
    var mPreloadRewardAd: PreloadRewardAd? = null
    var mAdPrimeName: String? = null

    fun destroy() {
        if (adType == 1) {
            mPreloadRewardAd?.destroy()
            // Clearing the reference after destroy makes later calls on this wrapper no-ops.
            mPreloadRewardAd = null
        } else {
            mPreloadInsertVerifyAd?.destroy();
            mPreloadInsertVerifyAd = null
        }
    }

    fun failOrFinish(): Boolean {
        return if (adType == 1) {
            // True only when perloadReady is -1 or 2; a null ad yields null, which matches
            // neither.
            arrayOf(-1, 2).contains(mPreloadRewardAd?.perloadReady)
        } else {
            arrayOf(-1, 2).contains(mPreloadInsertVerifyAd?.perloadReady)
        }
    }

    fun isValid(): Boolean {
        return if (adType == 1) {
            mPreloadRewardAd?.isValid() ?: false
        } else {
            mPreloadInsertVerifyAd?.isValid() ?: false
        }
    }

    fun setIVerifyAdLoadListener(call: IVerifyAdLoadListener?) {
        if (adType == 1) {
            mPreloadRewardAd?.adLoadCallback = call
        } else {
            mPreloadInsertVerifyAd?.adLoadCallback = call
        }
    }

    fun setOrderNo(orderNo: String?) {
        if (adType == 1) {
            mPreloadRewardAd?.orderNo = orderNo
            // The wrapped ad receives the string "1" here and "2" in the other branch, whatever
            // the integer value other than 1.
            mPreloadRewardAd?.adType = "1"
        } else {
            mPreloadInsertVerifyAd?.orderNo = orderNo
            mPreloadInsertVerifyAd?.adType = "2"
        }
    }

    fun showAd(activity: AppCompatActivity) {
        if (adType == 1) {
            // The name is copied just before showing, so the ad gets the current mAdPrimeName.
            mPreloadRewardAd?.mAdPrimeName = mAdPrimeName
            mPreloadRewardAd?.showAd(activity)
        } else {
            mPreloadInsertVerifyAd?.mAdPrimeName = mAdPrimeName
            mPreloadInsertVerifyAd?.showAd(activity)
        }
    }
}
