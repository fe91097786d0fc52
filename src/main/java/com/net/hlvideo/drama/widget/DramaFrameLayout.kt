package com.net.hlvideo.drama.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The list card's player container (playContainer). Its playDrama(activity, fm, drama), which
 * puts a drama widget in it, belongs to the home / drama-widget step.
 */
open class DramaFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
