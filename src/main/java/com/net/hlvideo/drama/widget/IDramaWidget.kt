/*
 * Declares the contract for a drama player widget. initWidget binds an activity, a drama and a
 * container view, and reports readiness through its callback. In the implementation shown,
 * playback control, lifecycle forwarding and episode-list requests then act on the state it
 * stored.
 */
package com.net.hlvideo.drama.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.net.hlvideo.bean.DramaBean

interface IDramaWidget {
    var dramaContainer: View?
    var dramaBean: DramaBean?
    var currentDramaIndex: Int
    var mActivity: AppCompatActivity?
    val fragment: Fragment?
    var isPlaying: Boolean

    fun startPlay()

    fun pausePlay()

    fun onBackPressed(): Boolean

    fun setDramaListener(listener: DramaWidgetListener? = null)

    fun onPause()

    fun onResume()

    fun onDestroy()

    fun initWidget(activity: AppCompatActivity, drama: DramaBean, containerView: View, callback: ((Boolean) -> Unit)?)
    fun requestEpisodeNumList(block: ((List<Int>) -> Unit))
    fun refresh()
}
