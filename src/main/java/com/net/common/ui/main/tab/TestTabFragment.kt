/*
 * Test tab that shows the tab name stored in its arguments under TAB_NAME.
 */
package com.net.common.ui.main.tab

import android.os.Bundle
import com.net.common.databinding.FragmentTestTagBinding
import com.net.common.ui.main.TAB_NAME
import com.zl.hlvideo.redbean.R

class TestTabFragment() : TabFragment<FragmentTestTagBinding, TabViewModel>() {

    constructor(tabName: String? = "测试主页Tab") : this() {
        arguments = Bundle().apply {
            putString(TAB_NAME, tabName)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_test_tag
    override fun getPageName(): String = "测试主页Tab"

    override fun initView() {
        // A null tab name falls back to getPageName(); with no arguments at all the text is set to
        // null.
        binding.tvTag.text = arguments?.getString(TAB_NAME, getPageName())
    }
}
