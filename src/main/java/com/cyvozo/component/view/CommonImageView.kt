/*
 * Wraps one centre-cropped ImageView that fills the layout and forwards loads to the shared
 * loadImage extension. The inner view is public, so callers can reach it directly.
 */
package com.cyvozo.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.ext.loadImage

/** An image that may also be a PAG or animated webp: the image and its animation share the bounds. */
class CommonImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val ivCommonImg = ImageView(context).apply {
        // A generated id lets constraints refer to the image.
        id = generateViewId()
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    init {
        addView(ivCommonImg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * repeatCount and radius default to 0 and are passed through unchanged.
     */
    fun loadImage(url: String?, repeatCount: Int = 0, radius: Int = 0) =
        ivCommonImg.loadImage(url, repeatCount, radius)

    fun setImageResource(resId: Int) = ivCommonImg.setImageResource(resId)
}
