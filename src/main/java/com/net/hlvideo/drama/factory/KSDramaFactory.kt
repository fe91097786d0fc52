/*
 * Adapts the Kuaishou tube SDK to IDramaFactory. Each SDK request takes a tube page from
 * KSInitUtil and destroys it in whichever listener callback fires. Successful results are
 * converted into DramaBean lists on a background coroutine and handed back on the main thread.
 * Failed SDK calls fall back to Room rows tagged "KS". Category requests reuse the full-list path,
 * search always answers with an empty list, and the string-id overload validates the id before
 * delegating to the list overload.
 */
package com.net.hlvideo.drama.factory

import android.util.Log
import app.drama.db.getDramaList
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import com.net.common.ext.isNull
import com.net.common.room.RoomDb
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.drama.init.KSInitUtil
import com.cyvozo.ext.launchDefaultCatch
import com.cyvozo.ext.withContextMain
import com.xy.common.ext.toJsonString
import app.drama.base.callback.ext.notifyDramaResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * 快手短剧
 */
class KSDramaFactory : IDramaFactory {
    private val TAG = "KSDramaFactory"

    override fun requestAllDrama(
        page: Int, count: Int, scope: CoroutineScope?, callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(TAG, "requestAllDrama1  page = $page, count = $count")
        // When no tube page is available, the error is reported synchronously with code -404 and
        // no SDK request is made.
        val ksTubePage = KSInitUtil.getKSTubePage() ?: run {
            callback?.onError(-404, "SDK未初始化成功")
            return
        }
        ksTubePage.requestTube(page, count, object : KSTubeLoadListener {
            override fun onError(code: Int, msg: String) {
                // The page is destroyed first in both callbacks, so each tube page object serves
                // exactly one request.
                ksTubePage.destroy()
                Log.d(TAG, "requestAllDrama2 request failed, code = $code, msg = $msg")
                // 兼容本地缓存
                (scope ?: GlobalScope).launchDefaultCatch {
                    val list = RoomDb.mDramaDao.getDramaList(page, count, "KS")
                    Log.d(TAG, "requestAllDrama3 request 查找本地数据库 list= $list")
                    withContextMain {
                        // A non-null list, even an empty one, is reported as success; only a null
                        // result forwards the SDK's own code and message.
                        if (list != null) {
                            callback?.onSuccess(DramaResultData().apply {
                                // The page counts as full when the stored rows reach the requested
                                // count: count 20 with 20 rows gives true, while 12 rows gives
                                // false.
                                hasMore = list.size >= count // 是否还有更多
                                resultList = list
                            }, null)
                        } else {
                            callback?.onError(code, msg)
                        }
                    }
                }
            }

            override fun onSuccess(tubeResult: KSTubeResult) {
                Log.d(TAG, "requestAllDrama2 request success, drama size = ${tubeResult.tubeList?.size}, hasMore=${tubeResult.hasMore}")
                ksTubePage.destroy()
                // 转换为统一的数据结构
                tubeResult.tubeList.convertDramaList {
                    callback?.apply {
                        val data = DramaResultData().also { result ->
                            result.hasMore = tubeResult.hasMore // 是否还有更多
                            result.resultList = it
                        }
                        notifyDramaResult(data)
                    }
                }
            }
        })
    }

