/*
 * Declares drama queries (paged listing, by category, keyword search, and lookup by a single id or
 * a batch of ids) whose results come back through a callback rather than a return value; the
 * coroutine scope and the callback are both nullable.
 */
package com.net.hlvideo.drama.factory

import com.net.hlvideo.bean.DramaResultData
import kotlinx.coroutines.CoroutineScope

interface IDramaFactory {

    // 获取全量剧数据
    fun requestAllDrama(page: Int, count: Int, scope: CoroutineScope?, callback: IDramaCallback?)

    // 根据剧标签获取剧
    fun requestDramaByCategory(
        category: String?,
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaCallback?
    )

    // 搜索剧
    fun searchDrama(
        keyword: String?,
        isFuzzy: Boolean,
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaCallback?
    )

    // 查询指定的一部剧
    fun requestDrama(dramaId: String?, scope: CoroutineScope?, callback: IDramaCallback?)

    // 根据 id 列表批量获取剧信息
    fun requestDrama(dramaIds: List<Long>?, scope: CoroutineScope?, callback: IDramaCallback?)

    /**
     * Receives the outcome: onSuccess with nullable result data and an info map, or onError with a
     * numeric code and a nullable message.
     */
    interface IDramaCallback {
        fun onSuccess(resultData: DramaResultData?, info: Map<String, Any>?)
        fun onError(code: Int, msg: String?)
    }
}
