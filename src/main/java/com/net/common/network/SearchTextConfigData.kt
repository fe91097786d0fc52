/*
 * Fetches the search text configuration from the shared API service and returns the response
 * unchanged.
 */
package com.net.common.network

import com.net.common.bean.SearchTextConfigBean
import com.net.common.manager.NetServiceManager

suspend fun searchTextConfigData(): MBResponse<SearchTextConfigBean> {
    val apiService = NetServiceManager.apiService
    return apiService.searchTextConfigData()
}
