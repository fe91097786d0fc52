/*
 * Reports that the user has started watching an episode. It flattens a DramaBean, which may be
 * null, into a string map and sends it to startWatchVideo, returning the server's WatchDramaData
 * response.
 */
package com.net.common.network

import com.net.common.manager.NetServiceManager
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.WatchDramaData

suspend fun reportStartDrama(
    dramaBean: DramaBean?,
    pageCode: String
): MBResponse<WatchDramaData> {
    // Integer division turns milliseconds into whole seconds, so 90500 becomes 90; a null bean or
    // duration gives 0.
    val time = (dramaBean?.totalDuration ?: 0L) / 1000
    // When the bean is null, fields built with toString() carry the text "null" and the others map
    // to null. Status 1 is sent as "0", and any other status, null included, as "1".
    return NetServiceManager.apiService.startWatchVideo(
        hashMapOf(
            "pageCode" to pageCode,
            "videoId" to dramaBean?.id.toString(),
            "videoTitle" to dramaBean?.title,
            "videoSourceCode" to dramaBean?.sourceType,
            "videoDataCollectNo" to dramaBean?.getEpisodeNum(dramaBean.index).toString(),
            "videoDataCollectNoIndex" to dramaBean?.index.toString(),
            "videoDataCollectTimes" to time.toString(),
            "videoAllEpisodeNoList" to dramaBean?.episodeNumList?.joinToString(
                separator = ",",
                transform = episodeNumText
            ),
            "videoImg" to dramaBean?.coverImage,
            "videoStatus" to if (dramaBean?.status == 1) "0" else "1",
            "videoType" to dramaBean?.type.toString(),
            "videoTotal" to dramaBean?.total.toString(),
        )
    )
}
