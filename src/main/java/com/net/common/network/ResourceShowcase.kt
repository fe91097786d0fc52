/*
 * Fetches showcase resources for a page code through the shared API service and returns the
 * response unchanged.
 */
package com.net.common.network

import com.net.common.manager.NetServiceManager
import com.cyvozo.bean.XThemeShowcaseBean

suspend fun resourceShowcase(pageCode: String): MBResponse<XThemeShowcaseBean> {
    val apiService = NetServiceManager.apiService
    return apiService.resourceShowcase(pageCode)
}
