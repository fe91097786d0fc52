/*
 * Retrofit service that declares the ad order endpoints as suspend POST calls. Each call sends a
 * map of string fields as the request body and returns an XResponse wrapping the typed result for
 * that endpoint.
 */
package com.zalrotia.xad.net

import com.zalrotia.xad.bean.AdInfo
import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.OrderPreBeanV2
import com.xy.network.XResponse

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST

interface AdApi {
    /**
     * Retrofit resolves this path, which has no leading slash, against the base URL's path. The
     * slash-prefixed paths resolve from the host root instead.
     */
    @POST("api/order/orderPreV2")
    suspend fun orderPreV2(@Body map: HashMap<String, String?>): XResponse<OrderPreBeanV2>

    @POST("/api/order/orderAdInfo")
    suspend fun orderAdInfo(@Body map: HashMap<String, String?>): XResponse<AdInfo>


    // 广告曝光上报
    @POST("/api/order/callBack/orderCoinCallBackStart")
    suspend fun adShow(@Body map: HashMap<String, String?>): XResponse<Any>

    // 广告渠道回调上报
    @POST("api/order/adCompleteV2")
    suspend fun adCompleteV2(@Body map: HashMap<String, String?>): XResponse<GainRewardBean>

    @POST("/api/adcmm/aupec")
    suspend fun postAupec(@Body map: HashMap<String, String?>): XResponse<String>

}
