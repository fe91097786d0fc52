/*
 * Callbacks for a reward ad's verification, click, reward grant, show result and close; each has
 * an empty default body, so implementers override only the events they need.
 */
package com.zalrotia.xad

import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.RewardAdVerifyResult

interface IRewardAdLoadListener {

    fun verifyAd(verifyResult: RewardAdVerifyResult){}

    fun onAdClick(adId: String?, codeBits: String?){}

    fun onRewardVerify(result: GainRewardBean?=null){}

    fun onShow(
        result:Boolean,
        adId: String? = null,
        codeBits: String? = null,
        price: String? = null,
        adPlatform: Int? = null
    ){}


    /**
     * 关闭回调
     *
     */
    fun onAdClosed(){}

}
