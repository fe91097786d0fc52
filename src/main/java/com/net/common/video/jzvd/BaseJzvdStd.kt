/*
 * Extends JzvdStd with a one-argument setUp and declares the callback interface for the player's
 * states.
 */
package com.net.common.video.jzvd

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The list's video player: JzvdStd set up from a single URL.
 */
class BaseJzvdStd @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs) {

    /** The player's state callbacks (app.video.listener.JzvdStubListeners holds their empty forms). */
    interface JzvdStubListener {
        fun onStateNormal()
        fun onError(i: Int, extra: String)
        fun onProgress(i: Int, position: Long, duration: Long)
        fun onPrepared()
        fun onComplete()
        fun onBackPress()
    }

    /**
     * A null URL becomes an empty string, and the title is always empty.
     */
    fun setUp(url: String?) = setUp(url ?: "", "")
}
