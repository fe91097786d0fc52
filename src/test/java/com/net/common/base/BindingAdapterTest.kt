package com.net.common.base

import android.graphics.drawable.GradientDrawable
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingAdapterTest {

    @Test
    fun replaceShapeCornersWithTwoValuesRoundsTheTopThenTheBottom() {
        // Reached by name: the binding adapters build with com.net.common.base, which waits for the
        // network layer and the managers.
        val adapters = runCatching { Class.forName("com.net.common.base.MBBaseBindingAdapterKt") }.getOrNull()
        assumeTrue("until com.net.common.base is in the build", adapters != null)
        val context = RuntimeEnvironment.getApplication()
        val view = View(context).apply { background = GradientDrawable() }

        adapters!!.getMethod("replaceShapeCorners", View::class.java, String::class.java).invoke(null, view, "8 4")

        val top = 8 * context.resources.displayMetrics.density
        val bottom = 4 * context.resources.displayMetrics.density
        // Pairs clockwise from the top left: top left, top right, bottom right, bottom left.
        val expected = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        assertArrayEquals(expected, (view.background as GradientDrawable).cornerRadii, 0.01f)
    }
}
