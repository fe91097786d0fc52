/*
 * Callbacks for an ad flow covering verification, click, load, reward grant with an optional toast
 * message, show result and close; all methods have empty default bodies.
 */
package com.zalrotia.xad

import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.RewardAdVerifyResult

interface IVerifyAdLoadListener {

    fun verifyAd(verifyResult: RewardAdVerifyResult){}

    fun onAdClick(
        adType: Int,
        adId: String?,
        codeBits: String?){}



    fun onAdLoad(){}

    /**
     * @param toastMsg Toast 提示信息
     */
    fun onRewardVerify(result: GainRewardBean? = null, toastMsg: String? = null){}

    /**
     * Takes the ad type first and adds adPrimeName and errorMsg beyond the other listeners'
     * onShow; every argument after result defaults to null.
     */
    fun onShow(
        adType: Int,
        result: Boolean,
        adId: String? = null,
        adPrimeName: String? = null,
        adPlatform: Int? = null,
        codeBits: String? = null,
        price: String? = null,
        errorMsg: String? = null
    ){}



    /**
     * 关闭回调
     *
     */
    fun onAdClosed(){}

}
