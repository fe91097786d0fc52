package com.zalrotia.xad

interface ITrackListener {

    /**
     * 请求广告接口
     *
     * @param adId 广告代码位置
     */
    fun adRequest(adId: String){}

    /**
     * 广告返回
     *
     * @param adId 广告代码位置
     * @param adCode 广告代码名称
     */
    fun adReturn(adId:String,adCode:String? = null, platformId: Int? = null){}

}
