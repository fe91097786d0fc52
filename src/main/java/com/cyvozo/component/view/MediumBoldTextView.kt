/*
 * Thickens the glyphs by stroking their outline as well as filling it. The 0.8 stroke is in
 * pixels, so the extra weight does not scale with screen density.
 */
package com.cyvozo.component.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView drawn half-bold (fill and stroke), between regular and bold. */
class MediumBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 0.8f
    }
}
