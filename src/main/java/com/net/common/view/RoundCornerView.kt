/*
 * Clips every child of this ConstraintLayout to a rounded rectangle with its own radius at each
 * corner. The constructor reads the radii from styled attributes, and setRadius can change them
 * later. dispatchDraw builds the clip path from the current radii on each draw pass. The
 * background is drawn before dispatchDraw, so it is not clipped.
 */
package com.net.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.net.common.R

class RoundCornerView : ConstraintLayout {
    private var radiusLeftTop: Float = 0f
    private var radiusRightTop: Float = 0f
    private var radiusRightBottom: Float = 0f
    private var radiusLeftBottom: Float = 0f

    /**
     * This constructor reads no attributes, so all radii stay 0 until setRadius is called.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerView)
        val radius = a.getDimension(2, 0f)
        val topLeft = a.getDimension(1, 0f)
        val topRight = a.getDimension(0, 0f)
        val bottomRight = a.getDimension(4, 0f)
        val bottomLeft = a.getDimension(3, 0f)

        // A uniform radius above 0 overrides the four per-corner attributes; otherwise each corner
        // uses its own value, defaulting to 0.
        if (radius > 0.0f) setRadius(radius)
        else setRadius(topLeft, topRight, bottomRight, bottomLeft)

        //回收资源
        a.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // save and restore bracket the clip, so it applies only to the children drawn by
        // super.dispatchDraw and not to anything drawn after it.
        canvas.save()
        val path = Path()
        // addRoundRect takes x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left; setRadius(8f) gives eight values of 8.
        val radiusArray = floatArrayOf(
            radiusLeftTop, radiusLeftTop,
            radiusRightTop, radiusRightTop,
            radiusRightBottom, radiusRightBottom,
            radiusLeftBottom, radiusLeftBottom
        )
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radiusArray, Path.Direction.CW)
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    fun setRadius(radius: Float) {
        setRadius(radius, radius, radius, radius)
    }

    fun setRadius(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom: Float) {
        this.radiusLeftTop = leftTop
        this.radiusRightTop = rightTop
        this.radiusRightBottom = rightBottom
        this.radiusLeftBottom = leftBottom
        // postInvalidate can be called from any thread and queues a redraw so the new clip takes
        // effect.
        postInvalidate()
    }

}
