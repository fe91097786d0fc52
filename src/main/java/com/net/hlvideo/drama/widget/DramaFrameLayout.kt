/*
 * Hosts one drama widget at a time. playDrama clears the old views, adds a fresh child box and
 * asks DramaManager for the widget of the drama's source. The widget's fragment is committed into
 * that box once the widget reports it is ready. Nothing is stored here; the returned widget is the
 * caller's only handle.
 */
package com.net.hlvideo.drama.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.DramaManager

/**
 * The list card's player container (playContainer). playDrama puts a drama widget of the drama's
 * source in it; the caller tears it down with removeAllViews, the widget's onDestroy and the removal
 * of its fragment.
 */
open class DramaFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The fragment goes into a child with an id of its own, since every card's container has the
     * same id (playContainer). Returns null for a null drama.
     */
    fun playDrama(activity: AppCompatActivity, fm: FragmentManager, drama: DramaBean?): IDramaWidget? {
        drama ?: return null
        removeAllViews()
        val box = FrameLayout(context).apply { id = generateViewId() }
        addView(box, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val widget = DramaManager.widget(drama.sourceType)
        widget.initWidget(activity, drama, box) { success ->
            val fragment = widget.fragment
            // If playDrama ran again, or the views were removed before the callback, the box is
            // detached and its fragment is not committed.
            if (success && fragment != null && box.parent === this) {
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state.
                fm.beginTransaction().replace(box.id, fragment).commitAllowingStateLoss()
            }
        }
        // Returned before the fragment is attached; the fragment arrives later, if at all.
        return widget
    }
}
