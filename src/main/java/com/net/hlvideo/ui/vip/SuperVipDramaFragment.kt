/*
 * Shows a grid of dramas loaded page by page through the view model, and plays an inline preview
 * in one visible item once scrolling stops. initView first asks the view model for page
 * parameters, then stores the keyword and source, sends the first list request and builds the
 * adapter. The mDramaListData observer fills the adapter and sets the load-more state.
 * playRecyclerViewItem picks an item and playDrama starts it. playContainer and mDramaWidget hold
 * the single active player, which playDrama replaces and onPause tears down.
 */
package com.net.hlvideo.ui.vip

import android.graphics.Rect
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.net.common.base.MBBaseFragment
import com.net.common.databinding.HaoluVipDramaFragmentBinding
import com.net.common.ext.isNull
import com.net.common.manager.BusinessManager
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaFrameLayout
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.vip.adapter.SuperVipDramaAdapter
import com.cyvozo.ext.launchCatch
import com.cyvozo.ext.loadImage
import com.xy.common.ext.debugLog
import com.zl.hlvideo.redbean.R

import kotlinx.coroutines.delay

class SuperVipDramaFragment : MBBaseFragment<HaoluVipDramaFragmentBinding, SuperVipDramaViewModel>() {

    /**
     * Set in initView and passed unchanged to every list request; when no page parameters exist,
     * the keyword is null and the source is "KS".
     */
    private var mKeyWord: String? = null
    private var mDramaSourceFrom: String? = null

    private var mVipDramaAdapter: SuperVipDramaAdapter? = null
    /**
     * The container now hosting the player. playDrama compares new targets against it to avoid
     * restarting the same item.
     */
    var playContainer: DramaFrameLayout? = null
    var mDramaWidget: IDramaWidget? = null

    override var baseSwitchForceUpdateConfig: Boolean = true
    override var baseSwitchShowOpDialog: Boolean = true
    override var baseSwitchShowFloatView: Boolean = true

    override fun getLayoutId(): Int
        = R.layout.haolu_vip_drama_fragment

    override fun getPageCode(): String = "dramaVipPage"

    override fun getPageName(): String = "VIP尊享短剧"

