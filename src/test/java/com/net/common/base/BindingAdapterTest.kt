/*
 * Checks that replaceShapeCorners turns "8 4" into eight corner radii on the view's
 * GradientDrawable background. The first number goes on both top corners and the second on both
 * bottom ones, each in dp times the screen density.
 */
package com.net.common.base

import android.graphics.drawable.GradientDrawable
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingAdapterTest {

    @Test
    fun replaceShapeCornersWithTwoValuesRoundsTheTopThenTheBottom() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context).apply { background = GradientDrawable() }

        replaceShapeCorners(view, "8 4")

        // At density 2.0, for example, the expected array is four 16f values followed by four 8f
        // values.
        val top = 8 * context.resources.displayMetrics.density
        val bottom = 4 * context.resources.displayMetrics.density
        // Pairs clockwise from the top left: top left, top right, bottom right, bottom left.
        val expected = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        assertArrayEquals(expected, (view.background as GradientDrawable).cornerRadii, 0.01f)
    }
}
