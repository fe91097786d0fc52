/*
 * Bridges an activity's lifecycle to a PageTrack keyed by the activity's simple class name.
 * ON_RESUME opens the page view, and ON_PAUSE closes it with the seconds shown.
 */
package com.xy.track.observer

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Tracks an activity page while it is resumed. */
class ActivityLifecycleObserver(activity: Activity, pageName: String?) : LifecycleEventObserver {
    private val track = PageTrack(activity.javaClass.simpleName, pageName)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) track.show()
        if (event == Lifecycle.Event.ON_PAUSE) track.hide()
    }
}
