/*
 * Combines three inputs for a fragment: lifecycle resume/pause, hide/show, and the user-visible
 * hint. The fragment must forward its onCreateView, onHiddenChanged and setUserVisibleHint calls
 * to these methods. update() then shows or hides the PageTrack, which ignores repeats.
 */
package com.xy.track.observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Tracks a fragment page while it is resumed, not hidden and visible to the user. */
class FragmentLifecycleObserver(private val fragment: Fragment, pageName: String?) : LifecycleEventObserver {
    private val track = PageTrack(fragment.javaClass.simpleName, pageName)
    /**
     * Starts visible and not hidden, so a resumed fragment counts as shown until it is told
     * otherwise.
     */
    private var resumed = false
    private var hidden = false
    private var userVisible = true

    /**
     * Only records isHidden; the change takes effect at the next update().
     */
    fun onCreateView() {
        hidden = fragment.isHidden
    }

    fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        update()
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
        update()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME && event != Lifecycle.Event.ON_PAUSE) return
        resumed = event == Lifecycle.Event.ON_RESUME
        update()
    }

    private fun update() = if (resumed && !hidden && userVisible) track.show() else track.hide()
}
