/*
 * Loads pages of drama items from a source-specific factory into LiveData, and fetches VIP page
 * parameters. getDramaResource shares listPage and noMoreData across calls: each successful page
 * advances listPage, so the next call asks for the following page. Failed requests are retried
 * after a one-second delay with a higher retry count, until the limit is reached and an empty list
 * is posted. getVipPageParams hands the request result, or null on error, to an optional callback.
 */
package com.net.hlvideo.ui.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.net.common.MyApplication
import com.net.common.base.MBBaseViewModel
import com.net.common.ext.request
import com.net.common.manager.NetServiceManager
import com.net.common.network.HeadInterceptor
import com.net.common.network.Request
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.bean.DramaVipParamsBean
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.drama.factory.IDramaFactory
import com.zalrotia.xad.XAdManager
import e.h.a.o
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 超级VIP短剧 ViewModel
 */
class SuperVipDramaViewModel(application: Application) : MBBaseViewModel(application) {
    
    /**
     * Page size sent with every list request.
     */
    private val listPageSize = 20
    /**
     * Number of pages already loaded; requests ask for listPage + 1, so after a reset to 0 the
     * first page requested is 1.
     */
    var listPage = 0
    var noMoreData = false
    var mDramaListData = MutableLiveData<List<DramaBean>>()

    /**
     * 获取短剧列表
     * @param videoSourceFrom 视频源头
     * @param category 分类
     * @param firstLoad 是否首次加载
     * @param retryCount 重试次数
     */
    fun getDramaResource(
        category: String?,
        videoSourceFrom: String? = "KS",
        firstLoad: Boolean,
        retryCount: Int = 1
    ) {
        // Only a first load restarts paging; other calls continue from the last page counted.
        if (firstLoad) listPage = 0
        DramaManager.factory(videoSourceFrom).requestDramaByCategory(
            category, listPage + 1, listPageSize, viewModelScope,
            object : IDramaFactory.IDramaCallback {
                override fun onError(code: Int, msg: String?) {
                    // A -404 that is still failing after the sixth attempt re-initialises the ad
                    // SDK and DramaManager and publishes an empty list, so observers can stop
                    // loading on that path.
                    if (code == -404) {
                        if (retryCount > 5) {
                            o.i("网络异常，正在重试")
                            XAdManager.initAd(
                                MyApplication.instance,
                                "YOUR_AD_APP_ID", "YOUR_AD_SLOT_ID_1", "YOUR_AD_SLOT_ID_2",
                                NetServiceManager.domain, HeadInterceptor()
                            )
                            DramaManager.init(MyApplication.instance)
                            mDramaListData.value = ArrayList<DramaBean>()
                        } else {
                            // Each retry reuses the same category, source and firstLoad flag.
                            // Starting from retryCount 1, a request that keeps failing is tried
                            // with counts 2 to 6, so at most six requests are made in total.
                            viewModelScope.launch {
                                delay(1000L)
                                getDramaResource(category, videoSourceFrom, firstLoad, retryCount + 1)
                            }
                        }
                    } else {
                        if (retryCount > 5) {
                            o.i("获取短剧列表失败，请稍后重试")
                            mDramaListData.value = ArrayList<DramaBean>()
                        } else {
                            viewModelScope.launch {
                                delay(1000L)
                                getDramaResource(category, videoSourceFrom, firstLoad, retryCount + 1)
                            }
                        }
                    }
                }

                override fun onSuccess(resultData: DramaResultData?, info: Map<String, Any>?) {
                    // Only a non-empty result counts as a loaded page; hasMore decides whether
                    // later pages exist.
                    if (resultData != null && resultData.resultList.size > 0) {
                        noMoreData = !resultData.hasMore
                        listPage++
                        mDramaListData.value = resultData.resultList
                    } else {
                        // An empty result always posts an empty list. Paging state is left
                        // unchanged only when firstLoad is set and listPage equals 1; otherwise
                        // the list is marked finished and the counter still advances.
                        if (firstLoad && listPage == 1) {
                            mDramaListData.value = ArrayList<DramaBean>()
                        } else {
                            noMoreData = true
                            listPage++
                            mDramaListData.value = ArrayList<DramaBean>()
                        }
                    }
                }
            })
    }

    /**
     * The request runs with showToast false, so success and error go only to the callback. The
     * callback may be omitted.
     */
    fun getVipPageParams(callBack: ((DramaVipParamsBean?) -> Unit)? = null){
        Request.getVipPageParams().request(viewModel = this, showToast = false, error = {
            callBack?.invoke(null)
        }, successForData = {
            callBack?.invoke(it)
        })
    }
}
