/*
 * Supplies the refresh layout with a text-only header. The layout calls onStateChanged as the pull
 * moves through its states and calls onFinish when refreshing ends. The view only swaps the text
 * of its single TextView.
 */
package com.cyvozo.component.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.xy.xframework.extensions.dpToPx

/**
 * The app's pull-to-refresh header: a line of text that follows the refresh state. type 1 is for
 * dark pages (white text); any other type draws grey text.
 */
class MRefreshHeaderView(context: Context, type: Int) : SimpleComponent(context, null, 0), RefreshHeader {
    private val tvState = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(if (type == 1) Color.WHITE else Color.GRAY)
    }

    init {
        minimumHeight = 50.dpToPx()
        addView(tvState, LayoutParams(LayoutParams.MATCH_PARENT, 50.dpToPx()))
        // Starts with the same text that the idle states show.
        tvState.text = "下拉刷新"
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        tvState.text = when (newState) {
            RefreshState.ReleaseToRefresh -> "释放立即刷新"
            // Releasing and the running refresh share one text, and every other state returns to
            // the pull text.
            RefreshState.Refreshing, RefreshState.RefreshReleased -> "正在刷新..."
            else -> "下拉刷新"
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        tvState.text = if (success) "刷新完成" else "刷新失败"
        // The returned 300 ms keeps the result text visible before the header closes.
        return 300
    }
}