    override fun requestDrama(
        dramaIds: List<Long>?, scope: CoroutineScope?, callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(TAG, "requestDrama1 request, dramaIds = $dramaIds")
        // The start time is used only to log how long the SDK request took.
        val begin = System.currentTimeMillis()
        val ksTubePage = KSInitUtil.getKSTubePage() ?: run {
            callback?.onError(-404, "SDK未初始化成功")
            return
        }
        ksTubePage.requestTube(dramaIds, object : KSTubeLoadListener {
            override fun onError(code: Int, msg: String) {
                val time = System.currentTimeMillis() - begin
                Log.d(TAG, "requestDrama2 request failed, time= $time, code = $code, msg = $msg")
                Log.d(TAG, "1、requestTube onError code:$code, msg:$msg")
                ksTubePage.destroy()
                // 兼容本地缓存
                if (!dramaIds.isNullOrEmpty()) {
                    val dramaId = dramaIds[0]
                    (scope ?: GlobalScope).launchDefaultCatch {
                        val result = RoomDb.mDramaDao.getDramaById(dramaId.toString(), "KS")
                        Log.d(TAG, "requestDrama3 request 查找本地数据库 result = $result")
                        withContextMain {
                            if (result != null) {
                                callback?.onSuccess(DramaResultData().apply {
                                    // A cached fallback is always a single-item result, so hasMore
                                    // is fixed to false.
                                    hasMore = false
                                    resultList = arrayListOf<DramaBean>().apply {
                                        add(result)
                                    }
                                }, null)
                            } else {
                                callback?.onError(code, msg)
                            }
                        }
                    }
                } else {
                    callback?.onError(code, msg)
                }
            }

            override fun onSuccess(tubeResult: KSTubeResult) {
                val time = System.currentTimeMillis() - begin
                Log.d(TAG, "requestDrama2 request success, time= $time, drama size = ${tubeResult.tubeList?.size}, hasMore=${tubeResult.hasMore}")
                ksTubePage.destroy()
                // 转换为统一的数据结构
                tubeResult.tubeList.convertDramaList(true) {
                    callback?.apply {
                        val data = DramaResultData().also { result ->
                            result.hasMore = tubeResult.hasMore // 是否还有更多
                            result.resultList = it
                        }
                        notifyDramaResult(data)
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
        // The category argument is dropped, so category requests return the same pages as
        // requestAllDrama.
        requestAllDrama(page, count, scope, callback)
    }

    override fun searchDrama(
        keyword: String?, isFuzzy: Boolean, page: Int, count: Int, scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(
            TAG, "searchDrama1 request, keyword = $keyword, isFuzzy=$isFuzzy, page = $page, count=$count"
        )

        // 返回空列表
        callback?.notifyDramaResult(DramaResultData().apply {
            hasMore = false
            resultList = arrayListOf()
        })
    }

    override fun requestDrama(
        dramaId: String?,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(TAG, "requestDrama request, dramaId = $dramaId")
        val id = dramaId?.toLongOrNull()
        // Non-numeric input becomes null and is rejected here: "abc" and "0" both fail, while
        // "123" is wrapped as [123] and sent to the list overload.
        if (id == null || id == 0L) {
            callback?.onError(-404, "参数错误: 短剧id为空或者为0")
            return
        }
        requestDrama(arrayListOf(id), scope, callback)
    }


    /**
     * 将快手短剧数据[ KSTubeChannelData]，转为统一的数据结构
     * @param queryDB 是否查询数据库
     */
    fun List<KSTubeChannelData>?.convertDramaList(
        queryDB: Boolean = false, block: (MutableList<DramaBean>) -> Unit
    ) {
        //开启协程
        CoroutineScope(Dispatchers.Default).launchDefaultCatch {
            // The work runs in a new Default-dispatcher scope that is not tied to any caller's
            // scope; a null receiver produces an empty list that is still delivered to block.
            val list = arrayListOf<DramaBean>()
            this@convertDramaList?.forEach {
                Log.d(TAG, "convertDramaList1 item=$it")
                val dramaBean = DramaBean.newInstance(it)
                // Items that DramaBean.newInstance turns into null are silently dropped, so the
                // output can be shorter than the SDK list.
                if (dramaBean != null) {
                    // 使用同步数据中的封面替换(不影响数据库源数据)
                    val bean = DramaManager.getSyncDramaData(it.tubeId.toString(), "KS")
                    if (bean != null) {
                        Log.d(TAG, "convertDramaList2 localBean=$bean")
                        if (bean.coverImage.isNull().not()) {
                            dramaBean.coverImage = bean.coverImage
                        }
                        Log.d(TAG, "convertDramaList2 替换封面:${bean.coverImage}")
                    }
                    // 是否查询数据库
                    if (queryDB) {
                        val result = RoomDb.mDramaDao.getDramaById(it.tubeId.toString(), "KS")
                        // The episode list is copied only when a stored row exists and reports
                        // isAvailable; otherwise the SDK-built bean keeps its own.
                        val isExist = result?.isAvailable() == true
                        if (isExist) {
                            dramaBean.episodeNumList = result!!.episodeNumList
                        }
                    }
                    list.add(dramaBean)
                    Log.d(TAG, "convertDramaList3 dramaBean=${dramaBean.toJsonString()}")
                }
            }
            // block is invoked once on the main thread after the whole loop finishes, even when no
            // items survive.
            withContextMain {
                block.invoke(list)
            }
        }
    }


}
