/*
 * Builds the tabs in code from the tab list and keeps currentIndex as the only selection state.
 * initTabList creates one equally wide tab per bean and picks the starting tab. selectTab moves
 * the selection, repaints every tab through updateStyles and only then calls the callback. A tap
 * that arrives before setTabSelectCallback still moves the selection, but reports nothing.
 */
package com.cyvozo.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvozo.bean.XThemeTabBean
import com.cyvozo.ext.loadImage
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick

/**
 * The main page's bottom bar: one tab per XThemeTabBean (icon and title), the selected one in the
 * theme colour. A tap selects; tapping the selected tab again reports isReset = true.
 */
class XThemeBottomTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var tabList: List<XThemeTabBean> = emptyList()
    private var selectCallback: ((tabBean: XThemeTabBean, position: Int, isReset: Boolean) -> Unit)? = null
    /**
     * -1 until initTabList sets it; only this class can change it.
     */
    var currentIndex = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun initTabList(list: List<XThemeTabBean>, tabName: String?) {
        tabList = list
        removeAllViews()
        list.forEachIndexed { index, bean ->
            val tab = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                setPadding(0, 6.dpToPx(), 0, 6.dpToPx())
                addView(ImageView(context), LayoutParams(24.dpToPx(), 24.dpToPx()))
                // A missing title falls back to the tab name.
                addView(TextView(context).apply { text = bean.title ?: bean.tabName; textSize = 11f })
                setSingleClick(ignoreTime = 0) { selectTab(index) }
            }
            // Zero width with weight 1 shares the bar equally; for example, four tabs get a
            // quarter each.
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // An unknown or null tabName selects the first tab, because -1 is raised to 0. This
        // starting selection calls no callback.
        currentIndex = list.indexOfFirst { it.tabName == tabName }.coerceAtLeast(0)
        updateStyles()
    }

    fun setTabSelectCallback(callback: (tabBean: XThemeTabBean, position: Int, isReset: Boolean) -> Unit) {
        selectCallback = callback
    }

    fun selectTab(position: Int) {
        // Out-of-range positions are ignored and leave the selection unchanged.
        val bean = tabList.getOrNull(position) ?: return
        // Compared before currentIndex changes, so a tap on the tab that is already selected gives
        // isReset = true.
        val isReset = position == currentIndex
        currentIndex = position
        updateStyles()
        selectCallback?.invoke(bean, position, isReset)
    }

    fun selectTab(tabName: String?) {
        val index = tabList.indexOfFirst { it.tabName == tabName }
        // Unknown names are ignored.
        if (index >= 0) selectTab(index)
    }

    private fun updateStyles() {
        val selectColor = ContextCompat.getColor(context, com.zalrotia.xtheme.R.color.xtheme_main_1_color)
        // Tabs are matched to views by index, with the image as child 0 and the title as child 1,
        // as initTabList adds them. A selected tab without a selectIcon shows its plain icon.
        tabList.forEachIndexed { index, bean ->
            val tab = getChildAt(index) as? LinearLayout ?: return@forEachIndexed
            val selected = index == currentIndex
            (tab.getChildAt(0) as ImageView).loadImage(if (selected) bean.selectIcon ?: bean.icon else bean.icon)
            (tab.getChildAt(1) as TextView).setTextColor(if (selected) selectColor else Color.GRAY)
        }
    }
}
