package com.zalrotia.xad.net

import com.zalrotia.xad.bean.AdInfo
import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.OrderPreBeanV2
import com.xy.network.XResponse

import java.util.HashMap

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o

/**
 * Every endpoint takes a flat String map whose values may be null, and returns its result wrapped
 * in XResponse.
 */
interface AdApi {
    @o("api/order/orderPreV2")
    suspend fun orderPreV2(@a_2 map: HashMap<String, String?>): XResponse<OrderPreBeanV2>

    @o("/api/order/orderAdInfo")
    suspend fun orderAdInfo(@a_2 map: HashMap<String, String?>): XResponse<AdInfo>


    // 广告曝光上报
    @o("/api/order/callBack/orderCoinCallBackStart")
    suspend fun adShow(@a_2 map: HashMap<String, String?>): XResponse<Any>

    // 广告渠道回调上报
    @o("api/order/adCompleteV2")
    suspend fun adCompleteV2(@a_2 map: HashMap<String, String?>): XResponse<GainRewardBean>

    /**
     * The response body is a plain String rather than a bean.
     */
    @o("/api/adcmm/aupec")
    suspend fun postAupec(@a_2 map: HashMap<String, String?>): XResponse<String>

}
