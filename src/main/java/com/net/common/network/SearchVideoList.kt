/*
 * Runs a paged keyword search for videos. It always passes the fixed string "CSJ,KS" as the fourth
 * argument.
 */
package com.net.common.network

import com.net.common.manager.NetServiceManager
import com.net.hlvideo.bean.DramaApiListBean

suspend fun searchVideoList(pageNum: Int, pageSize: Int, keyword: String?): MBResponse<DramaApiListBean> {
    val apiService = NetServiceManager.apiService
    return apiService.searchVideoList(pageNum, pageSize, keyword, "CSJ,KS")
}
