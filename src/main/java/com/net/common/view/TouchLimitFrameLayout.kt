/*
 * Blocks touches to the children while a flag is set, by intercepting the events and consuming
 * them.
 */
package com.net.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A container whose children get no touch while the limit is on: the container takes the touches
 * itself. The drama list lifts the limit around the tap it makes to resume playing.
 */
class TouchLimitFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var touchLimit = false

    fun setTouchLimit(limit: Boolean) {
        touchLimit = limit
    }

    /**
     * Returning true takes the gesture from the children, which then get no further events of it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = touchLimit || super.onInterceptTouchEvent(ev)

    /**
     * Consumes every event while limited, so no parent handles the touch either.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = touchLimit || super.onTouchEvent(event)
}
