/*
 * Inflates the app's data-binding layouts with an AppTheme-wrapped inflater and checks that
 * bindings expose the views their pages use. One test reads concrete bindings, one pins indexes
 * inside generated styleable arrays, and the last inflates every layout in the app's binder mapper
 * and fails on any View field left null.
 */
package com.net.common.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.net.common.DataBinderMapperImpl
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zl.hlvideo.redbean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /**
     * One inflater serves every test; wrapping the application in AppTheme gives inflation the
     * app's theme rather than the bare application's.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun listPagesBindTheViewsTheirFragmentsRead() {
        // Home list page: the fragment casts the list's layout manager to LinearLayoutManager; the
        // review page reads the same refresh layout under its other name.
        val list = HaoluDramaVideoListFragmentBindingImpl(null, inflater.inflate(R.layout.haolu_drama_video_list_fragment, null))
        assertTrue(list.rvDramaList.layoutManager is LinearLayoutManager)
        assertSame(list.refreshLayout, list.smartRefreshLayout)
        assertSame(list.root, list.layoutContent)
        // VIP tab: the fragment casts the grid's layout manager to GridLayoutManager.
        val vip = HaoluVipDramaFragmentBindingImpl(null, inflater.inflate(R.layout.haolu_vip_drama_fragment, null))
        assertTrue(vip.g.layoutManager is GridLayoutManager)
        // The grid g is the first child of h, so both names reach the same view.
        assertSame(vip.g, vip.h.getChildAt(0))
    }

    @Test
    fun slidingTabStyleableKeepsTheIndexesTheTabLayoutReads() {
        // R.styleable constants are positions inside each attribute array, so adding or reordering
        // attributes moves them and this test fails.
        assertEquals(0, R.styleable.SlidingTabLayout_slideChangeBg)
        assertEquals(15, R.styleable.SlidingTabLayout_indicatorStyle)
        assertEquals(37, R.styleable.SlidingTabLayout_stlTextAllCaps)
        assertEquals(48, R.styleable.SlidingTabLayout_underlineHeight)
        assertEquals(2, R.styleable.RoundCornerView_radius)
    }

    @Test
    fun everyLayoutTheMapperNamesInflatesThroughItsBindingWithEveryViewBound() {
        // DataBindingUtil goes through the app-level mapper, as the pages do; a view the binding
        // declares but the layout lacks would stay null.
        DataBinderMapperImpl.LayoutIdMap.layoutIds.forEach { (tag, layoutId) ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            assertNotNull(tag, binding)
            var type: Class<*> = binding.javaClass
            // Climbs from the concrete binding class up to ViewDataBinding, because declaredFields
            // sees only one class and view fields may sit in a generated base class.
            while (type != ViewDataBinding::class.java) {
                type.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }.forEach {
                    it.isAccessible = true
                    assertNotNull("$tag ${it.name}", it.get(binding))
                }
                type = type.superclass
            }
        }
    }
}
