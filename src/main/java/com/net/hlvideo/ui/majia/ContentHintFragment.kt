/*
 * Shows the saved hint history in a list and reloads it whenever a REFRESH_HINT_LIST event is
 * observed. initView registers that observer, creates the HintListAdapter and fills it from
 * DataStoreManager.hintHistoryData. onResume shows or hides the empty-state view from the same
 * store. The create button opens the hint editor route.
 */
package com.net.hlvideo.ui.majia

import android.view.View
import com.net.common.base.MBBaseFragment
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ReviewContentHintFragmentBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil
import com.zl.hlvideo.redbean.R

class ContentHintFragment : MBBaseFragment<ReviewContentHintFragmentBinding, MBBaseViewModel>() {
    private var mHintAdapter: HintListAdapter? = null

    override fun getPageCode(): String {
        return "contentHint"
    }

    override fun getPageName(): String {
        return "提词"
    }

    override fun getLayoutId(): Int {
        return R.layout.review_content_hint_fragment
    }

    override fun initListener() {
        super.initListener()
        binding.apply {
            clCreate.setSingleClick { "/app/HintsActivity".navigation() }
        }
    }

    override fun initView() {
        // The observer is registered before mHintAdapter is assigned, so the ?. call skips setList
        // if an event arrives first. After each reload the list scrolls back to its first row.
        getBoolean(LiveEventBusKey.REFRESH_HINT_LIST).observe(this) {
            mHintAdapter?.setList(DataStoreManager.hintHistoryData)
            binding.rvHintList.scrollToPosition(0)
        }
        mHintAdapter = HintListAdapter()
        binding.apply {
            rvHintList.adapter = mHintAdapter
            // Setting itemAnimator to null stops change animations when the whole list is
            // replaced.
            rvHintList.itemAnimator = null
        }
        // If the status bar call throws, for example when requireActivity finds no activity, only
        // a stack trace is printed.
        try {
            StatusBarUtil.setStatusBarDarkTheme(requireActivity(), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mHintAdapter?.setList(DataStoreManager.hintHistoryData)
    }

    /**
     * 注册UI事件
     */
    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun onResume() {
        super.onResume()
        // The empty state is rechecked on every resume, so returning from the editor updates it.
        // It reads the store rather than the adapter.
        if (DataStoreManager.hintHistoryData.size < 1) {
            binding.llNoData.visibility = View.VISIBLE
        } else {
            binding.llNoData.visibility = View.GONE
        }
    }

}
