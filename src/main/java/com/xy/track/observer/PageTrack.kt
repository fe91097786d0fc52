/*
 * Sends paired page_view and page_leave events for one page through AnalysisManager, and shownAt
 * is the only state.
 */
package com.xy.track.observer

import com.xy.analytics.sdk.AnalysisManager
import org.json.JSONObject

/** page_view when a page shows, page_leave with its visible seconds when it hides. */
internal class PageTrack(private val pageCode: String, private val pageName: String?) {
    /**
     * 0 means not shown. This makes repeated show or hide calls send nothing.
     */
    private var shownAt = 0L

    fun show() {
        if (shownAt != 0L) return
        shownAt = System.currentTimeMillis()
        AnalysisManager.getInstance().track("page_view", JSONObject().put("page", pageName).put("page_code", pageCode))
    }

    fun hide() {
        if (shownAt == 0L) return
        // Whole seconds, truncated: 2,999 ms reports 2, and 999 ms reports 0.
        val duration = (System.currentTimeMillis() - shownAt) / 1000
        shownAt = 0L
        AnalysisManager.getInstance().track(
            "page_leave", JSONObject().put("page", pageName).put("page_code", pageCode).put("duration", duration)
        )
    }
}
