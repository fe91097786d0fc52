/*
 * Shows the short-drama home screen by building one DramaHomeListFragment per category from
 * viewModel.tabListData, handing them to binding.h through a BasePagerAdapter, and giving the
 * matching titles to binding.g. initView starts three view model loads, and initViewObservable
 * reacts to their results and to LiveEventBus events. After the first tab list arrives, goToTab
 * registers a sticky observer once. offPageLimitSize is shared by the tab listener, the page
 * callback, the traffic event and onResume, which all set binding.h.offscreenPageLimit to it.
 * Selecting a page records the tab's businessCode in DataStoreManager and shows or hides the
 * bottom float view.
 */
package com.net.hlvideo.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.base.BasePagerAdapter
import com.net.common.base.MBBaseFragment
import com.net.common.databinding.HaoluDramaHomeFragmentBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.carouselText
import com.net.common.ext.ellipsizeCut
import com.net.common.ext.getBoolean
import com.net.common.ext.getString
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.manager.DataStoreManager
import com.net.common.util.TimeUtil
import com.net.common.util.TrackUtil
import com.net.common.view.SlidingTabLayout.OnTabSelectListener
import com.net.common.view.SlidingTabLayout.SlidingTabBean
import com.cyvozo.base.XThemeBaseFragment
import com.cyvozo.ext.addRouterParam
import com.cyvozo.ext.launchCatch
import com.cyvozo.manager.XThemeAgreementManager
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.loadImageRound
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R
import e.h.a.o
import kotlinx.coroutines.delay

/**
 *短剧首页
 */
class DramaHomeFragment : MBBaseFragment<HaoluDramaHomeFragmentBinding, DramaHomeViewModel>(){

    /**
     * Kept so that each tab rebuild and onDestroy can unregister the previous callback; without
     * it, one more callback would pile up on binding.h with every emission.
     */
    private var onPageChangeCallback: OnPageChangeCallback? = null

    // 界面配置开关参数
    override var baseSwitchForceUpdateConfig = true // 强制更新配置
    override var baseSwitchShowOpDialog = true      // 页面Open模式弹窗及数据更新
    override var baseSwitchShowFloatView = true  //底部浮窗是否展示

    /**
     * Starts at 5 and becomes the category count once a non-empty list arrives; e.g. 8 categories
     * gives 8.
     */
    private var offPageLimitSize = 5
    /**
     * Rebuilt in step with fragmentList, so index i in both lists refers to the same category; the
     * page callback and the scroll-to-tab event depend on this.
     */
    val mTabTitleList = ArrayList<SlidingTabBean>()
    private val fragmentList = ArrayList<Fragment>()

    override fun getLayoutId(): Int  = R.layout.haolu_drama_home_fragment
    override fun getPageName() = "欢趣首页"
    override fun getPageCode() = "dramaHomePage"

    /**
     * Cleared by the first goToTab call, so the sticky observer is registered once.
     */
    var isInit = true

    override fun getCurrentFragment(): XThemeBaseFragment<*, *>? {
        // Before the list arrives, fragmentList is empty and any currentItem fails this check,
        // giving null; a page that is not an XThemeBaseFragment also gives null.
        return if(binding.h.currentItem < fragmentList.size) {
            (fragmentList[binding.h.currentItem]).takeIf { it is XThemeBaseFragment<*, *> } as? XThemeBaseFragment<*, *>
        } else null
    }

    /**
     * 控件初始化
     */
    override fun initView() {
        //是否展示开通会员入口
        binding.e.visibility = if (DataStoreManager.getFunctionSwitchBean().member_entrance_home_page_switch == 1) View.VISIBLE else View.GONE
        //查询最近观看的短剧
        viewModel.getRecentlyBrowserDrama()
        //获取分类
        viewModel.getHomeTabCategoryList()

        // The result is handled by the searchConfigData observer, which drives the hint carousel
        // on binding.l.
        viewModel.searchTextConfigData()
    }

    /**
     * 控件点击事件
     */
    override fun initListener() {
        super.initListener()
        // Passes whatever hint binding.l currently shows as the search text.
        binding.f.setSingleClick {
            "/app/SearchActivity".withParams("searchText", binding.l.text).navigation()
        }
        //开通会员页面
        binding.e.setSingleClick {
            // The chain is null-safe, so if no "memberBuyH5Link" agreement is configured the click
            // does nothing.
            XThemeAgreementManager.getAgreement("memberBuyH5Link")?.addRouterParam(mutableMapOf("item_id" to "3"))?.navigation()
        }
        //最近观看短剧查看详情
        binding.a.setSingleClick(1500){
            // Reads the current value once instead of observing it; a null value or a null videoId
            // falls through to the message below.
            viewModel.getMRecentlyBrowserData().value.let {
                if (it?.videoId != null){
                    // Example: videoId 0 skips navigation and reaches the message and hide below.
                    if (it.videoId != 0) { //id==0不请求接口
                        "/app/DramaDetailActivity"
                            .withParams("dramaId", it.videoId)
                            .withParams("sourceType", it.videoSourceCode)
                            .withParams("exposedTypeFrom", "1")
                            .navigation()
                        // The card is hidden once the detail opens, and the return skips the
                        // fallback message.
                        binding.a.visibility = View.GONE
                        return@setSingleClick
                    }
                }
                // Reached for a null value, a null videoId or videoId 0.
                o.i("短剧id为空,去看看其他分类短剧吧~")
                binding.a.visibility = View.GONE
            }
        }
        //关闭最近播放
        binding.c.setSingleClick {
            binding.a.visibility = View.GONE
        }
        // Set before any tab data exists; each tabListData emission calls setOnTabSelectListener
        // again with a tracking listener.
        binding.g.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
            }

