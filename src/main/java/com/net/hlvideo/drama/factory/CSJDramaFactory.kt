/*
 * Adapts the DJX drama SDK to IDramaFactory, turning SDK results into DramaBean lists that reach
 * callers on the main thread. Each public request first checks that DJXSdk started and that
 * CSJInitUtil reports success, failing with -404 otherwise. On SDK success the list goes through
 * convertDramaList, which converts it off the main thread and prefers locally synced cover images.
 * On SDK error each request falls back to Room rows stored under "CSJ", passing the SDK's code and
 * message on when no local data is found.
 */
package com.net.hlvideo.drama.factory

import android.util.Log
import app.drama.db.getDramaList
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.net.common.ext.isNull
import com.net.common.room.RoomDb
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.drama.init.CSJInitUtil
import com.cyvozo.ext.launchDefaultCatch
import com.cyvozo.ext.withContextMain
import com.xy.common.ext.toJsonString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class CSJDramaFactory : IDramaFactory {
    val TAG = "CSJDramaFactory"

    /**
     * Works on its own CoroutineScope on Dispatchers.Default, not on the caller's scope, so
     * cancelling the caller's scope does not stop it. A null dataList still delivers an empty list
     * to block. Items whose DramaBean.newInstance returns null are dropped.
     */
    private fun convertDramaList(
        dataList: List<DJXDrama>?,
        containKeyWord: String? = null,
        block: (MutableList<DramaBean>) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launchDefaultCatch {
            val resultList: MutableList<DramaBean> = mutableListOf()
            // When containKeyWord is set, titles not containing it are skipped. The check is a
            // case-sensitive String.contains, so "Love" does not match "love story".
            dataList?.forEach { drama ->
                if (containKeyWord != null && !drama.title.contains(containKeyWord)) {
                    return@forEach
                }
                Log.d(TAG, "convertDramaList drama=${drama}")
                val bean: DramaBean? = DramaBean.newInstance(drama)
                bean?.let {
                    val localBean =
                        DramaManager.getSyncDramaData(drama.id.toString(), "CSJ")
                    if (localBean != null) {
                        Log.d(TAG, "convertDramaList2 localBean=${localBean}")
                        if (!localBean.coverImage.isNull()) {
                            it.coverImage = localBean.coverImage
                        }
                        // This log runs whenever a local record exists, even when the SDK cover
                        // was kept.
                        Log.d(
                            TAG,
                            "convertDramaList2 替换封面:${localBean.coverImage}"
                        )
                    }
                    resultList.add(it)
                    Log.d(TAG, "convertDramaList3 dramaBean=${it.toJsonString()}")
                }
            }
            // Switching to the main thread here means every success callback built on
            // convertDramaList runs on the main thread.
            withContextMain {
                block.invoke(resultList)
            }
        }
    }

    /**
     * The id is wrapped in a one-element list. A null or non-numeric id such as "abc" becomes 0
     * and is still sent to the SDK rather than rejected here.
     */
    override fun requestDrama(
        dramaId: String?,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        val ids = mutableListOf<Long>()
        ids.add(dramaId?.toLongOrNull() ?: 0)
        requestDrama(ids, scope, callback)
    }


    override fun requestAllDrama(
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(TAG, "requestAllDrama  page = $page, count = $count")
        // Both flags must be true. Otherwise the callback gets -404 at once and no SDK or local
        // query is made.
        if (!DJXSdk.isStartSuccess() || !CSJInitUtil.initDJXSuccess) {
            //sdk未初始化完成
            callback?.onError(-404, "SDK未初始化成功")
            return
        }
        DJXSdk.service().requestAllDrama(page, count, true, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dataList: MutableList<DJXDrama>?, info: MutableMap<String, Any>?) {
                Log.d(TAG, "requestAllDrama request success, drama size = ${dataList?.size}")
                convertDramaList(dataList) {
                    callback?.onSuccess(DramaResultData().apply {
                        // The elvis binds before >=, so this reads (size or 0) >= count. With
                        // count 20, 20 returned items give hasMore true and 15 give false. The
                        // size is taken before conversion drops any items.
                        this.hasMore = dataList?.size ?: 0 >= count
                        resultList = it
                    }, info)
                }
            }

            override fun onError(code: Int, msg: String?) {
                Log.d(TAG, "requestAllDrama request failed, code = $code, msg = $msg")
                (scope ?: GlobalScope).launchDefaultCatch {
                    // The fallback runs in the caller's scope, or GlobalScope when none is given,
                    // and reads the same page and count from rows tagged "CSJ".
                    val localList = RoomDb.mDramaDao.getDramaList(
                        page,
                        count,
                        "CSJ"
                    )
                    withContextMain {
                        // Only a null result reports the SDK error. An empty local list is
                        // delivered as a success with no items and hasMore false for any positive
                        // count. Local results carry null info.
                        if (localList != null) {
                            callback?.onSuccess(DramaResultData().apply {
                                this.hasMore = localList?.size ?: 0 >= count
                                resultList = localList
                            }, null)
                        } else {
                            callback?.onError(code, msg)
                        }
                    }
                }
            }

        })
    }

    override fun requestDramaByCategory(
        category: String?,
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(
            TAG,
            "requestDramaByCategory1 request, category = ${category},page = $page, count=$count"
        )
        // A category that is isNull() is treated as "all dramas" and delegated to requestAllDrama,
        // which repeats the SDK readiness check.
        if (category.isNull()) {
            //分类为空时，默认取所有剧
            requestAllDrama(page, count, scope, callback)
            return
        }
        if (!DJXSdk.isStartSuccess() || !CSJInitUtil.initDJXSuccess) {
            //sdk未初始化完成
            callback?.onError(-404, "SDK未初始化成功")
            return
        }
        DJXSdk.service().requestDramaByCategory(category, page, count, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dataList: MutableList<DJXDrama>?, info: MutableMap<String, Any>?) {
                Log.d(
                    TAG,
                    "requestDramaByCategory request success, drama size = ${dataList?.size}"
                )
                convertDramaList(dataList) {
                    callback?.onSuccess(DramaResultData().apply {
                        this.hasMore = dataList?.size ?: 0 >= count
                        resultList = it
                    }, info)
                }
            }

            override fun onError(code: Int, msg: String?) {
                Log.d(TAG, "requestDramaByCategory request failed, code = $code, msg = $msg")
                (scope ?: GlobalScope).launchDefaultCatch {
                    // The local fallback filters by the same category, in addition to page, count
                    // and the "CSJ" tag.
                    val localList = RoomDb.mDramaDao.getDramaList(
                        page, count, "CSJ",
                        category.toString()
                    )
                    withContextMain {
                        if (localList != null) {
                            callback?.onSuccess(DramaResultData().apply {
                                this.hasMore = localList?.size ?: 0 >= count
                                resultList = localList
                            }, null)
                        } else {
                            callback?.onError(code, msg)
                        }
                    }
                }
            }

        })
    }

    override fun searchDrama(
        keyword: String?,
        isFuzzy: Boolean,
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(
            TAG,
            "searchDrama1 request failed, keyword = $keyword, isFuzzy = $isFuzzy, page = $page, count = $count"
        )
        // The search keyword is not checked here. A null keyword still reaches the SDK.
        if (!DJXSdk.isStartSuccess() || !CSJInitUtil.initDJXSuccess) {
            //sdk未初始化完成
            callback?.onError(-404, "SDK未初始化成功")
            return
        }
        DJXSdk.service().searchDrama(keyword, isFuzzy, page, count, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dataList: MutableList<DJXDrama>?, info: MutableMap<String, Any>?) {
                Log.d(
                    TAG,
                    "searchDrama request success, drama size = ${dataList?.size}"
                )
                // Passing keyword filters the SDK results by title even when isFuzzy is true, and
                // a null keyword disables the filter. hasMore still uses the unfiltered size. For
                // example, with count 10, 10 returned items of which 4 match give 4 results with
                // hasMore true.
                convertDramaList(dataList, keyword) {
                    callback?.onSuccess(DramaResultData().apply {
                        this.hasMore = dataList?.size ?: 0 >= count
                        resultList = it
                    }, info)
                }
            }

            override fun onError(code: Int, msg: String?) {
                Log.d(TAG, "searchDrama request failed, code = $code, msg = $msg")
                (scope ?: GlobalScope).launchDefaultCatch {
                    // The local fallback searches by keyword as a string. In Kotlin, toString on a
                    // null keyword yields "null".
                    val localList = RoomDb.mDramaDao.getDramaList(
                        page, count, "CSJ",
                        keyword = keyword.toString()
                    )
                    withContextMain {
                        if (localList != null) {
                            callback?.onSuccess(DramaResultData().apply {
                                this.hasMore = localList?.size ?: 0 >= count
                                resultList = localList
                            }, null)
                        } else {
                            callback?.onError(code, msg)
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches specific dramas by id. The success path sets only resultList, so hasMore keeps
     * whatever default DramaResultData has.
     */
    override fun requestDrama(
        dramaIds: List<Long>?,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(
            TAG,
            "requestDrama1 request, dramaIds = $dramaIds"
        )
        if (!DJXSdk.isStartSuccess() || !CSJInitUtil.initDJXSuccess) {
            //sdk未初始化完成
            callback?.onError(-404, "SDK未初始化成功")
            return
        }
        DJXSdk.service().requestDrama(dramaIds, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dataList: MutableList<DJXDrama>?, info: MutableMap<String, Any>?) {
                Log.d(TAG, "requestDrama request success, drama size = ${dataList?.size}")
                convertDramaList(dataList) {
                    callback?.onSuccess(DramaResultData().apply {
                        resultList = it
                    }, info)
                }
            }

            override fun onError(code: Int, msg: String?) {
                Log.d(TAG, "requestDrama request failed, code = $code, msg = $msg")
                // Without ids there is nothing to look up locally, so the SDK error is passed
                // straight through.
                if (dramaIds.isNullOrEmpty()) {
                    callback?.onError(code, msg)
                } else {
                    (scope ?: GlobalScope).launchDefaultCatch {
                        // Only the first id is looked up locally. For ids [5, 9] the fallback
                        // returns at most drama 5, always with hasMore false.
                        val localDrama = RoomDb.mDramaDao.getDramaById(
                            dramaIds.get(0).toString(),
                            "CSJ"
                        )
                        withContextMain {
                            if (localDrama != null) {
                                callback?.onSuccess(DramaResultData().apply {
                                    hasMore = false
                                    resultList = mutableListOf(localDrama)
                                }, null)
                            } else {
                                callback?.onError(code, msg)
                            }
                        }
                    }
                }
            }

        })
    }
}
