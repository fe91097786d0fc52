package com.net.hlvideo.ui.drama.detail

import kotlinx.coroutines.delay

suspend fun showAdIfNeededDelay(activity: DramaDetailActivity, index: Int) {
    // Short pause before showing the next dialog
    delay(500)
    // The callback is built only after the 500 ms pause, so it reads the activity's state at that
    // moment.
    activity.showingNewDialog(RequestDramaDetailAction(activity, index))
}
