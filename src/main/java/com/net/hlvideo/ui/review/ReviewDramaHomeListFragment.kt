/*
 * Shows a refreshable, paged list of drama items in a RecyclerView whose rows are chosen by bean
 * class: banner, first multiple-style item or double-column item. Arguments give the style,
 * category and tracking name; initView wires the adapter and asks the view model for page one.
 * Later pages are requested from the load-more listener. Each LiveData emission either replaces or
 * appends rows depending on viewModel.listPage, then updates load-more, header padding and the end
 * footer. A scroll listener posts "DramaHomeScroll" events so other screens can react to list
 * scrolling.
 */
package com.net.hlvideo.ui.review

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.base.BinderAdapter
import com.net.common.base.MBBaseFragment
import com.net.common.databinding.HaoluDramaVideoListFragmentBinding
import com.net.common.manager.BusinessManager
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.bean.ReviewDramaListDoubleBean
import com.net.hlvideo.bean.ReviewDramaListMultipleFirstBean
import com.net.hlvideo.ui.review.adapter.ReviewDramaListDoubleBinder
import com.net.hlvideo.ui.review.adapter.ReviewDramaListMultipleBinderFirst
import com.cyvozo.base.DefaultBannerBinder
import com.cyvozo.bean.XThemeBannerModuleBean
import com.cyvozo.ext.launchCatch
import com.xy.xframework.extensions.dpToPx
import com.zl.hlvideo.redbean.R
import kotlinx.coroutines.delay
import kotlin.math.abs

class ReviewDramaHomeListFragment : MBBaseFragment<HaoluDramaVideoListFragmentBinding, ReviewDramaHomeViewModel> {

    /**
     * Created in initView, so it is null before that runs; the ?. calls below tolerate that.
     */
    private var mDramaListBinder: BinderAdapter? = null

    /**
     * 取值: triple double，默认double
     * */
    private var mUIStyleCode: String? = null

    /**
     * 剧集分类
     * */
    private var mCategory: String? = null

    private var mTypeShowAd: String? = null


    /**
     * 取值：默认API
     * */
    private var mVideoSourceFrom: String? = null

    /**
     * 是否首次加载
     */
    private var isFirstLoad = true
    /**
     * Sum of vertical scroll deltas since the last onResume; decides whether a non-idle scroll
     * state counts as a real scroll.
     */
    private var moveDyTotal = 0

    companion object {
        const val DRAMA_LIST_STYLE_MULTIPLE = "triple"
        const val DRAMA_LIST_STYLE_DOUBLE = "double"
    }

    constructor() : super()

    /**
     * Lets callers pass the style, category and tracking keys read in initView.
     */
    constructor(bundle: Bundle) : this() {
        arguments = bundle
    }

    private var trackSortName: String? = null


    /**
     * 给header设置padding
     */
    private fun addHeadViewPadding(adapter: BaseQuickAdapter<*, *>?, padding: Int) {
        // Waits until the fragment is at least resumed, then changes only the top padding of the
        // header layout, keeping its other sides.
        lifecycleScope.launchWhenResumed {
            adapter?.headerLayout?.apply {
                setPadding(paddingLeft, padding, paddingRight, paddingBottom)
            }
        }
    }

