/*
 * Callbacks for an interstitial ad's show result, click and close, all with empty default bodies.
 */
package com.zalrotia.xad

interface IInsertAdLoadListener {

    fun onShow(
        result:Boolean,
        adId: String? = null,
        codeBits: String? = null,
        price: String? = null,
        adPlatform: Int? = null){}

    fun onAdClick(adId: String?, codeBits: String?){}

    /**
     * 关闭回调
     *
     */
    fun onAdClosed(){}

}