            override fun onTabReselect(position: Int) {}

        })
    }

    /**
     * 订阅数据及事件
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.tabListData.observe(this) {
                // Titles and pages are both rebuilt from scratch on each emission.
                fragmentList.clear()
                mTabTitleList.clear()
                // A null categoryList leaves both lists empty, and the adapter then gets no pages.
                it.categoryList?.forEach { item ->
                    mTabTitleList.add(item.toSlidingTabBean())
                    fragmentList.add(DramaHomeListFragment().apply {
                        arguments = Bundle().apply {
                            putString("dramaListType", item.styleCode)
                            // In mode "10" a page gets the category's thirdKeywords and its own
                            // videoSourceCode; otherwise it gets the category id and the fixed
                            // source "API".
                            if(DataStoreManager.getGlobalConfig().video_data_request_mode == "10"){
                                putString("dramaCategory", item.thirdKeywords.toString())
                                putString("dramaListSourceFrom", item.videoSourceCode)
                            } else {
                                putString("dramaCategory", item.id.toString())
                                putString("dramaListSourceFrom", "API")
                            }
                            putString("dramaListShowAd", item.drawAdFlag)
                            putString("trackSortName", item.title)
                        }
                    })
                }

                // A new adapter is built on each emission, so the old pages are replaced, not
                // merged.
                val adapter = BasePagerAdapter(this, fragmentList)
                // Example: 6 categories sets the limit to 6; an empty or null list keeps the
                // previous value.
                if ((it.categoryList?.size ?: 0) > 0) offPageLimitSize = it.categoryList?.size ?: 5
                binding.h.adapter = adapter
                binding.g.setViewPager2(binding.h, mTabTitleList)
                binding.g.setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        // position indexes mTabTitleList, which is the same list passed to
                        // setViewPager2 above.
                        TrackUtil.mainTabClick(mTabTitleList[position].trackName, mTabTitleList[position].id)
                    }

                    override fun onTabReselect(position: Int) {}
                })
                // The old callback is removed before the new one is added, so only one is
                // registered at a time.
                onPageChangeCallback?.let { binding.h.unregisterOnPageChangeCallback(it) }
                onPageChangeCallback = object: OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
                        DataStoreManager.currentDramaListTab = mTabTitleList[position].businessCode.toString()
                        setBottomFloatViewShowOrHide(mTabTitleList[position].businessCode)
                    }
                }.also { onPageChangeCallback ->
                    binding.h.registerOnPageChangeCallback(onPageChangeCallback)
                }
                // Called after the adapter is set, so the itemCount check in goToTab sees the new
                // pages.
                goToTab()
        }

        viewModel.getMRecentlyBrowserData().observe(this) {
            // A null value hides the recently watched card; otherwise the card is filled in and
            // shown.
            if (it == null) binding.a.visibility = View.GONE
            else {
                binding.a.visibility = View.VISIBLE
                binding.d.loadImageRound(it.videoImg, 4.dpToPx())
                // The title is cut to 8 via ellipsizeCut, and a null episode is shown as 1.
                binding.j.text = it.videoTitle?.ellipsizeCut(8)
                binding.i.text = "上次观看至第${it.videoCurrentEpisode ?: 1}集"
                binding.k.text = it.videoType
                //有倒计时时长时，倒计时结束后隐藏最近观看
                it.countDown?.toLongOrNull()?.let { time ->
                    if (time > 1L) {
                        // Runs only when countDown parses to a number above 1; text that does not
                        // parse, or a value of 0 or 1, starts no countdown. The countdown is tied
                        // to the fragment's lifecycleScope.
                        TimeUtil.countDown(time, finish = {
                            binding.a.visibility = View.GONE
                        }, lifecycleScope = this.lifecycleScope)
                    }
                }

            }
        }
        viewModel.searchConfigData.observe(this) {
            // frequency is multiplied by 1000; e.g. 3 gives 3000. A null config gives 0, and no
            // carousel starts.
            val time = (it?.frequency ?: 0) * 1000L
            val searchList: List<String> = it?.list ?: mutableListOf()
            val colorList: List<String> = arrayListOf("#6E504F","#4F676F","#696990")
            if (searchList.isNotEmpty()) {
                // The first hint and the first color are shown at once; the carousel only changes
                // the text later.
                binding.l.text = searchList[0]
                binding.l.setTextColor(Color.parseColor(colorList[0]))
                if (time > 0) binding.l.carouselText(lifecycleScope, time, searchList){
                    // Colors cycle by the callback's Int argument modulo 3; e.g. 4 selects
                    // colorList[1].
                    val pos = colorList[it%colorList.size]
                    binding.l.setTextColor( Color.parseColor(pos))
                }
            }
        }

        getBoolean(LiveEventBusKey.TRAFFIC_NORMAL).observe(this){
            // Sets the page limit again whenever a TRAFFIC_NORMAL event arrives.
            if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
        }

        LiveEventBus.get<Any>("DramaHomeScroll").observe(this) {
            // The payload must be a Boolean; any other type makes this cast throw.
            val isScrolling = it as Boolean
            // When scrolling starts, the card fades out over 500 ms. When it stops, the card waits
            // 1000 ms and then fades back in over 500 ms.
            if(isScrolling) binding.a.animate().alpha(0f).setDuration(500).start()
            else lifecycleScope.launchCatch {
                delay(1000)
                binding.a.animate().alpha(1f).setDuration(500).start()
            }
        }

        // Observed with the fragment lifecycle, so it is removed when the fragment is destroyed.
        getString(LiveEventBusKey.SCROLL_TO_DRAMA_LIST_TAB).observe(this) {string->
            mTabTitleList.forEachIndexed { index, tabDataBean ->
                if(tabDataBean.id == string) {
                    // Each tab whose id equals the posted string is selected on both views; if
                    // several ids match, the last one wins.
                    binding.h.setCurrentItem(index, false)
                    binding.h.adapter?.notifyDataSetChanged()
                    binding.g.setCurrentTab(index)
                }
            }
        }

    }


    /**
     * Together with isInit, this makes every tab list emission after the first return at once.
     */
    @Synchronized
    private fun goToTab(){
        if (!isInit) return
        isInit = false
        // Because the observer is sticky, the last posted value is delivered when it registers, so
        // a request posted before the tabs loaded still applies.
        LiveEventBus.get<String>("secondTabChange").observeSticky(this) {
            // Expected format is "home@<index>": "home@2" selects page 2 only if the adapter has
            // more than 2 items. "a@b@c" splits into 3 parts and is ignored, and "home@x" throws
            // in toInt, which the catch handles.
            if (it.contains("@")) {
                try {
                    val list = it.split("@")
                    if (list.size == 2) {
                        if (list[0] == "home" && list[1].isNotEmpty()) {
                            val pos = list[1].toInt()
                            if (pos < (binding.h.adapter?.itemCount ?: 0)) {
                                binding.h.setCurrentItem(pos, false)
                                binding.g.setCurrentTab(pos, false)
                                binding.g.scrollToCurrentTab()
                                if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onChildResume() {
        super.onChildResume()
        // Checks the member entrance switch again on every child resume, using the same rule as
        // initView.
        binding.e.visibility = if (DataStoreManager.getFunctionSwitchBean().member_entrance_home_page_switch == 1) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Sets the page limit again on resume and posts true on CLOSE_PAUSED_RAMA_PLAY_DIALOG.
        if (binding.h.offscreenPageLimit != offPageLimitSize) binding.h.offscreenPageLimit = offPageLimitSize
        getBoolean(LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG).post(true)
    }

    override fun onPause() {
        super.onPause()
        // 关闭最近浏览短剧浮窗
        binding.a.visibility = View.GONE
        // 同步暂停当前子页面
        (getCurrentFragment() as? DramaHomeListFragment)?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the current page callback from binding.h.
        onPageChangeCallback?.let { binding.h.unregisterOnPageChangeCallback(it) }
    }

    /**
     * Only the first call to setBottomFloatViewShowOrHide waits 255 ms; this flag is cleared at
     * the end of that run.
     */
    private var firstSetBottomView = true
    /**
     * @param businessCode 当前分类的业务Code
     * 设置浮窗展示情况
     */
    fun setBottomFloatViewShowOrHide(businessCode: String?){
        lifecycleScope.launchCatch {
            if(firstSetBottomView){
                delay(255)
            }
            // With no stored value the float view is shown. Otherwise it is shown only when the
            // stored text contains businessCode, ignoring case; a null businessCode is searched
            // for as "null".
            if(DataStoreManager.getNeedShowVipFloatView().isNull()) {
                baseFloatView?.showFloatView("7",true)
            } else if(DataStoreManager.getNeedShowVipFloatView().contains(businessCode.toString(),true)){
                baseFloatView?.showFloatView("7",true)
            }else{
                baseFloatView?.showFloatView("7",false)
            }
            // Cleared inside the coroutine, so a second call made during the first 255 ms delay
            // also waits.
            firstSetBottomView = false
        }
    }
}
