/*
 * Extension on Api that forwards to searchConfigData and returns an XResponse.
 */
package com.net.common.network

import com.net.common.bean.SearchConfigBean
import com.xy.network.XResponse

suspend fun Api.fetchSearchConfigData(): XResponse<SearchConfigBean> {
    return searchConfigData()
}
