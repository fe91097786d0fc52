/*
 * Picks a per-source factory, widget and SDK initializer from a source string (CSJ, KS, API) and
 * runs two sync paths. requestDramaData fetches a video list, rebuilds an in-memory DramaBean list
 * under a lock and saves each item to Room; getSyncDramaData reads that list and returns null
 * while a rebuild runs. syncDramaData gates an upload on an in-progress map, a one-minute interval
 * since the last stored time and a user-id allowlist. uploadDrama then pages through the factory,
 * uploading and inserting each page, and schedules the next page or a retry. Most public methods
 * are @Synchronized, but their callbacks and coroutines run later, outside that lock.
 */
package com.net.hlvideo.drama

import android.app.Application
import android.util.Log
import app.drama.db.DramaDaoExtensions
import com.bytedance.sdk.djx.DJXSdk
import com.net.common.ext.request
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.network.Request
import com.net.common.room.RoomDb
import com.net.common.util.TimeUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.drama.factory.ApiDramaFactory
import com.net.hlvideo.drama.factory.CSJDramaFactory
import com.net.hlvideo.drama.factory.IDramaFactory
import com.net.hlvideo.drama.factory.KSDramaFactory
import com.net.hlvideo.drama.init.CSJInitUtil
import com.net.hlvideo.drama.init.KSInitUtil
import com.net.hlvideo.drama.widget.CSJDramaWidget
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.drama.widget.KSDramaWidget
import com.net.hlvideo.drama.widget.VideoDramaWidget
import com.cyvozo.ext.launchDefaultCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Collections

object DramaManager {
    const val TAG = "DramaManager"

    const val SOURCE_TYPE_SUPPORT = "CSJ,KS"
    const val SOURCE_TYPE_CSJ = "CSJ"
    const val SOURCE_TYPE_API = "API"
    const val SOURCE_TYPE_KS = "KS"
    /**
     * Pages are zero-based here, but requestAllDrama gets page + 1, so local page 0 asks for page
     * 1.
     */
    private const val UPLOAD_PAGE_SIZE = 10

    @Synchronized
    fun factory(sourceType: String?): IDramaFactory {
        // Each call builds a new factory, and a null or unknown source falls back to
        // ApiDramaFactory.
        return when (sourceType) {
            SOURCE_TYPE_CSJ -> CSJDramaFactory()
            SOURCE_TYPE_API -> ApiDramaFactory()
            SOURCE_TYPE_KS -> KSDramaFactory()
            else -> ApiDramaFactory()
        }
    }

    fun widget(sourceType: String?): IDramaWidget {
        // Unlike factory, a null or unknown source falls back to the CSJ widget, not the API one.
        return when (sourceType) {
            SOURCE_TYPE_CSJ -> CSJDramaWidget()
            SOURCE_TYPE_API -> VideoDramaWidget()
            SOURCE_TYPE_KS -> KSDramaWidget()
            else -> CSJDramaWidget()
        }
    }

    /**
     * Stays true while the list is being rebuilt, so getSyncDramaData can return null without
     * waiting on the lock.
     */
    @Volatile
    private var syncDramaListFlag: Boolean = false
    /**
     * Keyed by source type, null included; true from the start of an upload chain until it
     * finishes or gives up.
     */
    @Volatile
    private var syncUpLoadingMap: MutableMap<String?, Boolean> =
        Collections.synchronizedMap(mutableMapOf())
    @Volatile
    private var syncDramaList: MutableList<DramaBean> =
        Collections.synchronizedList(mutableListOf())
    /**
     * Guards both the clear-and-refill and the lookup, so a lookup never walks a half-built list.
     */
    private val syncDramaListLock = Any()

