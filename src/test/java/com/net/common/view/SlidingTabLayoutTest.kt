/*
 * Sets up the home fragment's layout in a bare FragmentActivity and binds its tabs g to pager h
 * through a three-fragment BasePagerAdapter and three titles. It then clicks the third tab view
 * and checks that the listener, the pager and the tab layout agree on position 2.
 */
package com.net.common.view

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.net.common.base.BasePagerAdapter
import com.net.common.databinding.HaoluDramaHomeFragmentBinding
import com.net.common.view.SlidingTabLayout.SlidingTabBean
import com.zl.hlvideo.redbean.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SlidingTabLayoutTest {

    @Test
    fun tappingATabSelectsItsPageAndTellsTheListener() {
        // The home page's tabs over its pager, set up the way DramaHomeFragment does.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<HaoluDramaHomeFragmentBinding>(activity.layoutInflater, R.layout.haolu_drama_home_fragment, null, false)
        activity.setContentView(binding.root)
        // Three fragments for three titles, so tab index 2 has a page to move to.
        binding.h.adapter = BasePagerAdapter(activity, mutableListOf(Fragment(), Fragment(), Fragment()))
        binding.g.setViewPager2(binding.h, mutableListOf(SlidingTabBean("推荐"), SlidingTabBean("都市"), SlidingTabBean("古装")))
        val selected = mutableListOf<Int>()
        binding.g.setOnTabSelectListener(object : SlidingTabLayout.OnTabSelectListener {
            override fun onTabSelect(position: Int) { selected.add(position) }
            override fun onTabReselect(position: Int) {}
        })

        (binding.g.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        // The tab layout's first child holds the tab views in order, so child 2 is 古装; the looper
        // is idled so click work is done before the checks.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(2), selected)
        assertEquals(2, binding.h.currentItem)
        assertEquals("古装", binding.g.currentTabName)
    }
}
