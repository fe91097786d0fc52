/*
 * Requests episode details through requestVideoDetailsV4. It sends the ad-unlock flag, the page
 * code and the drama's fields as a string map, mirroring the fields of the start-watching report.
 */
package com.net.common.network

import com.net.common.manager.NetServiceManager
import com.net.hlvideo.bean.DramaApiBean
import com.net.hlvideo.bean.DramaBean

suspend fun requestVideoDetailsV4(
    dramaBean: DramaBean?,
    advUnlockSuccessFlag: String,
    pageCode: String,
    dramaIndex: String?
): MBResponse<DramaApiBean> {
    // The current position is turned from milliseconds into whole seconds, so 61999 becomes 61; a
    // null bean or position gives 0.
    val currentDuration = (dramaBean?.currentDuration ?: 0L) / 1000
    // The episode index comes from dramaIndex when it parses as an Int, and otherwise from
    // dramaBean.index. For example, "3" selects 3, while "abc" or null falls back. The same choice
    // fills both the episode number and the index field.
    return NetServiceManager.apiService.requestVideoDetailsV4(
        hashMapOf(
            "advUnluckSuccessFlag" to advUnlockSuccessFlag,
            "pageCode" to pageCode,
            "videoId" to dramaBean?.id.toString(),
            "videoTitle" to dramaBean?.title,
            "videoImg" to dramaBean?.coverImage,
            "videoSourceCode" to dramaBean?.sourceType,
            "videoStatus" to if (dramaBean?.status == 1) "0" else "1",
            "videoType" to dramaBean?.type.toString(),
            "videoTotal" to dramaBean?.total.toString(),
            "videoDataCollectNo" to (dramaIndex?.toIntOrNull()
                ?: dramaBean?.index)?.let {
                // Maps the chosen index to an episode number. If there is no index or no bean, the
                // text sent is "null".
                dramaBean?.getEpisodeNum(
                    it
                )
            }.toString(),
            "videoDataCollectNoIndex" to (dramaIndex?.toIntOrNull()
                ?: dramaBean?.index).toString(),
            "videoAllEpisodeNoList" to dramaBean?.episodeNumList?.joinToString(
                separator = ",",
                transform = episodeNumText
            ),
            "videoDataCollectTimes" to currentDuration.toString(),
        )
    )

}
