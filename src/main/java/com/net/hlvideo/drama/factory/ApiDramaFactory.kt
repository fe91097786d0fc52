/*
 * Fetches drama lists from the network (full list, by category, by search) and looks single dramas
 * up in the local Room database, reporting every outcome through IDramaCallback. Network responses
 * go through convertDramaList, which builds DramaBean objects in a coroutine and then hands them
 * to a block under withContextMain, where the result is wrapped in DramaResultData. Errors reach
 * onError: -1000 when the server code is null or no id is given, and -1001 when no local record
 * matches. The String id overload only converts the id and delegates to the list overload.
 */
package com.net.hlvideo.drama.factory

import android.util.Log
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.room.RoomDb
import com.net.hlvideo.bean.DramaApiBean
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaResultData
import com.cyvozo.ext.launchDefaultCatch
import com.cyvozo.ext.withContextMain
import com.xy.common.ext.toJsonString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * 通过接口获取短剧数据
 */
class ApiDramaFactory : IDramaFactory {
    private val TAG = "ApiDramaFactory"
    /**
     * Requests a page with no category filter; the callback is optional, and a null callback still
     * runs the request and the conversion.
     */
    override fun requestAllDrama(page: Int, count: Int, coroutineScope: CoroutineScope?, callback: IDramaFactory.IDramaCallback?) {
        Log.d(TAG, "requestAllDrama  page = $page, count = $count")
        Request.getCategoryVideoList(
            page = page,
            size = count
        ).request(
            scope = coroutineScope,
            error = {
                callback?.onError(it.code ?: -1000, it.msg)
            },
            successForData = { listBean ->
                convertDramaList(listBean?.list, coroutineScope) { list ->
                    callback?.let {
                        val result = DramaResultData().apply {
                            // hasMore compares the raw API list size, counted before unavailable
                            // items are filtered out, with the requested count. For example, with
                            // count 20 and 20 items returned of which 3 are unavailable, hasMore
                            // is true while 17 dramas are delivered; with 12 returned it is false.
                            hasMore = (listBean?.list?.size ?: 0) >= count//list.size可能是固定的, 看看list.size和count的大小来确定是否还有更多数据
                            resultList = list
                        }
                        callback.onSuccess(result, null)
                    }
                }
            }
        )
    }

    override fun requestDrama(dramaIds: List<Long>?, scope: CoroutineScope?, callback: IDramaFactory.IDramaCallback?) {
        Log.d(TAG, "requestDrama1 request, dramaIds = $dramaIds")
        // A null or empty id list fails at once with -1000, on the caller's thread and without
        // launching a coroutine.
        if (!dramaIds.isNullOrEmpty()) {
            (scope ?: GlobalScope).launchDefaultCatch {
                // Only the first id is used, and it is queried under two source tags, so one id
                // can yield up to two DramaBean entries.
                val result1 = RoomDb.mDramaDao.getDramaById(dramaIds[0].toString(), "CSJ")
                val result2 = RoomDb.mDramaDao.getDramaById(dramaIds[0].toString(), "KS")
                Log.d(TAG, "requestDrama3 request 查找本地数据库 result1 = $result1, result2 = $result2")
                withContextMain {
                    if (result1 == null && result2 == null) {
                        callback?.onError(-1001, "短剧Id不存在")
                    } else {
                        // hasMore is always false here because the local lookup is not paged; any
                        // entry from result1 is added before any entry from result2.
                        callback?.onSuccess(DramaResultData().apply {
                            hasMore = false
                            resultList = ArrayList<DramaBean>().apply {
                                result1?.let { this.add(it) }
                                result2?.let { this.add(it) }
                            }
                        }, null)
                    }
                }
            }
        } else {
            callback?.onError(-1000, "短剧id为空")
        }
    }

