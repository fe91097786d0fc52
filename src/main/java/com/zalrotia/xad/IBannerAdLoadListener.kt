/*
 * Callbacks for a banner ad's show result, close and click, all with empty default bodies.
 */
package com.zalrotia.xad

interface IBannerAdLoadListener {

    fun onShow(
        result:Boolean,
        adId: String? = null,
        codeBits: String? = null,
        price: String? = null,
        adPlatform: Int? = null){}

    /**
     * 关闭回调
     *
     */
    fun onAdClosed(){}


    fun onAdClick(adId: String?, codeBits: String?){}

}
