/*
 * Places a page's float icons and lets the page drive them afterwards. setFloatList rebuilds every
 * item from the list and skips floats that the show records in XThemeDataStoreManager mark as not
 * due. scrollAnimation and showFloatView then act only on the items kept in items. Each item is
 * tagged with its position string, which is how showFloatView finds it.
 */
package com.cyvozo.component.floatView

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.cyvozo.bean.XThemeFloatBean
import com.cyvozo.store.XThemeDataStoreManager
import com.cyvozo.util.TimeUtil
import com.xy.xframework.extensions.dpToPx

/**
 * A full-size overlay holding a page's float icons. Position "1"-"3" is the left side (top, middle,
 * bottom), "4"-"6" the right side, "7" the bottom middle.
 */
class XThemeFloatView(context: Context) : FrameLayout(context) {
    /**
     * Mirrors the added children, so they can be cleared and animated without walking the view
     * tree.
     */
    private val items = mutableListOf<XThemeFloatItemView>()

    /** Shows the floats still due: a closed one stays away for good (frequency 2), for the day (3) or for this page visit (4). */
    fun setFloatList(pageCode: String, list: List<XThemeFloatBean>?, listener: FloatViewListener) {
        // A repeated call replaces every float: the old items get clear() first and are then
        // dropped from both the list and the view.
        items.forEach { it.clear() }
        items.clear()
        removeAllViews()
        list?.filter { isDue(pageCode, it) }?.forEach { bean ->
            val item = XThemeFloatItemView(context)
            addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravityOf(bean.position)).apply {
                val margin = 12.dpToPx()
                // Every float keeps 12dp from the sides and top and 80dp from the bottom, so
                // bottom floats sit 80dp above the lower edge.
                setMargins(margin, margin, margin, 80.dpToPx())
            })
            // The tag must be the raw position string, because showFloatView matches it with
            // equals.
            item.tag = bean.position
            items.add(item)
            item.setFloatData(pageCode, bean, listener)
        }
    }

    /** Scrolling slides the floats away; the end of the scroll brings them back. */
    fun scrollAnimation(isEndScroll: Boolean) {
        items.forEach { if (isEndScroll) it.showAnimation() else it.hideAnimation() }
    }

    /** Shows or hides the floats at [position] (the home page's VIP float is "7"). */
    fun showFloatView(position: String, show: Boolean) {
        items.filter { it.tag == position }.forEach { it.visibility = if (show) VISIBLE else GONE }
    }

    private fun isDue(pageCode: String, bean: XThemeFloatBean): Boolean {
        // A float without a uniqueness code cannot be looked up, so it always shows; frequency 1,
        // null or any other value also always shows.
        val code = bean.uniquenessCode ?: return true
        return when (bean.frequency) {
            2 -> !XThemeDataStoreManager.floatViewShowList.contains(code)
            3 -> XThemeDataStoreManager.floatViewShowTimeList[code]?.let { TimeUtil.isToday(it) } != true
            // Records are kept per page code, so a float closed on one page is still due on
            // another.
            4 -> XThemeDataStoreManager.floatViewShowPageList[pageCode]?.contains(code) != true
            else -> true
        }
    }

    /**
     * Position "6", and any unknown or null position, falls to the bottom-right corner.
     */
    private fun gravityOf(position: String?): Int = when (position) {
        "1" -> Gravity.START or Gravity.TOP
        "2" -> Gravity.START or Gravity.CENTER_VERTICAL
        "3" -> Gravity.START or Gravity.BOTTOM
        "4" -> Gravity.END or Gravity.TOP
        "5" -> Gravity.END or Gravity.CENTER_VERTICAL
        "7" -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        else -> Gravity.END or Gravity.BOTTOM
    }
}