    @Synchronized
    fun requestDramaData() {
        // The response is handled later on Dispatchers.Default, so @Synchronized here only covers
        // starting the request.
        Request.getVideoData().request { data ->
            CoroutineScope(Dispatchers.Default).launchDefaultCatch { //异步处理返回数据
                synchronized(syncDramaListLock) {
                    syncDramaListFlag = true
                    // The old list is dropped before refilling, and null data leaves it empty.
                    syncDramaList.clear()
                    data?.forEach { drama ->
                        val bean = DramaBean.newInstance(drama)
                        if (bean != null) {
                            syncDramaList.add(bean)
                        }
                        // Every returned item's cover is written to a stored row, even one that
                        // DramaBean.newInstance turned into null; a new item is inserted.
                        DramaDaoExtensions.saveUploadedDrama(RoomDb.mDramaDao, drama)
                    }
                    syncDramaListFlag = false
                }
            }
        }
    }

    @Synchronized
    fun syncDramaData(sourceType: String?) {
        //是否已经在同步中
        val syncFlag = syncUpLoadingMap[sourceType] ?: false
        Log.d(TAG, "syncDramaData:${sourceType}, syncFlag = ${syncFlag}")
        if (syncFlag) return
        //是否需要同步
        val lastUploadDramaTime = DataStoreManager.uploadDramaTimeMap[sourceType] ?: 0L
        val nowTimeMs = System.currentTimeMillis()
        Log.d(
            TAG,
            "syncDramaData:${sourceType}, lastUploadDramaTime = ${TimeUtil.getMsDefault(lastUploadDramaTime)}"
        )
        // Example: last upload at 10:00:00 and now 10:00:45 gives 45000 ms, which is under 60000,
        // so nothing is uploaded.
        if (nowTimeMs - lastUploadDramaTime < 60_000L) {
            Log.d(TAG, "syncDramaData:${sourceType}, 距离上次同步时间小于1分钟")
            return
        }
        //是否有权限上传
        val dataUserIds = DataStoreManager.globalConfig.upload_video_list_user_id?.split(",")
        Log.d(TAG, "syncDramaData:${sourceType}, userIds = ${dataUserIds}")
        if (dataUserIds.isNullOrEmpty() || (!dataUserIds.contains(UserManager.getUserID()))) {
            return
        }
        uploadDrama(sourceType)
    }

