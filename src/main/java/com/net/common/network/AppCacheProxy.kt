/*
 * Binds the generic CacheProxy to this Api by registering NetServiceManager's network and cache
 * services when constructed; stage defaults to NONE.
 */
package com.net.common.network

import com.net.common.manager.NetServiceManager
import com.cyvozo.manager.CacheProxy
import com.cyvozo.manager.CacheStage
import com.xy.network.XResponse

/**
 * 使用 NetServiceManager 的网络接口和缓存接口执行带缓存阶段的请求
 */
class AppCacheProxy<T>(
    stage: CacheStage = CacheStage.NONE,
    realNetBlock: suspend (Api) -> XResponse<T>,
) : CacheProxy<T, Api>(stage, realNetBlock) {
    init {
        setNetApi(NetServiceManager.apiService)
        setCacheApi(NetServiceManager.apiCacheService)
    }

}
