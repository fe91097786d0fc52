/*
 * Saves the message-notify and personal-recommendation switches by sending both flags in a
 * fastjson JSONObject body.
 */
package com.net.common.network

import com.alibaba.fastjson.JSONObject
import com.net.common.manager.NetServiceManager

suspend fun saveUserPrivacySwitchConfig(
    messageNotifyFlag: Int?,
    personalRecommendationFlag: Int?,
): MBResponse<String> {
    val apiService = NetServiceManager.apiService
    val reqParams = JSONObject()
    // Either flag may be null and is put as it is.
    reqParams.put("messageNotifyFlag", messageNotifyFlag)
    reqParams.put("personalRecommendationFlag", personalRecommendationFlag)
    return apiService.saveUserPrivacySwitchConfig(reqParams)
}
