/*
 * Callbacks for a feed ad's show result, click, loaded native ad with custom data, and close;
 * every method has an empty default body, so implementers override only what they use.
 */
package com.zalrotia.xad

interface IFeedAdLoadListener {

    fun onShow(
        result:Boolean,
        adId: String? = null,
        codeBits: String? = null,
        price: String? = null,
        adPlatform: Int? = null){}

    fun onAdClick(adId: String?, codeBits: String?){}


    /**
     *
     * 信息流广告加载成功
     * @param feedNativeAds
     */
    fun onFeedAdList(feedNativeAds: XFeedNativeAd? = null , customDataMap: Map<String, String>?){}

    /**
     * 关闭回调
     *
     */
    fun onAdClosed(){}


}
