/*
 * Loads a paged drama list for a home tab, regroups the items into pairs and publishes them
 * through a single-shot live event. For the "triple" style, the first page also waits for a banner
 * request and puts the banner ahead of the pairs. Callers pass firstLoad true to restart at page 1
 * and false to load the next page. Tab categories load separately into tabListData.
 */
package com.net.hlvideo.ui.review

import android.app.Application
import com.net.common.base.MBBaseViewModel
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.net.hlvideo.bean.ReviewDramaListDoubleBean
import com.cyvozo.bean.XThemeBannerModuleBean
import com.xy.xframework.command.SingleLiveEvent

class ReviewDramaHomeViewModel(application: Application) :

    MBBaseViewModel(application) {

    /**
     * Pages received so far; the request asks for listPage + 1, so 0 means page 1 is next.
     */
    var listPage: Int = 0

    var noMoreData = false

    //剧集列表数据
    val mDramaMultipleListData by lazy { SingleLiveEvent<MutableList<Any>>() }
    val tabListData by lazy { SingleLiveEvent<HaoLuHomeVideoTabBean>() }

    private var listPageSize = 20

    var bannerBean: XThemeBannerModuleBean? = null

    /**
     * True before any load, on error, or when the banner has no images.
     */
    var bannerDataIsNull = true

    private var mPageCode = "dramaHomePage"

    /**
     * Runs callBack on both success and error (with null on error), so the list that waits on it
     * is still published when the banner fails.
     */
    private fun getResourceBannerData(callBack: ((XThemeBannerModuleBean?) -> Unit)? = null) {
        Request.getModuleList(mPageCode)
            .request(this@ReviewDramaHomeViewModel, error = {
                bannerBean = null
                bannerDataIsNull = true
                callBack?.invoke(null)
            }) {
                bannerBean = it?.bannerItem
                // A missing bannerItem makes the chain null, which also counts as empty here.
                bannerDataIsNull = it?.bannerItem?.appResourceImageVoList.isNullOrEmpty()
                callBack?.invoke(it?.bannerItem)
            }
    }

    /**
     * 处理横向的格式，将一行的数据数量处理成一行显示两个
     */
    internal fun handleDoubleList(resultList: MutableList<ReviewDramaDetailBean>): MutableList<Any> {
        val list: MutableList<Any> = mutableListOf()
        var bean = ReviewDramaListDoubleBean()
        // Fills a bean until it holds two items, and the last index flushes a leftover; for
        // example, 5 items give beans of 2, 2 and 1, and an empty input gives an empty list.
        resultList.forEachIndexed { i, it ->
            bean.listDouble.add(it)
            if (bean.listDouble.size == 2 || i == resultList.size - 1) {
                list.add(bean)
                bean = ReviewDramaListDoubleBean()
            }
        }
        return list
    }

    /**
     * 获取首页顶部的分类列表
     */
    fun getHomeTabCategoryList() {
        Request.getHaoLuHomeVideoTab().request(this@ReviewDramaHomeViewModel) {
            tabListData.value = it
        }
    }

    /**
     * @param categoryId the type of tab in the homePage
     * @param uiStyleCode the type of ui
     */
    fun getReviewCategoryVideoList(uiStyleCode: String?, firstLoad: Boolean, categoryId: String?) {
        if (firstLoad) {
            listPage = 0
        }
        listPageSize = if (uiStyleCode == "triple") {
            // Every page of the "triple" style asks for 19 items instead of 20, so the pages follow
            // on; on the first page the banner fills the remaining slot at the head of the list.
            19
        } else {
            20
        }
        // If the response has no list, nothing is published, though the page counter still
        // advances.
        Request.getReviewCategoryVideoList(listPage + 1, listPageSize, categoryId)
            .request(this@ReviewDramaHomeViewModel, error = {
            }
            ) {
                // Advanced only on success, so a failed request is retried with the same page
                // number.
                listPage += 1
                it?.list?.let { list ->
                    if (uiStyleCode == "triple") {
                        // Only later pages that are not a first load skip the banner and are
                        // published at once.
                        if (listPage != 1 && !firstLoad) {
                            // 不是第一次请求，正常回调数据
                            val resultList = handleDoubleList(list)
                            mDramaMultipleListData.value = resultList
                            return@request
                        }
                        // 首次加载时先取横幅，再与列表一起回调
                        getResourceBannerData { banner ->
                            val resultList = handleDoubleList(list)
                            // The banner sits at index 0 ahead of the pair beans, which is why the
                            // list holds Any.
                            banner?.let { resultList.add(0, it) }
                            mDramaMultipleListData.value = resultList
                        }
                    } else {
                        // Other styles are also regrouped into pairs, with no banner.
                        val resultList = handleDoubleList(list)
                        mDramaMultipleListData.value = resultList
                    }
                }
            }
    }
}
