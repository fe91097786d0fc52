/*
 * A single callback that the host calls once it knows whether the reward for a locked episode is
 * valid.
 */
package com.net.hlvideo.drama.widget

/**
 * Answer of the host to DramaWidgetListener.showAdIfNeeded: the locked episode may play once the
 * reward arrives.
 */
interface DramaWidgetCallback {
    fun onDramaRewardArrived(isRewardValid: Boolean)
}