    override fun requestDramaByCategory(category: String?, page: Int, count: Int, scope: CoroutineScope?, callback: IDramaFactory.IDramaCallback?) {
        Log.d(TAG, "requestDramaByCategory1 request, category = $category,page = $page, count=$count")
        Request.getCategoryVideoList(
            page, count, category
        ).request(
            scope = scope,
            error = {
                callback?.onError(it.code ?: -1000, it.msg)
            },
            successForData = { listBean ->
                convertDramaList(listBean?.list, scope) { list ->
                    callback?.let {
                        val result = DramaResultData().apply {
                            // Same hasMore rule as requestAllDrama: the raw, unfiltered page size
                            // is compared with count.
                            hasMore = (listBean?.list?.size ?: 0) >= count//list.size可能是固定的, 看看list.size和count的大小来确定是否还有更多数据
                            resultList = list
                        }
                        callback.onSuccess(result, null)
                    }
                }
            }
        )
    }

    override fun searchDrama(keyword: String?, isFuzzy: Boolean, page: Int, count: Int, coroutineScope: CoroutineScope?, callback: IDramaFactory.IDramaCallback?) {
        Log.d(TAG, "searchDrama1 request failed, keyword = $keyword, isFuzzy = $isFuzzy, page = $page, count = $count")
        Request.searchVideoList(page, count, keyword).request(
            scope = coroutineScope,
            error = {
                callback?.onError(it.code ?: -1000, it.msg)
            },
            successForData = { listBean ->
                convertDramaList(listBean?.list, coroutineScope) { list ->
                    callback?.let {
                        val result = DramaResultData().apply {
                            // Same page-size check as the other network methods, applied to the
                            // search results.
                            hasMore = (listBean?.list?.size ?: 0) >= count//list.size可能是固定的, 看看list.size和count的大小来确定是否还有更多数据
                            resultList = list
                        }
                        callback.onSuccess(result, null)
                    }
                }
            }
        )
    }

    override fun requestDrama(dramaId: String?, scope: CoroutineScope?, callback: IDramaFactory.IDramaCallback?) {
        val dramaIds = ArrayList<Long>().apply {
            //TODO 兼容代码 Long转化错误时数据为0
            add(dramaId?.toLongOrNull() ?: 0)
        }
        // Delegates so the String form gets the same database lookup and error codes; a null or
        // non-numeric id is queried as 0.
        requestDrama(dramaIds, scope, callback)
    }

    /**
     * convertDramaList lives here so all three network methods share it and it can be called
     * without an instance.
     */
    companion object {
        /**
         * api接口获取的数据类型转request接口定义的数据类型
         *
         * @param dataList List<DramaData>?
         * @param block Function1<[@kotlin.ParameterName] List<DramaBean>, Unit>
         */
        fun convertDramaList(dataList: List<DramaApiBean>?, coroutineScope: CoroutineScope? = null, block: (MutableList<DramaBean>) -> Unit) {
            (coroutineScope ?: CoroutineScope(Dispatchers.Default)).launchDefaultCatch {
                // When no scope is passed, a new Default-dispatcher scope is created, so the
                // conversion is not tied to the caller's lifecycle. A null dataList results in an
                // empty list being passed to block.
                val dramaList = mutableListOf<DramaBean>()
                dataList?.forEach {
                    // Entries that fail isAvailable are dropped, so the delivered list can be
                    // shorter than the page the server sent.
                    if (it.isAvailable()) {
                        val dramaBean = DramaBean()
                        //TODO 兼容代码 Long转化错误时数据为0
                        dramaBean.id = it.videoId?.toLongOrNull() ?: 0
                        dramaBean.mergeApiBean(it)
                        dramaList.add(dramaBean)
                        Log.d("ApiDramaFactory", "convertDramaList3 dramaBean=${dramaBean.toJsonString()}")
                    }
                }
                // The block runs only after the whole list is built, inside withContextMain, so
                // the callback receives the list in a single call.
                withContextMain {
                    block(dramaList)
                }
            }
        }
    }
}
