/*
 * Builds the paged drama home feed. Each page of dramas comes from the factory chosen by the video
 * source and is turned into row beans for a single, triple or double layout, with feed ad rows
 * inserted at a configured spacing; the result is posted to mDramaMultipleListData. A call with
 * firstLoad true resets paging and ad counters through initFirstLoad before requesting, and every
 * request asks for listPage + 1. The first triple page also waits for module data, whose showcase
 * drives the placeholder flags. Separate requests fill the tab, recently browsed and search config
 * LiveData.
 */
package com.net.hlvideo.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalrotia.xad.XAdManager
import com.net.common.MyApplication
import com.net.common.base.MBBaseViewModel
import com.net.common.bean.FeedAdBean
import com.net.common.bean.ModuleData
import com.net.common.bean.SearchTextConfigBean
import com.net.common.ext.request
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.network.HeadInterceptor
import com.net.common.network.Request
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.net.hlvideo.bean.DramaListMultipleSecondBean
import com.net.hlvideo.bean.DramaListSingleBean
import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.RecentlyBrowserDramaBean
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.drama.factory.IDramaFactory
import com.cyvozo.bean.XThemeShowcaseBean
import com.xy.xframework.command.SingleLiveEvent
import e.h.a.o
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DramaHomeViewModel(application: Application) : MBBaseViewModel(application) {

    val mDramaMultipleListData by lazy { SingleLiveEvent<List<Any>>() }
    val tabListData by lazy { SingleLiveEvent<HaoLuHomeVideoTabBean>() }
    private var mRecentlyBrowserData = MutableLiveData<RecentlyBrowserDramaBean>()
    private var showCaseBean: XThemeShowcaseBean? = null
    /**
     * Holds the last page that was consumed, including an empty page that ends the list; 0 means
     * nothing is loaded yet, so the next request asks for page 1.
     */
    private var listPage: Int = 0
    /**
     * Twenty per page fits the triple layout, which splits its first page into blocks of ten and
     * ten.
     */
    private val listPageSize = 20
    private var noMoreData = false
    private var moduleDataIsNull = true

    /**
     * Defaults place the first ad at row 4 and then one after every 7 rows; initFirstLoad may
     * replace them from global config, and a value of zero or less turns ads off in addAdItem.
     */
    private var startADRow = 4
    private var intervalADRow = 7
    /**
     * Both counters are absolute positions across every page loaded since the last first load;
     * addAdItem turns them into offsets within the current page.
     */
    private var totalListRow = 0 //加入广告后的总条目
    private var countADRow = 0 //当前展示广告的位置

    private var mPageCode = "dramaHomePage"


    val searchConfigData by lazy { SingleLiveEvent<SearchTextConfigBean>() }
    /**
     * 填充广告位
     */
    fun addAdItem(itemList: MutableList<Any>, showFeedAd: String? = null) {

        // A showFeedAd of "0" skips ads for this call only; null or any other value keeps them.
        if (intervalADRow <= 0 || startADRow <= 0 || (showFeedAd == "0")) {
            return
        }
        // Worked case with start 4 and interval 7: a first page of 20 rows gets ads at 4, 12 and
        // 20, ends with 23 rows and countADRow at 28; on a second 20-row page the origin is 23, so
        // the first ad lands at offset 5.
        val originTotalListRow = totalListRow
        totalListRow += itemList.size

        while (countADRow < totalListRow) {
            val offset = countADRow - originTotalListRow
            // The offset is checked against the growing list because each insertion shifts later
            // rows; a slot past the page end is left for the next page.
            if (offset < itemList.size) {
                itemList.add(offset, FeedAdBean())
                // Counting the ad keeps totalListRow equal to the rows actually shown, so later ad
                // positions include earlier ads.
                totalListRow++
                countADRow += 1 + intervalADRow
            } else {
                break
            }
        }
    }

    fun getDramaResource(
            uiStyleCode: String?,
            category: String?,
            videoSourceFrom: String?,
            showFeedAd: String? = null,
            firstLoad: Boolean,
            retryCount: Int = 1
    ) {

        // The reset happens before the request, so a failed first load still leaves paging at page
        // 1.
        if (firstLoad) {
            listPage = 0
            initFirstLoad()
        }
        // The page number is captured by the callback; a retry computes it again from listPage.
        val page = listPage + 1;

        // The returned factory does the fetching and reports back through the callback on its own
        // schedule; all posting happens inside that callback.
        val iDramaFactory = DramaManager.factory(videoSourceFrom)
        iDramaFactory.requestDramaByCategory(
                category, page, listPageSize,
                viewModelScope
                , object : IDramaFactory.IDramaCallback {
            override fun onError(code: Int, msg: String?) {
                // With retryCount starting at 1, the request is made at most six times, one second
                // apart. After the last -404 the ad and drama services are set up again and an
                // empty list is posted, so observers can stop loading.
                if (code == -404) {
                    if (retryCount > 5) {
                        o.i("网络异常，正在重试")
                        XAdManager.initAd(
                            MyApplication.instance,
                            appAdId = "YOUR_AD_APP_ID",
                            splashDefaultAdId = "YOUR_BANNER_AD_ID",
                            splashAgainDefaultAdId = "YOUR_REWARD_AD_ID",
                            domain = NetServiceManager.domain,
                            headInterceptor = HeadInterceptor()
                        )
                        DramaManager.init(MyApplication.instance)
                        mDramaMultipleListData.value = ArrayList<Any>()
                    } else {
                        // Retries pass the same firstLoad, so each retry of a first load resets
                        // paging and ad counters again.
                        viewModelScope.launch {
                            delay(1000)
                            getDramaResource(
                                uiStyleCode,
                                category,
                                videoSourceFrom,
                                showFeedAd,
                                firstLoad,
                                retryCount + 1
                            )
                        }
                    }

                } else {
                    // Other error codes retry on the same schedule but only post an empty list
                    // after the last attempt, without touching paging state.
                    if (retryCount > 5) {
                        o.i("获取短剧列表失败：$msg($code)，请稍后重试")
                        mDramaMultipleListData.value = ArrayList<Any>()
                    } else {
                        viewModelScope.launch {
                            delay(1000)
                            getDramaResource(
                                uiStyleCode,
                                category,
                                videoSourceFrom,
                                showFeedAd,
                                firstLoad,
                                retryCount + 1
                            )
                        }
                    }
                }

            }

            override fun onSuccess(resultData: DramaResultData?, info: Map<String, Any>?) {

                if (resultData != null && resultData.resultList.size > 0) {
                    // Paging advances only when dramas arrived, so a failed or empty response does
                    // not skip a page.
                    noMoreData = !resultData.hasMore
                    listPage = page

                    // "single" and "triple" are matched exactly; any other code, null included,
                    // falls through to the double layout.
                    when (uiStyleCode) {
                        "single" -> {//单列
                            val singleList = handleSingleList(resultData.resultList)
                            addAdItem(singleList, showFeedAd)
                            mDramaMultipleListData.value = singleList
                        }

                        "triple" -> {//多样式

                            // listPage was just set to this page, so listPage == 1 means the
                            // response is page 1.
                            if (listPage == 1 || firstLoad) {//取showCaseBean
                                // The list is posted only after the module request ends; on error
                                // the callback gets null and the dramas still show without banner
                                // or showcase.
                                getModuleResourceData { moduleData ->
                                    val listMultiple = ArrayList<Any>()
                                    if (moduleData != null) {
                                        moduleData.bannerItem?.let { banner ->
                                            listMultiple.add(banner)
                                        }
                                        moduleData.indexShowcaseItem?.let { showcase ->
                                            listMultiple.add(showcase)
                                        }
                                    }
                                    // For 25 dramas: one block of dramas 0 to 9, one of 10 to 19,
                                    // then five single rows. No ads are added on this path, so the
                                    // ad counters stay unchanged.
                                    var size = resultData.resultList.size
                                    if (size > 0) {
                                        DramaListMultipleFirstBean().apply {
                                            listMultipleFirst = resultData.resultList.subList(
                                                0,
                                                size.coerceAtMost(10)
                                            )
                                            // Both flags read showCaseBean, which
                                            // getModuleResourceData sets before invoking this
                                            // callback.
                                            showPlaceHolder10dp = getShowPlace10dp()
                                            showPlaceHolder8dp = getShowPlace8dp()
                                            listMultiple.add(this)
                                        }
                                        if (size > 10) {
                                            DramaListMultipleSecondBean().apply {
                                                listMultipleSecond = resultData.resultList.subList(
                                                    10,
                                                    size.coerceAtMost(20)
                                                )
                                                listMultiple.add(this)
                                            }
                                        }
                                        if (size > 20) {
                                            val singleList = handleSingleList(
                                                resultData.resultList.subList(20, size)
                                            )
                                            listMultiple.addAll(singleList)
                                        }
                                    }
                                    mDramaMultipleListData.value = listMultiple
                                }
                            } else {
                                val singleList = handleSingleList(resultData.resultList)
                                addAdItem(singleList, showFeedAd)
                                mDramaMultipleListData.value = singleList
                            }
                        }

                        else -> {//双列
                            val listMultiple2 = ArrayList<Any>()
                            // Dramas are paired into rows, and an odd last one gets a row of its
                            // own: 5 dramas give rows of 2, 2 and 1. Ad positions then count rows,
                            // not dramas.
                            var bean = DramaListDoubleBean()
                            resultData.resultList.forEachIndexed { index, drama ->
                                bean.listDouble.add(drama)
                                if (bean.listDouble.size == 2 || index == resultData.resultList.size - 1) {
                                    listMultiple2.add(bean)
                                    bean = DramaListDoubleBean()
                                }
                            }
                            addAdItem(listMultiple2, showFeedAd)
                            mDramaMultipleListData.value = listMultiple2
                        }
                    }
                } else {
                    // Both branches post an empty list so observers can stop loading; only the
                    // second marks the end and consumes the page number.
                    if (firstLoad && listPage == 1) {
                        mDramaMultipleListData.value = ArrayList<Any>()
                    } else {
                        noMoreData = true
                        listPage = page
                        mDramaMultipleListData.value = ArrayList<Any>()
                    }
                }


            }
        })

    }

    private fun initFirstLoad() {
        // The expected format is "start@interval", for example "3@5" for a first ad at row 3 and
        // then one after every 5 rows.
        val app_new_home_ad_add_position = DataStoreManager.globalConfig.app_new_home_ad_add_position
        if (!app_new_home_ad_add_position.isNullOrEmpty() && app_new_home_ad_add_position.contains("@")) {
            try {
                val list = app_new_home_ad_add_position.split("@")
                if (list.size > 1) {
                    // A number that fails to parse is caught; if only the second part fails,
                    // startADRow changes while intervalADRow keeps its previous value. Without
                    // config, values from earlier loads or the defaults stay.
                    startADRow = list[0].toInt()
                    intervalADRow = list[1].toInt()
                }
            } catch (e: Exception) {
                val message = e.message
            }
        }
        totalListRow = 0 //加入广告后的总条目
        // The first ad goes at startADRow counted from the top of the whole list.
        countADRow = startADRow
        noMoreData = false
    }

    /**
     * 短剧单列布局处理
     * @param resultList MutableList<DramaBean>
     */
    fun handleSingleList(resultList: MutableList<DramaBean>): MutableList<Any> {
        val listMultiple = ArrayList<Any>()
        resultList.forEachIndexed { index, drama ->
            val uiColorStyle: String = when (index % 3) {
                1 -> {
                    "styleSecond"
                }
                2 -> {
                    "styleThird"
                }
                else -> "styleMain" //0
            }
            // The style is written onto the passed drama beans themselves, not onto copies.
            drama.uIColorStyle = uiColorStyle
            DramaListSingleBean().also {
                it.listSingle.add(drama)
                listMultiple.add(it)
            }
        }
        return listMultiple
    }


    /**
     * Results reach the caller only through the optional callback and the showCaseBean and
     * moduleDataIsNull fields.
     */
    fun getModuleResourceData(callback: ((data: ModuleData?) -> Unit)? = null){
        Request.getModuleList(mPageCode).request(
            this@DramaHomeViewModel,showLoading = false,
            error = {
                showCaseBean = null
                moduleDataIsNull = true
                callback?.invoke(null)
            },
            successForData = {
                showCaseBean = it?.indexShowcaseItem
                moduleDataIsNull = it == null || (it.indexShowcaseItem?.totalList.isNullOrEmpty()
                        && it.bannerItem?.appResourceImageVoList.isNullOrEmpty())

                callback?.invoke(it)
            }
        )
    }

    fun getHomeTabCategoryList() {
        Request.getHaoLuHomeVideoTab().request(
            this@DramaHomeViewModel, showLoading = false,
            successForData = {
                tabListData.value = it
            }
        )
    }

    //最近浏览短剧
    fun getRecentlyBrowserDrama() {
        Request.getRecentlyBrowserDrama().request(
            this@DramaHomeViewModel, showLoading = false,
            error = {
                mRecentlyBrowserData.value = null
            },
            successForData = {
                mRecentlyBrowserData.value = it
            }
        )
    }

    fun searchTextConfigData() {
        Request.searchTextConfigData().request(
            this@DramaHomeViewModel, showLoading = false,
            successForData = {
                searchConfigData.value = it
            }
        )
    }

    fun getShowPlace10dp(): Boolean {
        showCaseBean?.apply {
            // True when either the up or the down list holds more than two images; a null showcase
            // or two empty lists give false.
            if (downAppResourceImageList.isNullOrEmpty() && upAppResourceImageList.isNullOrEmpty()) {
                return false
            } else {
                if ((upAppResourceImageList?.size ?: 0) > 2) {
                    return true
                } else if ((downAppResourceImageList?.size ?: 0) > 2) {
                    return true
                }
            }
        }
        return false
    }

    fun getShowPlace8dp(): Boolean {
        showCaseBean?.apply {
            // True when one list holds two or fewer images, with null counting as zero, unless
            // both are empty; up 3 with down missing makes this and getShowPlace10dp both true,
            // while 3 and 3 give false here.
            if (downAppResourceImageList.isNullOrEmpty() && upAppResourceImageList.isNullOrEmpty()) {
                return false
            } else {
                if ((upAppResourceImageList?.size ?: 0) <= 2) {
                    return true
                } else if ((downAppResourceImageList?.size ?: 0) <= 2) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Replacing the showcase changes what both placeholder flags return on the next build of a
     * first triple page.
     */
    fun setShowCaseBean(showCaseBean: XThemeShowcaseBean?) {
        this.showCaseBean = showCaseBean
    }

    fun getShowCaseBean(): XThemeShowcaseBean? = showCaseBean


    /**
     * The next getDramaResource call without firstLoad requests this value plus one.
     */
    fun setListPage(mListPage: Int) {
        this.listPage = mListPage
    }

    fun getListPage(): Int = listPage


    fun setNoMoreData(mNoMoreData: Boolean) {
        this.noMoreData = mNoMoreData
    }

    fun getNoMoreData(): Boolean = noMoreData

    fun getCountADRow(): Int = countADRow

    /**
     * Overwriting either ad counter moves where addAdItem places the next ad.
     */
    fun setCountADRow(countADRow: Int) {
        this.countADRow = countADRow
    }

    fun getTotalListRow(): Int = totalListRow

    fun setTotalListRow(totalListRow: Int) {
        this.totalListRow = totalListRow
    }


    fun setModuleDataIsNull(moduleDataIsNull: Boolean) {
        this.moduleDataIsNull = moduleDataIsNull
    }

    fun getModuleDataIsNull(): Boolean = moduleDataIsNull

    /**
     * Replacing the instance leaves observers of the old LiveData without further updates from
     * getRecentlyBrowserDrama.
     */
    fun setMRecentlyBrowserData(mRecentlyBrowserData: MutableLiveData<RecentlyBrowserDramaBean>) {
        this.mRecentlyBrowserData = mRecentlyBrowserData
    }

    fun getMRecentlyBrowserData(): MutableLiveData<RecentlyBrowserDramaBean> = mRecentlyBrowserData


}
