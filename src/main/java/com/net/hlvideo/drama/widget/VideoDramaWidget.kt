/*
 * Adapts a DramaWidgetFragment to the widget contract. initWidget stores the activity, drama and
 * container, creates the fragment and reports success. Playback and lifecycle calls reach the
 * fragment only while it is added. startPlay and pausePlay first check the fragment's playing
 * state, so a repeated call does nothing. The episode index is 1-based here and 0-based for the
 * fragment. onDestroy releases every Jzvd player through the library's static call.
 */
package com.net.hlvideo.drama.widget

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.jzvd.Jzvd
import com.net.hlvideo.bean.DramaBean
import app.drama.widget.EpisodeNumListHelper

class VideoDramaWidget : IDramaWidget {
    val TAG = VideoDramaWidget::class.java.simpleName

    private var dramaWidgetFragment: DramaWidgetFragment? = null


    override fun initWidget(
        activity: AppCompatActivity,
        drama: DramaBean,
        containerView: View,
        callback: ((Boolean) -> Unit)?
    ) {
        this.mActivity = activity
        this.dramaBean = drama
        this.dramaContainer = containerView

        // The fragment is only created here, not attached. Until the host adds it, every
        // isAdded-guarded call below does nothing.
        dramaWidgetFragment = DramaWidgetFragment.newInstance(drama)
        // Success is reported unconditionally, before the fragment is shown.
        callback?.invoke(true)
    }

    // The stored flag is only written; reads come from the fragment's real playback state.
    override var isPlaying: Boolean
        set(value) {
            playing = value
        }
        get() = dramaWidgetFragment?.isPlaying ?: false

    override var dramaBean: DramaBean? = null

    override var dramaContainer: View? = null

    override var mActivity: AppCompatActivity? = null

    @Volatile
    private var playing: Boolean = false

    override var currentDramaIndex: Int
        get() {
            val fragment = dramaWidgetFragment
            if (fragment != null && fragment.isAdded) {
                return fragment.currentDramaIndex
            }
            // Before the fragment is added, the index comes from the bean, or is 1 when no bean is
            // set.
            return dramaBean?.index ?: 1
        }
        set(value) {
            val fragment = dramaWidgetFragment
            if (fragment != null && fragment.isAdded) {
                // Values of zero or below are dropped. Setting 3 passes 2 to setCurrentDramaIndex.
                if (value > 0) {
                    dramaWidgetFragment?.setCurrentDramaIndex(value - 1)
                }
            }
        }

    override val fragment: Fragment?
        get() = dramaWidgetFragment

    override fun onDestroy() {
        // This call is static, so it releases all Jzvd videos, not only this widget's.
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        dramaWidgetFragment?.let {
            if (it.isAdded) {
                it.onPause()
            }
        }
    }

    override fun onResume() {
        dramaWidgetFragment?.let {
            if (it.isAdded) {
                it.onResume()
            }
        }
    }

    override fun pausePlay() {
        dramaWidgetFragment?.let {
            if (it.isAdded) {
                Log.d(TAG, "pausePlay1: isPlaying=$isPlaying")
                // Reads the fragment's playing state through the getter, so a pause while already
                // stopped is skipped.
                if (!isPlaying) {
                    return
                }
                it.pausePlay()
            }
        }
    }

    override fun setDramaListener(listener: DramaWidgetListener?) {
        dramaWidgetFragment?.mWidgetListener = listener
        // The listener is notified only for a non-empty list; an empty result is dropped.
        requestEpisodeNumList {
            if (it.isNotEmpty()) {
                listener?.onVideoEpisodeNumList(it)
            }
        }
    }

    override fun startPlay() {
        dramaWidgetFragment?.let {
            if (it.isAdded) {
                Log.d(TAG, "startPlay1: isPlaying=$isPlaying")
                if (isPlaying) {
                    return
                }
                it.startPlay()
            }
        }
    }

    /**
     * Always reports the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun refresh() {

    }

    override fun requestEpisodeNumList(block: (List<Int>) -> Unit) {
        EpisodeNumListHelper.requestEpisodeNumList(this, block)
    }

}
