/*
 * Shows a pull-to-refresh, pageable RecyclerView list of drama rows and can auto-play a preview
 * inside one visible row. initView reads the arguments, registers one item binder per bean class
 * on a single BinderAdapter, and requests page one. Each emission of the view model's
 * mDramaMultipleListData then replaces or appends rows and updates the empty view, the load-more
 * state and the end footer. When scrolling settles and the global play switch is 1,
 * playRecyclerViewItem picks a visible row, and playDrama moves the single player widget into that
 * row's container. playContainer and mDramaWidget hold that one active player, and onPause and
 * playDrama both tear it down the same way before it is replaced.
 */
package com.net.hlvideo.ui.home

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.MyApplication
import com.net.common.ad.FeedAdItemBinder
import com.net.common.base.BinderAdapter
import com.net.common.base.MBBaseFragment
import com.net.common.bean.FeedAdBean
import com.net.common.databinding.HaoluDramaVideoListFragmentBinding
import com.net.common.manager.BusinessManager
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.net.hlvideo.bean.DramaListMultipleSecondBean
import com.net.hlvideo.bean.DramaListSingleBean
import com.net.hlvideo.drama.widget.DramaFrameLayout
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.home.adapter.DramaListDoubleBinder
import com.net.hlvideo.ui.home.adapter.DramaListMultipleBinderFirst
import com.net.hlvideo.ui.home.adapter.DramaListMultipleBinderSecond
import com.net.hlvideo.ui.home.adapter.DramaListSingleBinder
import com.cyvozo.base.DefaultBannerBinder
import com.cyvozo.base.DefaultShowcaseBinder
import com.cyvozo.bean.XThemeBannerModuleBean
import com.cyvozo.bean.XThemeShowcaseBean
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.zl.hlvideo.redbean.R
import kotlin.math.abs

/**
 * Has a no-arg constructor and a Bundle constructor, so the framework can recreate it and code can
 * also build it with arguments.
 */
class DramaHomeListFragment() : MBBaseFragment<HaoluDramaVideoListFragmentBinding, DramaHomeViewModel>() {

    override fun getLayoutId(): Int
        = R.layout.haolu_drama_video_list_fragment

    override fun getPageCode(): String
        = "dramaListPageV2"

    override fun getPageName(): String
        = "短剧列表"

    /**
     * Row style read from the "dramaListType" argument. It is passed to every getDramaResource
     * call and, apart from that, compared only with DRAMA_LIST_STYLE_DOUBLE to choose the footer
     * padding.
     */
    private var mUIStyleCode: String? = null
    /**
     * This field and the next two are set once in initView and passed unchanged to every
     * getDramaResource call.
     */
    private var mCategory: String? = null
    private var mVideoSourceFrom: String? = null
    private var mTypeShowAd: String? = null
    /**
     * One adapter serves every row type. It is created in initView before any other use.
     */
    private var mDramaListBinder: BinderAdapter? = null
    companion object {
        /**
         * Accepted values of the "dramaListType" argument. DOUBLE is the default when the key is
         * missing.
         */
        const val DRAMA_LIST_STYLE_DOUBLE = "double"
        const val DRAMA_LIST_STYLE_SINGLE = "single"
        const val DRAMA_LIST_STYLE_MULTIPLE = "triple"
    }
    /**
     * Container that currently holds the player. playDrama compares it by identity, so the same
     * row is not restarted.
     */
    var playContainer: DramaFrameLayout? = null
    /**
     * Widget returned by DramaFrameLayout.playDrama. Its fragment lives in childFragmentManager
     * and must be removed before a new one is created.
     */
    var mDramaWidget: IDramaWidget? = null
    /**
     * Signed sum of vertical scroll deltas since the last onResume. Scrolling down 30px and then
     * up 30px gives 0.
     */
    private var moveDyTotal = 0

    constructor(bundle: Bundle) : this() {
        // Arguments are stored here so that initView can read them later.
        arguments = bundle
    }

