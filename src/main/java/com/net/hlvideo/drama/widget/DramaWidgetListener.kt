/*
 * Gathers the callbacks a drama widget sends its host. These cover playback state, the episode
 * list, request failures, the page closing, and the lock and reward exchange between isNeedBlock,
 * showAdIfNeeded and DramaWidgetCallback.
 */
package com.net.hlvideo.drama.widget

import com.net.hlvideo.bean.DramaBean

/**
 * Events of a drama widget (IDramaWidget.setDramaListener). Episode indexes are 1-based. By default
 * nothing happens and no episode is blocked.
 */
interface DramaWidgetListener {
    fun onVideoPlayStart(drama: DramaBean?) {}

    fun onVideoPlayPause(drama: DramaBean?) {}

    fun onVideoPlayContinue(drama: DramaBean?) {}

    /** The episode stopped playing (finished, or its page was left). */
    fun onVideoPlayOver(drama: DramaBean?) {}

    /** The episode played to its end. */
    fun onVideoPlayCompletion(drama: DramaBean?) {}

    fun onVideoSeekTo(position: Int, time: Long) {}

    fun onVideoEpisodeNumList(episodeList: List<Int>) {}

    /**
     * DramaWidgetFragment passes the response code here, -1 for an exception, or the player's
     * error code with its extra as msg.
     */
    fun onVideoRequestFail(type: Int, msg: String?, data: Map<String, Any>?) {}

    fun onPageClose() {}

    fun onDramaSwitch(drama: DramaBean?) {}

    /** True when episode [index] is locked; the widget then asks showAdIfNeeded before playing it. */
    fun isNeedBlock(drama: DramaBean?, index: Int, map: Map<String, Any>?): Boolean = false

    /** Unlocks episode [index]; the widget plays it once [callback] gets the reward. */
    fun showAdIfNeeded(drama: DramaBean?, index: Int, callback: DramaWidgetCallback?) {}
}
