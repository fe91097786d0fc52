/*
 * Lays out a FrameLayout with a 48 dp back ImageView at the start and a title TextView. The init
 * block adds both with the title centred, and assigning titleBarBuilder restyles them.
 */
package com.xy.xframework.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.xy.xframework.extensions.dpToPx

/** A page title bar: a back icon at the start and a title. */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val ivBack = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_previous)
        contentDescription = "返回"
    }
    val tvTitle = TextView(context).apply { textSize = 17f }

    /**
     * Colours are resource ids, and 0 means unset. A null builder is stored but does not undo
     * earlier styling.
     */
    var titleBarBuilder: TitleBarBuilder? = null
        set(value) {
            field = value
            value ?: return
            if (value.titleTextColor != 0) tvTitle.setTextColor(ContextCompat.getColor(context, value.titleTextColor))
            if (value.backgroundColor != 0) setBackgroundColor(ContextCompat.getColor(context, value.backgroundColor))
            value.backIcon?.let { ivBack.setImageDrawable(it) }
            // The layout params are rebuilt on every assignment, so the title's alignment follows
            // the latest builder.
            tvTitle.layoutParams = titleParams(value.titleGravity, value.titleMarginDp)
        }

    init {
        val size = 48.dpToPx()
        addView(ivBack, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(tvTitle, titleParams(1, 0))
        minimumHeight = size
    }

    /**
     * Gravity 0 places the title after the back icon with a margin of 48 dp plus marginDp, so a
     * marginDp of 8 gives 56 dp. Any other value centres the title with no margin.
     */
    private fun titleParams(gravity: Int, marginDp: Int) = LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        (if (gravity == 0) Gravity.START else Gravity.CENTER_HORIZONTAL) or Gravity.CENTER_VERTICAL
    ).apply { if (gravity == 0) marginStart = 48.dpToPx() + marginDp.dpToPx() }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    fun setLeftClickListener(listener: View.OnClickListener) {
        ivBack.setOnClickListener(listener)
    }
}