    /**
     * Adds a blank header of the given height when the adapter has none. A height of 0 removes all
     * headers. A non-zero height when a header already exists changes nothing.
     */
    private fun addHeadViewPadding(adapter: BaseQuickAdapter<*, *>?, height: Int) {
        // The work waits until the lifecycle reaches RESUMED. Any exception is printed and
        // swallowed.
        lifecycleScope.launchWhenResumed {
            try {
                if (adapter != null && !adapter.hasHeaderLayout() && height != 0) {
                    val headView = View(MyApplication.instance)
                    headView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    adapter.setHeaderView(headView)
                } else if (height == 0) {
                    adapter?.removeAllHeaderView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Read from the arguments and handed to the list binders and to BusinessManager.listPlayShow.
     */
    private var trackSortName: String? = null

    override fun initView() {

        arguments?.let {
            // Defaults are the double style and the "API" source. Category, ad flag and track name
            // stay null when absent, and with no arguments at all every field stays null.
            mUIStyleCode = it.getString("dramaListType", DRAMA_LIST_STYLE_DOUBLE)
            mCategory = it.getString("dramaCategory")
            mVideoSourceFrom = it.getString("dramaListSourceFrom", "API")
            mTypeShowAd = it.getString("dramaListShowAd")
            trackSortName = it.getString("trackSortName")
        }
        mDramaListBinder = BinderAdapter()
        // Rows are matched to binders by their bean class, so each list item type needs its own
        // registration here.
        mDramaListBinder?.addItemBinder(
            XThemeBannerModuleBean::class.java,
            DefaultBannerBinder(this),
            null
        )
        mDramaListBinder?.addItemBinder(
            XThemeShowcaseBean::class.java,
            DefaultShowcaseBinder(this),
            null
        )
        mDramaListBinder?.addItemBinder(
            DramaListMultipleFirstBean::class.java,
            DramaListMultipleBinderFirst(trackSortName),
            null
        )
        mDramaListBinder?.addItemBinder(
            DramaListMultipleSecondBean::class.java,
            DramaListMultipleBinderSecond(trackSortName),
            null
        )
        mDramaListBinder?.addItemBinder(
            DramaListDoubleBean::class.java,
            DramaListDoubleBinder(trackSortName),
            null
        )
        // The single-row binder takes the application instance instead of trackSortName.
        mDramaListBinder?.addItemBinder(
            DramaListSingleBean::class.java,
            DramaListSingleBinder(MyApplication.instance),
            null
        )
        (requireActivity() as? AppCompatActivity)?.let {
            // The feed ad binder is registered only when the host is an AppCompatActivity. A null
            // feedShortPlayList is replaced by an empty string.
            mDramaListBinder?.addItemBinder(
                FeedAdBean::class.java,
                FeedAdItemBinder(DataStoreManager.adConfig.feedShortPlayList ?: "", "短剧列表--信息流广告", it),
                null
            )
        }

        // The adapter is attached before listPlayShow receives the RecyclerView.
        binding.rvDramaList.adapter = mDramaListBinder
        BusinessManager.listPlayShow("4", binding.rvDramaList, trackSortName)

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        // First request for page one. onResume repeats it while no data is held.
        loadFirstPageDramaData()
        scrollFloatView(binding.rvDramaList)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each emission is one page. Both the refresh and load-more indicators are finished first,
        // whichever of them started the request.
        viewModel.mDramaMultipleListData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Page one (getListPage() <= 1) replaces the list or, when empty, shows the empty
            // view. Later pages are appended: a page 2 of 10 items adds 10 rows, and an empty
            // later page adds none.
            if (viewModel.getListPage() <= 1) {
                if (it.isNullOrEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.rvDramaList.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.rvDramaList.visibility = View.VISIBLE
                    mDramaListBinder?.setList(it)
                }
            } else {
                mDramaListBinder?.addData(it)
            }
            // Load-more is turned off once the view model reports no more data, and turned back on
            // otherwise, for example after a refresh.
            if (viewModel.getNoMoreData()) {
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
            try {
                // The footer is removed on every emission, so at most one exists. It is added back
                // only with at least 3 rows and no more data, so 2 rows at the end get no footer.
                mDramaListBinder?.removeAllFooterView()
                val count = mDramaListBinder?.data?.size ?: 0
                if (count >= 3 && viewModel.getNoMoreData()) {
                    mDramaListBinder?.let { adapter ->
                        val footerView = layoutInflater.inflate(R.layout.xtheme_footer_view, null, false)
                        if (footerView is ViewGroup) {
                            // Top padding is -2dp for the double style and 2dp otherwise, with
                            // 20dp at the bottom. It is applied only when the inflated root is a
                            // ViewGroup.
                            footerView.getChildAt(0).setPadding(
                                0,
                                if (mUIStyleCode == DRAMA_LIST_STYLE_DOUBLE) -2.dpToPx() else 2.dpToPx(),
                                0,
                                20.dpToPx()
                            )
                        }
                        adapter.addFooterView(footerView)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    override fun initListener() {
        super.initListener()
        // Pull-to-refresh reloads page one through the same path as the first load.
        binding.refreshLayout.setOnRefreshListener {
            loadFirstPageDramaData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Differs from loadFirstPageDramaData only in passing false as the last argument.
            viewModel.getDramaResource(
                mUIStyleCode,
                mCategory,
                mVideoSourceFrom,
                mTypeShowAd,
                false
            )
        }
        binding.rvDramaList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // On idle it posts false on "DramaHomeScroll" and, if the global switch is 1,
                // tries autoplay. Any other state posts true only when the accumulated distance
                // exceeds 20px. moveDyTotal is not reset here, so once past 20px every later
                // scroll start posts true until the next onResume.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LiveEventBus.get<Any>("DramaHomeScroll").post(false)
                    if (DataStoreManager.globalConfig.video_list_play_switch == 1) {
                        playRecyclerViewItem()
                    }
                } else {
                    if (abs(moveDyTotal) > 20) {
                        LiveEventBus.get<Any>("DramaHomeScroll").post(true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Accumulates signed dy, so scrolling back toward the start reduces the total.
                moveDyTotal += dy
            }

        })
    }


    override fun onPause() {
        super.onPause()
        // Tears down the player: clears the container's views, calls onDestroy on the widget and
        // removes its fragment. commitAllowingStateLoss lets the removal commit even if state has
        // already been saved.
        playContainer?.removeAllViews()
        val fragment = mDramaWidget?.fragment
        if (fragment != null) {
            mDramaWidget?.onDestroy()
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            mDramaWidget = null
        }
        // Cleared even when no widget exists, so after resuming, playDrama's identity check lets
        // the same row play again.
        playContainer = null
    }

    override fun onResume() {
        super.onResume()
        // Reset so that, after resuming, a scroll start posts true only once it passes 20px again.
        moveDyTotal = 0
        val recyclerView = binding.rvDramaList
        // After 500ms the list scrolls by -1px on each axis. When the list can move, this takes
        // the RecyclerView through a state change back to idle, which runs the idle branch of the
        // scroll listener without user input.
        recyclerView.postDelayed({
            recyclerView.smoothScrollBy(-1, -1)
        }, 500)
        // Reloads page one only when nothing is held, for example after an empty first result.
        if (viewModel.mDramaMultipleListData.value.isNullOrEmpty()) {
            loadFirstPageDramaData()
        }
    }

    private fun loadFirstPageDramaData() {
        // Passing true marks a first-page request. The initial load, pull-to-refresh and resume
        // all share this path.
        viewModel.getDramaResource(
            mUIStyleCode,
            mCategory,
            mVideoSourceFrom,
            mTypeShowAd,
            true
        )
    }

    private fun playDrama(mDramaBean: DramaBean?, dramaContainer: DramaFrameLayout) {
        debugLog("mDramaBean.title = ${mDramaBean?.title}", "CQM")
        // Does nothing while baseFragmentPause is set or when the target container is already
        // playing. Otherwise it tears down the old widget the same way onPause does, then lets the
        // container build a new one. If the host is not an AppCompatActivity, playContainer is
        // still updated but no widget is created.
        if (!baseFragmentPause && playContainer != dramaContainer) {
            playContainer?.removeAllViews()
            val oldFragment = mDramaWidget?.fragment
            if (oldFragment != null) {
                mDramaWidget?.onDestroy()
                childFragmentManager.beginTransaction().remove(oldFragment).commitAllowingStateLoss()
                mDramaWidget = null
            }
            playContainer = dramaContainer
            (requireActivity() as? AppCompatActivity)?.let { activity ->
                mDramaWidget = dramaContainer.playDrama(
                    activity,
                    childFragmentManager,
                    mDramaBean
                )
            }
        }
    }


    /**
     * Scans visible adapter positions from first to last and plays into the first row that
     * qualifies; each successful playDrama is followed by break. The rules depend on which root id
     * the row's view contains. Any exception is printed and swallowed.
     */
    fun playRecyclerViewItem() {
        try {
            // Skips autoplay entirely while baseFragmentPause is set.
            if (baseFragmentPause) {
                return
            }
            val layoutManager = binding.rvDramaList.layoutManager
            (layoutManager as? LinearLayoutManager)?.let { layoutManagerBase ->
                val first = layoutManagerBase.findFirstVisibleItemPosition()
                val last = layoutManagerBase.findLastVisibleItemPosition()
                for (i in first..last) {
                    val view = layoutManagerBase.findViewByPosition(i)
                    // getLocalVisibleRect fills rect with the visible part in the view's own
                    // coordinates, so rect.top == 0 means the top edge is not clipped.
                    val rect = Rect()
                    val result = view?.getLocalVisibleRect(rect) ?: false
                    val rootMultiple = view?.findViewById<ConstraintLayout>(R.id.rootMultiple)
                    val rootDouble = view?.findViewById<ConstraintLayout>(R.id.rootDouble)
                    val rootSingle = view?.findViewById<ConstraintLayout>(R.id.rootSingle)
                    debugLog(
                        "index = $i, headerLayoutCount = ${mDramaListBinder?.headerLayoutCount}, view = $view, " +
                                "rootMultiple = $rootMultiple, rootDouble =$rootDouble, rootSingle=$rootSingle",
                        "CQM"
                    )

                    // Visible share of the row. For example, 240 of 300px visible gives 0.8.
                    val percent = if ((view?.height ?: 0) > 0) {
                        ((rect.bottom - rect.top) * 1.0f / (view?.height ?: 0))
                    } else {
                        // 高度为0的 item 忽略
                        0f
                    }
                    // Adapter positions include headers, so the header count is subtracted to
                    // index data. With one header, position 3 maps to item 2.
                    val itemPosition = i - (mDramaListBinder?.headerLayoutCount ?: 0)
                    val dramaItem = mDramaListBinder?.getItemOrNull(itemPosition)
                    debugLog("  = $percent, itemPosition = $itemPosition," +
                            "dramaItem=${dramaItem?.javaClass?.simpleName}," +
                            " rect =$rect, width=${view?.width}, height=${view?.height}", "CQM")
                    if (result && (rootMultiple != null || rootDouble != null || rootSingle != null)) {
                        var dramaList: List<DramaBean>? = null
                        // A row that is not DramaListMultipleFirstBean is cast to
                        // DramaListMultipleSecondBean. For any other type the cast gives null and
                        // no drama is chosen.
                        if (rootMultiple != null && dramaItem != null) {
                            if (dramaItem is DramaListMultipleFirstBean) {
                                dramaList = (dramaItem as? DramaListMultipleFirstBean)?.listMultipleFirst
                            } else {
                                dramaList = (dramaItem as? DramaListMultipleSecondBean)?.listMultipleSecond
                            }
                            var mDramaBean: DramaBean? = null
                            var dramaContainer: DramaFrameLayout? = null
                            if (!dramaList.isNullOrEmpty()) {
                                // The drama is chosen by how far the row's top is clipped. At 0,
                                // drama 0 plays in the row's own container. Below 200dp, 360dp and
                                // 520dp, dramas 1, 4 and 7 play in inner positions 0, 3 and 6, if
                                // the list is long enough. For example, 250dp clipped with 6
                                // dramas gives index 4.
                                if (rect.top == 0) {
                                    mDramaBean = dramaList[0]
                                    dramaContainer = view?.findViewById(R.id.playContainer)
                                } else if (rect.top < 200.dpToPx() && dramaList.size > 1) {
                                    mDramaBean = dramaList[1]
                                    dramaContainer =
                                        view?.findViewById<RecyclerView>(R.id.recyclerView)
                                            ?.findViewHolderForLayoutPosition(0)
                                            ?.itemView?.findViewById(R.id.playContainer)
                                } else if (rect.top < 360.dpToPx() && dramaList.size > 4) {
                                    mDramaBean = dramaList[4]
                                    dramaContainer =
                                        view?.findViewById<RecyclerView>(R.id.recyclerView)
                                            ?.findViewHolderForLayoutPosition(3)
                                            ?.itemView?.findViewById(R.id.playContainer)
                                } else if (rect.top < 520.dpToPx() && dramaList.size > 7) {
                                    mDramaBean = dramaList[7]
                                    dramaContainer =
                                        view?.findViewById<RecyclerView>(R.id.recyclerView)
                                            ?.findViewHolderForLayoutPosition(6)
                                            ?.itemView?.findViewById(R.id.playContainer)
                                }
                            }
                            // The loop stops only when both a drama and a container were found.
                            // Otherwise the same view still goes through the double and single
                            // checks below.
                            if (mDramaBean != null && dramaContainer != null) {
                                debugLog("playDrama itemPosition = $itemPosition, " + " rootMultiple", "CQM")
                                playDrama(mDramaBean, dramaContainer)
                                break
                            }
                        }
                        // Double rows need an unclipped top and more than 80% of their height
                        // visible. The first drama plays in the inner list's position 0.
                        if (rootDouble != null && rect.top == 0 && percent > 0.8f && dramaItem != null) {
                            dramaList = (dramaItem as? DramaListDoubleBean)?.listDouble
                            val dramaContainerDefault =
                                view?.findViewById<RecyclerView>(R.id.recyclerView)
                                    ?.findViewHolderForLayoutPosition(0)
                                    ?.itemView?.findViewById<DramaFrameLayout>(R.id.playContainer)
                            if (!dramaList.isNullOrEmpty() && dramaContainerDefault != null) {
                                debugLog(
                                    "playDrama itemPosition = $itemPosition," +
                                            " rootDouble", "CQM"
                                )
                                playDrama(dramaList[0], dramaContainerDefault)
                                break
                            }
                        }
                        // Single rows need only an unclipped top, with no visibility share. The
                        // first drama plays in the inner list's position 0.
                        if (rootSingle != null && rect.top == 0 && dramaItem != null) {
                            dramaList = (dramaItem as? DramaListSingleBean)?.listSingle
                            val dramaContainerDefault =
                                view?.findViewById<RecyclerView>(R.id.recyclerView)
                                    ?.findViewHolderForLayoutPosition(0)
                                    ?.itemView?.findViewById<DramaFrameLayout>(R.id.playContainer)
                            if (!dramaList.isNullOrEmpty() && dramaContainerDefault != null) {
                                debugLog(
                                    "playDrama itemPosition = $itemPosition," +
                                            " rootSingle", "CQM"
                                )
                                playDrama(dramaList[0], dramaContainerDefault)
                                break
                            }
                        }
                    }
                    if (i == last) {
                        break
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