    override fun initView() {
        arguments?.let {
            // Any value other than "double" gets the 2dp footer offset below instead of -2dp.
            mUIStyleCode = it.getString("dramaListType", DRAMA_LIST_STYLE_DOUBLE)
            mCategory = it.getString("dramaCategory")
            mVideoSourceFrom = it.getString("dramaListSourceFrom", "API")
            mTypeShowAd = it.getString("dramaListShowAd")
            trackSortName = it.getString("trackSortName")
        }
        // Rows are dispatched by their bean class, so the view model's list must contain only
        // these three types.
        mDramaListBinder = BinderAdapter().apply {
            addItemBinder(
                XThemeBannerModuleBean::class.java,
                DefaultBannerBinder(this@ReviewDramaHomeListFragment),
                null
            )
            addItemBinder(
                ReviewDramaListMultipleFirstBean::class.java,
                ReviewDramaListMultipleBinderFirst(
                    this@ReviewDramaHomeListFragment,
                    trackSortName
                ),
                null
            )
            addItemBinder(
                ReviewDramaListDoubleBean::class.java,
                ReviewDramaListDoubleBinder(),
                null
            )
        }
        binding.rvDramaList.adapter = mDramaListBinder
        BusinessManager.listPlayShow("1", binding.rvDramaList, trackSortName)
        binding.smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
        loadFirstPageDramaData()
        scrollFloatView(binding.rvDramaList)


    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mDramaMultipleListData.observe(this) {
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.finishRefresh()
            // Pages after the first are appended; page one replaces the whole list, which covers
            // pull-to-refresh and the initial load.
            if (viewModel.listPage > 1) {
                //加载更多
                mDramaListBinder?.addData(it)
            } else {
                //下拉刷新
                if (it.isNullOrEmpty()) {
                    // An empty or null first page hides the list and shows the error layout
                    // instead.
                    binding.netErrLayout.isVisible = true
                    binding.rvDramaList.isVisible = false
                } else {
                    binding.netErrLayout.isVisible = false
                    binding.rvDramaList.isVisible = true
                    mDramaListBinder?.setList(it)
                }
            }
            if (viewModel.noMoreData) {
                //没有数据了
                binding.smartRefreshLayout.setEnableLoadMore(false)
            } else {
                //仍有数据
                binding.smartRefreshLayout.setEnableLoadMore(true)
            }
            try {
                // The header padding is 0 when the view model has banner data and 8dp when it does
                // not.
                if (viewModel.listPage == 1) {
                    //如果第一页没有轮播图
                    addHeadViewPadding(
                        mDramaListBinder,
                        (if (!viewModel.bannerDataIsNull) 0 else 8).dpToPx()
                    )
                }
                // The footer is removed on every emission so repeated pages never stack several
                // footers.
                mDramaListBinder?.removeAllFooterView()
                val list = mDramaListBinder?.data
                // The end footer appears only once there is no more data and at least three rows;
                // for example, two rows with noMoreData true show no footer.
                if (list == null || list.size < 3 || !viewModel.noMoreData) return@observe
                mDramaListBinder?.apply {
                    val footerView = layoutInflater
                        .inflate(R.layout.xtheme_footer_view, null, false)
                    if (footerView is ViewGroup) {
                        footerView.getChildAt(0).setPadding(
                            0,
                            if (mUIStyleCode == DRAMA_LIST_STYLE_DOUBLE) -2.dpToPx() else 2.dpToPx(),
                            0,
                            20.dpToPx()
                        )
                    }
                    addFooterView(footerView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        moveDyTotal = 0
        val recyclerView = binding.rvDramaList
        // One second after resuming, the list is nudged by one pixel up and left, which runs the
        // scroll listener below; with moveDyTotal just reset, |−1| is not above 20, so only the
        // idle "false" event is posted.
        recyclerView.postDelayed({ recyclerView.smoothScrollBy(-1, -1) }, 1000)
        // The first resume is skipped because initView already requested page one; later resumes
        // reload only when the current list is empty or null.
        if (isFirstLoad) {
            isFirstLoad = false
        } else {
            if (viewModel.mDramaMultipleListData.value.isNullOrEmpty()) {
                loadFirstPageDramaData()
            }
        }
    }

    private fun loadFirstPageDramaData() {
        viewModel.getReviewCategoryVideoList(mUIStyleCode, true, mCategory)
    }

    override fun initListener() {
        super.initListener()
        //刷新
        binding.smartRefreshLayout.setOnRefreshListener {
            loadFirstPageDramaData()
        }

        //加载更多
        binding.smartRefreshLayout.setOnLoadMoreListener {
            // false asks the view model for the next page rather than the first.
            viewModel.getReviewCategoryVideoList(
                mUIStyleCode,
                false,
                mCategory
            )
            try {
                // 外层ViewPager2暂时禁止滑动，1秒后恢复
                val parent1 = binding.layoutContent.parent
                val parent2 = parent1?.parent
                val parent3 = if (parent1 != null && parent2 != null) parent2.parent else null
                if (parent3 is ViewPager2) {
                    val viewPager = parent3
                    viewPager.isUserInputEnabled = false
                    lifecycleScope.launchCatch {
                        delay(1000)
                        viewPager.isUserInputEnabled = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //滑动
        binding.rvDramaList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Idle always posts false; dragging or settling posts true only after more than
                // 20px of vertical movement since the last resume.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    LiveEventBus.get<Any>("DramaHomeScroll").post(false)
                    DataStoreManager.globalConfig.video_list_play_switch?.toInt()
                } else {
                    if (abs(moveDyTotal) > 20) {
                        //首页滚动
                        LiveEventBus.get<Any>("DramaHomeScroll").post(true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only reset in onResume, so once the sum passes 20 in either direction, every
                // later non-idle state posts true.
                moveDyTotal += dy
            }
        })
    }

    override fun getLayoutId() = R.layout.haolu_drama_video_list_fragment


    override fun getPageCode(): String {
        return "dramaListPageV2"
    }

    override fun getPageName(): String {
        return "短剧列表"
    }
}
