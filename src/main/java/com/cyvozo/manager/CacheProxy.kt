/*
 * Pairs a request block with two API instances, one for the cache service and one for the network.
 * The request extension runs the block against the cache first and then the network. It sends the
 * network's answer on only when its fastjson text differs from what was already delivered.
 */
package com.cyvozo.manager

import com.alibaba.fastjson.JSON
import com.xy.network.XResponse
import com.xy.network.XResponseThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

enum class CacheStage {
    /** Network only (unless the caller asks for the cache). */
    NONE,

    /** The cached answer first, then the network's when it differs. */
    RESPONSE_DIF_TWICE
}

/**
 * A request that can be answered from the cache service (see CacheInterceptor) before the network
 * service: realNetBlock is run against the API it is given.
 */
open class CacheProxy<T, API>(val stage: CacheStage, private val realNetBlock: suspend (API) -> XResponse<T>) {
    /**
     * Both APIs stay null until they are set; call then returns null for that side.
     */
    private var netApi: API? = null
    private var cacheApi: API? = null

    fun setNetApi(api: API) {
        netApi = api
    }

    fun setCacheApi(api: API) {
        cacheApi = api
    }

    /**
     * An unset API and any exception from the block both give null, so callers get either a
     * response or nothing.
     */
    internal suspend fun call(fromCache: Boolean): XResponse<T>? = try {
        (if (fromCache) cacheApi else netApi)?.let { realNetBlock(it) }
    } catch (e: Exception) {
        null
    }
}

/**
 * With the cache (asked for, or the RESPONSE_DIF_TWICE stage) the cached data comes first, then the
 * network's if it differs; error runs only when neither gave data. success runs on the main thread.
 */
fun <T> CacheProxy<T, *>.request(
    cache: Boolean = false,
    error: (XResponseThrowable) -> Unit = {},
    success: (T?) -> Unit
): Job = CoroutineScope(Dispatchers.Main).launch {
    var delivered: String? = null
    // The RESPONSE_DIF_TWICE stage reads the cache even when cache is false.
    if (cache || stage != CacheStage.NONE) {
        call(true)?.takeIf { it.isSuccess() }?.let {
            // The delivered data is kept as JSON text so it can be compared with the network's
            // data below.
            delivered = JSON.toJSONString(it.data)
            success(it.data)
        }
    }
    val net = call(false)
    when {
        // Example: if the cache and the network both give {"id":1}, success runs once, for the
        // cache; a failed network call after a cached delivery calls nothing.
        net?.isSuccess() == true -> if (JSON.toJSONString(net.data) != delivered) success(net.data)
        // When the network gave no response at all, the code is -1 and the message is null.
        delivered == null -> error(XResponseThrowable(net?.code ?: -1, net?.message))
    }
}
