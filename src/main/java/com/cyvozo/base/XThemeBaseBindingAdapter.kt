/*
 * Data binding attributes and view helpers. A layout sets a boolean attribute, and the matching
 * adapter changes the view only when that value is true. Java callers reach these functions as
 * statics of XThemeBaseBindingAdapterKt.
 */
@file:JvmName("XThemeBaseBindingAdapterKt")

package com.cyvozo.base

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.xy.xframework.extensions.isDestroyed
import com.xy.xframework.statusBar.StatusBarUtil

/** Pushes the view below the status bar (top margin = its height). */
@BindingAdapter("setStatueBarMarginTop")
fun setStatueBarMarginTop(view: View, set: Boolean) {
    // false leaves the layout's own margin untouched.
    if (!set) return
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // A view whose params carry no margins is left as it is.
        it.topMargin = StatusBarUtil.getStatusBarHeight(view.context)
        // Setting the params again makes the view lay out with the new margin.
        view.layoutParams = it
    }
}

/** DIN Alternate Bold, the numbers font. */
@BindingAdapter("setDINProTextView")
fun setDINProTextView(view: TextView, set: Boolean) {
    if (set) view.typeface = Typeface.createFromAsset(view.context.assets, "fonts/DIN_Alternate_Bold.ttf")
}

/** Alibaba Sans Bold, the titles font. */
@BindingAdapter("setAliSansBoldText")
fun setAliSansBoldText(view: TextView, set: Boolean) {
    if (set) view.typeface = Typeface.createFromAsset(view.context.assets, "fonts/AlibabaSans-Bold.otf")
}

/** Loads the image at url as the view's background. */
fun View.loadBgDrawable(url: String?) {
    // Empty urls and destroyed contexts are skipped, because Glide cannot start a load for a
    // destroyed activity.
    if (url.isNullOrEmpty() || context.isDestroyed) return
    Glide.with(this).load(url).into(object : CustomViewTarget<View, Drawable>(this) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        // A failed or cleared load keeps the current background.
        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceCleared(placeholder: Drawable?) {}
    })
}

/**
 * A null html shows as empty text; legacy mode separates block elements with blank lines.
 */
fun TextView.setHtmlText(html: String?) {
    text = Html.fromHtml(html.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
}