    @Synchronized
    fun uploadDrama(sourceType: String?, page: Int = 0, retryCount: Int = 1) {
        // Set before the request and cleared only when the last page succeeds or retries run out,
        // which blocks repeat syncs of the same source meanwhile.
        syncUpLoadingMap[sourceType] = true
        factory(sourceType).requestAllDrama(page + 1, UPLOAD_PAGE_SIZE, null,
            object : IDramaFactory.IDramaCallback {
                override fun onSuccess(resultData: DramaResultData?, info: Map<String, Any>?) {
                    val dramaSize = resultData?.resultList?.size ?: 0
                    Log.d(
                        TAG,
                        "uploadDrama:${sourceType}-${page} request success, retryCount = ${retryCount}, dramaSize = ${dramaSize}, hasMore = ${resultData?.hasMore}"
                    )
                    Request.uploadVideoData(resultData?.resultList).request {}
                    //记录本页短剧信息并存入本地数据库
                    val sbCsj = StringBuilder()
                    val sbKs = StringBuilder()
                    // This is the absolute index of the page's first item; for example, page 2
                    // gives 20, so index 3 is logged as item 23.
                    val dramaNo = page * UPLOAD_PAGE_SIZE
                    CoroutineScope(Dispatchers.Default).launchDefaultCatch {
                        resultData?.resultList?.forEachIndexed { index, drama ->
                            if (sourceType == SOURCE_TYPE_CSJ) {
                                sbCsj.append("短剧序号：${index + dramaNo},短剧id:${drama.id}, 名称:${drama.title}, 类别:${drama.type}, 总集数:${drama.total}, 状态:${drama.status}, 封面:${drama.coverImage}")
                                sbCsj.append("\n")
                            } else {
                                sbKs.append("短剧序号：${index + dramaNo},短剧id:${drama.id}, 名称:${drama.title}, 类别:${drama.type}, 总集数:${drama.total}, 状态:${drama.status}, 封面:${drama.coverImage}")
                                sbKs.append("\n")
                            }
                            // Rows are inserted in a background coroutine, so the next page can be
                            // requested before this page's inserts finish.
                            RoomDb.mDramaDao.insertIgnore(drama)
                        }
                    }
                    // The next page starts after one second with retryCount back at its default of
                    // 1, so each page gets its own retry budget.
                    if (resultData?.hasMore == true) {
                        CoroutineScope(Dispatchers.Default).launch {
                            delay(1000)
                            uploadDrama(sourceType, page + 1)
                        }
                    } else {
                        // This assumes every earlier page was full; for example, a last page 2
                        // with 4 items gives 2*10+4 = 24.
                        val totalSize = page * UPLOAD_PAGE_SIZE + dramaSize
                        val tips = "短剧数据同步成功:${sourceType}, 每页${UPLOAD_PAGE_SIZE}条, 共${page + 1}页, 共${totalSize}条"
                        Log.d(
                            TAG,
                            "uploadDrama:${sourceType}-${page} request success, ${tips}"
                        )
                        // The time written here is what syncDramaData reads for its one-minute
                        // check.
                        DataStoreManager.uploadDramaTimeMap =
                            DataStoreManager.uploadDramaTimeMap.apply {
                                set(sourceType ?: "", System.currentTimeMillis())
                            }
                        syncUpLoadingMap[sourceType] = false
                        // KS counts as initialized only when the final page returned at least one
                        // drama.
                        if (sourceType == SOURCE_TYPE_KS && dramaSize > 0) {
                            KSInitUtil.initSuccess = true
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    Log.d(
                        TAG,
                        "uploadDrama:${sourceType}-${page} request failed, retryCount = ${retryCount}, code = ${code}, msg = ${msg}"
                    )
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(1000)
                        // retryCount starts at 1, so attempts numbered 1 to 3 fail into a retry
                        // and the fourth failure gives up: four tries per page. Giving up leaves
                        // the stored time unchanged, so the next sync is not held back by the
                        // one-minute check.
                        if (retryCount > 3) {
                            syncUpLoadingMap[sourceType] = false
                        } else {
                            uploadDrama(sourceType, page, retryCount + 1)
                        }
                    }
                }
            })
    }

    @Synchronized
    fun getSyncDramaData(dramaId: String, sourceType: String): DramaBean? {
        // The flag is read outside the lock, so a caller during a rebuild gets null instead of
        // blocking.
        if (syncDramaListFlag) return null
        return synchronized(syncDramaListLock) {
            // The id is matched as text against the bean's id, and the source type must also
            // match.
            syncDramaList.firstOrNull { (dramaId == "${it.id}") && (sourceType == it.sourceType) }
        }
    }

    @Synchronized
    fun init(application: Application, sourceType: String? = null) {
        // A null or unrecognized source initializes both SDKs.
        when (sourceType) {
            DramaManager.SOURCE_TYPE_CSJ -> {
                CSJInitUtil.init(application)
            }

            DramaManager.SOURCE_TYPE_KS -> {
                KSInitUtil.init(application)
            }

            else -> {
                CSJInitUtil.init(application)
                KSInitUtil.init(application)
            }
        }
    }

    /**
     * This method is not synchronized, and API or any other source always reports false.
     */
    fun initSuccess(sourceType: String?): Boolean {
        return if (sourceType == SOURCE_TYPE_CSJ) {
            // CSJ needs both the SDK start state and CSJInitUtil's own flag to be true.
            DJXSdk.isStartSuccess() && CSJInitUtil.initDJXSuccess
        } else if (sourceType == SOURCE_TYPE_KS) {
            KSInitUtil.initSuccess
        } else {
            false
        }
    }
}
