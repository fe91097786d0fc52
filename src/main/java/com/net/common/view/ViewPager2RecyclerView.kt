/*
 * Decides, on each touch event, whether the parent may take a drag from this RecyclerView. Each
 * event first forbids the parent from intercepting. ACTION_DOWN records the start point.
 * ACTION_MOVE may then release the parent for a clearly horizontal drag over a child with no
 * visible banner or horizontally scrollable view. It may also release the parent for a downward
 * drag while the list is already at its top. The last request made during an event is what the
 * parent sees when it checks for interception on the next event.
 */
package com.net.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import com.xy.common.ext.debugLog
import com.xy.push.R
import com.zhpan.bannerview.BannerViewPager
import kotlin.math.abs

/**
 * <pre>
 * desc   : 解决ViewPager2嵌套Recyclerview滑动冲突的问题
</pre> *
 */
class ViewPager2RecyclerView : RecyclerView {
    private var startX: Int = 0
    private var startY: Int = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * For example, with a touch slop of 8 px, a horizontal drag must pass 24 px before the
     * horizontal rule applies.
     */
    private val scrollHX2: Int = touchSlop * 3
    private val scrollHRatio: Int = 5

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    //处理滑动轮播图
    private fun canScrollHorizon(childUnder: View?, direction: Int = 1): Boolean {
        val bannerViewPager: BannerViewPager? = childUnder?.findViewById(R.id.banner)
        if (bannerViewPager != null && bannerViewPager.visibility == View.VISIBLE) {
            debugLog("canScrollHorizon: direction = $direction, banner  true", "canScrollHorizon")
            return false
        }
        val horizonScrollView = childUnder?.findViewById<HorizontalScrollView>(com.zl.hlvideo.redbean.R.id.horizonScrollView)
        if (horizonScrollView != null && horizonScrollView.visibility == View.VISIBLE) {
            if (horizonScrollView.canScrollHorizontally(1) || horizonScrollView.canScrollHorizontally(-1)) {
                debugLog("canScrollHorizon: direction = $direction,horizonScrollView  true", "canScrollHorizon")
                return false
            }
        }

        debugLog("canScrollHorizon: direction = $direction, false,", "canScrollHorizon")
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Set on every event, so a release granted on an earlier move lasts only until the next
        // event is dispatched.
        parent.requestDisallowInterceptTouchEvent(true)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val childUnder = findChildViewUnder(ev.x, ev.y)
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                val offsetX = moveY - startY
                val disX = abs(moveX - startX)
                val disY = abs(moveY - startY)
                val canScrollVertical1 = canScrollVertically(-1)
                // startX - moveX is positive when the finger moves left.
                val canScrollHorizontally = canScrollHorizon(childUnder, startX - moveX)
                //intercept event
                when {
                    // A drag counts as horizontal only if it is more than five times its vertical
                    // distance; dx 30 with dy 5 passes (30 > 25), but dx 30 with dy 6 does not.
                    // The parent is released only when canScrollHorizon returns true.
                    disX > scrollHRatio * disY && disX > scrollHX2 -> parent.requestDisallowInterceptTouchEvent(!canScrollHorizontally)
                    // Positive offsetX means the finger moved down; with the list unable to scroll
                    // up, the parent may take the drag.
                    !canScrollVertical1 && offsetX > touchSlop * 3 -> parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
