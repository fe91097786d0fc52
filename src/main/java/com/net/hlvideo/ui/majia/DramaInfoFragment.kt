/*
 * Two-tab screen of article lists, one of hot articles and one of short-video articles. Each list
 * has its own ArticleListAdapter and is filled from LiveData on ReviewDramaInfoViewModel. initView
 * starts both requests and attaches the adapters. initViewObservable pushes each emitted list into
 * its adapter and ends any running pull-to-refresh. Tab clicks swap which RecyclerView is visible
 * and restyle both labels, while pull-to-refresh repeats both requests.
 */
package com.net.hlvideo.ui.majia

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.net.common.base.MBBaseFragment
import com.net.common.databinding.ReviewDramaInfoTabFragmentBinding
import com.cyvozo.ext.launchCatch
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil
import com.zl.hlvideo.redbean.R
import kotlinx.coroutines.delay

class DramaInfoFragment : MBBaseFragment<ReviewDramaInfoTabFragmentBinding, ReviewDramaInfoViewModel>() {
    private var mHotArticleAdapter: ArticleListAdapter? = null
    private var mVideoArticleAdapter: ArticleListAdapter? = null

    override fun getPageCode(): String {
        return "dramaInfo"
    }

    override fun getPageName(): String {
        return "短视频资讯"
    }

    override fun getLayoutId(): Int {
        return R.layout.review_drama_info_tab_fragment
    }

    /**
     * 获取列表数据
     */
    private fun getListData() {
        viewModel.getHotArticleList()
        viewModel.getShortVideoArticleList()
    }

    override fun initListener() {
        super.initListener()
        binding.apply {
            // Tab one shows the hot-article list. Its label becomes 20sp bold in color_333333, and
            // tab two becomes 16sp regular in color_666666. The tab two handler below mirrors this
            // exactly.
            tvTabOne.setSingleClick {
                rvHotVideoList.visibility = View.GONE
                rvHotArticleList.visibility = View.VISIBLE
                tvTabOne.setTextColor(resources.getColor(com.zalrotia.pay.R.color.color_333333))
                tvTabOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                tvTabOne.typeface = Typeface.DEFAULT_BOLD

                tvTabTwo.setTextColor(resources.getColor(com.zalrotia.pay.R.color.color_666666))
                tvTabTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tvTabTwo.typeface = Typeface.DEFAULT
            }
            tvTabTwo.setSingleClick {
                rvHotVideoList.visibility = View.VISIBLE
                rvHotArticleList.visibility = View.GONE
                tvTabOne.setTextColor(resources.getColor(com.zalrotia.pay.R.color.color_666666))
                tvTabOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tvTabOne.typeface = Typeface.DEFAULT

                tvTabTwo.setTextColor(resources.getColor(com.zalrotia.pay.R.color.color_333333))
                tvTabTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                tvTabTwo.typeface = Typeface.DEFAULT_BOLD
            }
            srlRefresh.setOnRefreshListener {
                getListData()
                // This coroutine stops the refresh indicator after 1500 ms even if neither
                // LiveData emits. If data arrives sooner, the observers end the refresh earlier.
                lifecycleScope.launchCatch {
                    delay(1500)
                    it.finishRefresh()
                }
            }
        }
    }

    override fun initView() {
        //获取列表数据
        getListData()
        mHotArticleAdapter = ArticleListAdapter()
        binding.apply {
            rvHotArticleList.adapter = mHotArticleAdapter
            rvHotArticleList.itemAnimator = null
        }
        mVideoArticleAdapter = ArticleListAdapter()
        binding.apply {
            rvHotVideoList.adapter = mVideoArticleAdapter
            rvHotVideoList.itemAnimator = null
        }
        try {
            StatusBarUtil.setStatusBarDarkTheme(requireActivity(), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 注册UI事件
     */
    override fun initViewObservable() {
        super.initViewObservable()
        // Either list arriving ends the refresh, so the indicator can close before the other list
        // has landed.
        viewModel.mHotArticleData.observe(this) {
            binding.srlRefresh.finishRefresh()
            mHotArticleAdapter?.setList(it)
        }
        viewModel.mVideoArticleData.observe(this) {
            binding.srlRefresh.finishRefresh()
            mVideoArticleAdapter?.setList(it)
        }
    }

}
