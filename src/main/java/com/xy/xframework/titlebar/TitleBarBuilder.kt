/*
 * Holds the title bar's look as public mutable fields; each setter writes its field and returns
 * the same builder through apply, so calls chain, as in
 * TitleBarBuilder().setTitleTextColor(c).setBackIcon(d).
 */
package com.xy.xframework.titlebar

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes

/** Look of a [TitleBar]: colours are resource ids; gravity 0 puts the title at the start, marginDp from the back icon. */
class TitleBarBuilder {
    @ColorRes
    var titleTextColor: Int = 0
    var titleGravity: Int = 1
    var titleMarginDp: Int = 0
    var backIcon: Drawable? = null
    @ColorRes
    var backgroundColor: Int = 0

    fun setTitleTextColor(@ColorRes color: Int) = apply { titleTextColor = color }
    /**
     * Gravity and margin are always written together, so changing the gravity also replaces the
     * margin with the value passed.
     */
    fun setTitleGravity(gravity: Int, marginDp: Int) = apply { titleGravity = gravity; titleMarginDp = marginDp }
    fun setBackIcon(icon: Drawable?) = apply { backIcon = icon }
    fun setBackgroundColor(@ColorRes color: Int) = apply { backgroundColor = color }
}
