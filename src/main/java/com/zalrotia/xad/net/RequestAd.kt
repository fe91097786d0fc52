/*
 * Wraps each AdApi endpoint in a factory that captures the call's arguments and returns a suspend
 * lambda. Nothing is sent until the caller invokes that lambda. When invoked, it builds a fresh
 * string map of request fields and awaits the matching service call. Because every invocation
 * rebuilds the map, the same lambda can be run more than once.
 */
package com.zalrotia.xad.net

import com.zalrotia.xad.XAdManager
import com.zalrotia.xad.bean.AdInfo
import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.OrderPreBeanV2
import com.zalrotia.xad.bean.RewardAdVerifyResult
import com.xy.network.XResponse

object RequestAd {

    /**
     * Holds the value XAdManager.mAdApi had when this object was first accessed. Later
     * reassignments of that property are not seen by these requests.
     */
    val apiService = XAdManager.mAdApi

    fun orderPreV2(
        uniqueOrderId: String?,
        adPrimeId: String?,
        adType: String?,
        bizParams: String? = null,
        bizAdType: String? = null): suspend () -> XResponse<OrderPreBeanV2> {
        return  flowParam@  {
            val map = hashMapOf<String, String?>()
            map["uniqueOrderId"] = uniqueOrderId
            map["adPrimeId"] = adPrimeId
            map["bizParams"] = bizParams
            map["adType"] = adType
            // bizAdType is added only when non-null, so a null leaves the key absent. The four
            // fields above are always put, even as null.
            bizAdType?.let {
                map["bizAdType"] = bizAdType
            }
            apiService.orderPreV2(map)
        }
    }

    fun orderAdInfo(
        bizParams: String? = null,
        bizAdType: String? = null,
        nextPreload: String? = null
    ): suspend () -> XResponse<AdInfo> {
        return  flowParam@  {
            val map = hashMapOf<String, String?>()
            map["bizParams"] = bizParams
            // As in orderPreV2, bizAdType and nextPreload are left out when null, while bizParams
            // is always put.
            bizAdType?.let {
                map["bizAdType"] = bizAdType
            }
            nextPreload?.let {
                map["nextPreload"] = nextPreload
            }
            apiService.orderAdInfo(map)
        }
    }

    fun adShow(
        extra: String?,
        adPlatform: String? = null,
        eventCode: String? = null
    ): suspend () -> XResponse<Any> {
        // All three fields are always put, so defaulted arguments appear as null-valued entries.
        return  flowParam@  {
            val map = hashMapOf<String, String?>()
            map["extra"] = extra
            map["adPlatform"] = adPlatform
            map["eventCode"] = eventCode
            apiService.adShow(map)
        }
    }

    fun adCompleteV2(
        orderNo: String?,
        verifyResult: RewardAdVerifyResult
    ): suspend () -> XResponse<GainRewardBean> {
        return flowParam@{
            val map = hashMapOf<String, String?>()
            map["transId"] = verifyResult.transId
            map["extra"] = verifyResult.extra
            map["adPlatform"] = verifyResult.adPlatform
            // errorCode is converted with toString so it fits the String-valued map.
            map["errorCode"] = verifyResult.errorCode.toString()
            map["errorMsg"] = verifyResult.errorMsg
            map["eventCode"] = verifyResult.eventCode
            map["orderNo"] = orderNo
            apiService.adCompleteV2(map)
        }
    }


    fun postAupec(
        aupecTimestamp: String? = null,
        data: String? = null,
        aupecKey: String? = null
    ): suspend () -> XResponse<String> {
        // As in adShow, every field is put even when its default of null was used.
        return  flowParam@  {
            val map = hashMapOf<String, String?>()
            map["aupecTimestamp"] = aupecTimestamp
            map["data"] = data
            map["aupecKey"] = aupecKey
            apiService.postAupec(map)
        }
    }


}