    override fun initListener() {
        super.initListener()
        binding.h.setOnRefreshListener {
            //刷新
            requestDramaListData(true)
            // Ends the refresh after 800 ms even if no new list data is posted to the observer.
            lifecycleScope.launchCatch {
                delay(800)
                binding.h.finishRefresh()
            }
        }
        binding.h.setOnLoadMoreListener {
            requestDramaListData(false)
        }
        scrollFloatView(binding.g)
        binding.g.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            // Auto-play is tried only when scrolling settles and the config switch is exactly 1;
            // null or any other value skips it.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    DataStoreManager.getGlobalConfig().video_list_play_switch?.let {
                        if (it == 1) {
                            playRecyclerViewItem()
                        }
                    }
                }
            }
        })
    }


    override fun initView() {
        // The adapter is created inside this callback, so until it runs, mVipDramaAdapter is null
        // and the observer's safe calls do nothing.
        viewModel.getVipPageParams { it ->
            if (it == null) {
                //默认
                mKeyWord = null
                mDramaSourceFrom = "KS"
                requestDramaListData()

                binding.e.setImageResource(R.drawable.haolu_pic_vip)
                binding.d.setImageResource(R.drawable.haolu_pic_vip_top_bg)
                binding.f.visibility = View.GONE
            } else {
                //设置页面配置的属性
                mKeyWord = it.thirdKeywords
                mDramaSourceFrom = it.source
                requestDramaListData()

                if (it.titleImg.isNull()) {
                    binding.e.setImageResource(R.drawable.haolu_pic_vip)
                } else {
                    binding.e.loadImage(it.titleImg)
                }
                if (it.topImg.isNull()) {
                    binding.f.visibility = View.GONE
                } else {
                    binding.f.visibility = View.VISIBLE
                    binding.f.loadImage(it.topImg)
                }
                if (it.titleBgImg.isNull()) {
                    binding.d.setImageResource(R.drawable.haolu_pic_vip_top_bg)
                } else {
                    binding.d.loadImage(it.titleBgImg)
                }
            }
            // In the default branch `it` is null, so the adapter gets a null icon image.
            mVipDramaAdapter = SuperVipDramaAdapter(it?.iconImg)
            binding.g.adapter = mVipDramaAdapter
        }
        binding.h.setEnableRefresh(true)
        binding.h.setEnableLoadMore(true)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mDramaListData.observe(this) {
            //数据
            binding.h.finishRefresh()
            binding.h.finishLoadMore()
            // A listPage of 1 or less replaces the list (first load or refresh); any later page is
            // appended.
            if (viewModel.listPage <= 1) {
                mVipDramaAdapter?.setList(it)
            } else {
                mVipDramaAdapter?.addData(it)
            }

            try {
                // The footer is removed first so that repeated updates never stack duplicates. It
                // is added back only with at least 5 items and no more data; for example, 3 items
                // with no more data show no footer.
                mVipDramaAdapter?.removeAllFooterView()
                val dataSize = mVipDramaAdapter?.data?.size ?: 0
                if (dataSize >= 5 && viewModel.noMoreData) {
                    mVipDramaAdapter?.addFooterView(layoutInflater.inflate(R.layout.xtheme_footer_view, null, false))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Load-more is switched back on whenever more data exists, for example after a refresh
            // that follows an exhausted list.
            if (viewModel.noMoreData) {
                binding.h.setEnableLoadMore(false)
            } else {
                binding.h.setEnableLoadMore(true)
            }
        }
    }

    /**
     * firstRequest defaults to true; only the load-more listener passes false.
     */
    private fun requestDramaListData(firstRequest: Boolean = true) {
        viewModel.getDramaResource(mKeyWord, mDramaSourceFrom, firstRequest)
    }

    override fun onChildResume() {
        super.onChildResume()
    }

    /**
     * Tears down the active player: clears the container's views, destroys the widget and removes
     * its fragment. commitAllowingStateLoss avoids the exception a plain commit throws after state
     * is saved. Nulling playContainer lets the same item play again later.
     */
    override fun onPause() {
        super.onPause()
        playContainer?.removeAllViews()
        mDramaWidget?.fragment?.let {
            mDramaWidget?.onDestroy()
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            mDramaWidget = null
        }
        playContainer = null
    }

    override fun onResume() {
        super.onResume()

        // After 500 ms, a one-pixel smooth scroll, when the list can move, ends in an idle scroll
        // state. This lets the scroll listener run playRecyclerViewItem again after the pause
        // teardown.
        binding.g.postDelayed({
            binding.g.smoothScrollBy(-1, -1)
        }, 500)

        BusinessManager.listPlayShow("4", binding.g, "VIP")
    }

    fun playRecyclerViewItem() {
        try {
            // 如果Fragment处于暂停状态，则不播放视频
            if (baseFragmentPause) {
                return
            }

            // 获取GridLayoutManager
            val layoutManager = binding.g.layoutManager
            // Any layout manager that is not a GridLayoutManager means nothing is played.
            val gridLayoutManager = layoutManager as? GridLayoutManager ?: return

            // 获取第一个和最后一个可见项的位置
            val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()

            // 遍历可见项
            for (itemPosition in firstVisibleItemPosition..lastVisibleItemPosition) {
                val rootView = gridLayoutManager.findViewByPosition(itemPosition)
                val globalRect = Rect()

                // 检查rootView是否可见，并获取其局部可见区域矩形
                val result = rootView?.getLocalVisibleRect(globalRect) ?: false
                debugLog("index = ${itemPosition}, headerLayoutCount = ${mVipDramaAdapter?.headerLayoutCount}, view = ${rootView}", "CQM")

                // 计算可见区域与根视图的高度比
                val rootHeight = rootView?.height ?: 0
                // Visible fraction of the item's height. For example, with height 400 and rect
                // 0..360, the ratio is 0.9 and passes the 0.8 limit. If the top 50 px were
                // clipped, top would be 50 and the item would be skipped.
                val rootMultiple = if (rootHeight > 0) globalRect.run { (bottom - top) * 1F / rootHeight } else 0F
                // Header rows shift adapter positions, so the header count is subtracted; a header
                // row gives a negative data index.
                val dramaItemPosition = itemPosition - (mVipDramaAdapter?.headerLayoutCount?: 0)

                // 获取当前位置的DramaBean项目
                val dramaItem = mVipDramaAdapter?.getItemOrNull(dramaItemPosition) as? DramaBean
                debugLog("visibleRectRadio = $rootMultiple, itemPosition = $dramaItemPosition,dramaItem=${dramaItem?.javaClass?.simpleName}, rect =$globalRect, width=${rootView?.width}, height=${rootView?.height}", "CQM")

                // 查找播放容器
                val dramaPlayContainer = rootView?.findViewById<DramaFrameLayout>(R.id.playContainer)

                // 检查条件并播放视频
                if (result && rootMultiple > 0.8F && globalRect.top == 0 && dramaItem != null && dramaPlayContainer != null) {
                    debugLog("playDrama itemPosition = $dramaItemPosition,  rootMultiple", "CQM")
                    playDrama(dramaItem, dramaPlayContainer)
                    // Only the first item that meets every condition is played.
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun playDrama(mDramaBean: DramaBean?, dramaContainer: DramaFrameLayout) {
        debugLog("mDramaBean.title = ${mDramaBean?.title}", "CQM")
        // Also checked here because playDrama can be reached again after the fragment has paused.
        if (baseFragmentPause) {
            return
        }
        // The same container means that item is already playing, so it is not restarted.
        if (playContainer == dramaContainer) {
            return
        }

        // 如果播放容器已存在则移除所有视图
        playContainer?.removeAllViews()
        // Only one player exists at a time; the previous widget and its fragment are removed
        // before a new one is made.
        mDramaWidget?.fragment?.let {
            mDramaWidget?.onDestroy()
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            mDramaWidget = null
        }
        // playContainer is set before the activity check, so with a non-AppCompatActivity it
        // points at a container while mDramaWidget stays null.
        playContainer = dramaContainer
        val activity = requireActivity()
        if (activity is AppCompatActivity) {
            mDramaWidget = dramaContainer.playDrama(activity, childFragmentManager, mDramaBean)
        }
    }
}
