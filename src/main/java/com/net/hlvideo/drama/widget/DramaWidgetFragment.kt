/*
 * Fetches the episode list once the view exists and keeps the URLs and the episode numbers as two
 * parallel lists. It drives a private JzvdStd subclass through play and start. play is the single
 * gate: it checks the bounds, updates the shared DramaBean and runs the lock check before start
 * sets up the player. The player's state hooks report to mWidgetListener and chain to the next
 * episode. Events raised while mWidgetListener is null are lost.
 */
package com.net.hlvideo.drama.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.net.common.manager.NetServiceManager
import com.net.hlvideo.bean.DramaBean
import kotlinx.coroutines.launch

/**
 * The app's own drama player (VideoDramaWidget): one drama's episodes, from the drama's source
 * (GET sdk/drama), in a Jzvd player. It starts at dramaBean.index once shown, asks the listener
 * before each episode whether it is locked (isNeedBlock / showAdIfNeeded) and goes on to the next
 * episode when one ends.
 */
class DramaWidgetFragment : Fragment() {
    companion object {
        fun newInstance(drama: DramaBean) = DramaWidgetFragment().apply { dramaBean = drama }
    }

    /**
     * Shared with the host and written on every episode change, so the host sees the current index
     * and episode number.
     */
    var dramaBean: DramaBean? = null
    var mWidgetListener: DramaWidgetListener? = null
    private var player: Player? = null
    /**
     * urls and episodeNums are filled together from the same array, so they always have the same
     * size.
     */
    private var urls: List<String> = emptyList()
    private var episodeNums: List<Int> = emptyList()
    /**
     * The 0-based index into urls of the episode that play last chose.
     */
    private var position = 0
    /**
     * True when onPause stopped a playing episode, so onResume restarts only what it paused
     * itself.
     */
    private var pausedBySystem = false

    /** 1-based index of the current episode. */
    val currentDramaIndex: Int
        get() = position + 1

    val isPlaying: Boolean
        get() = player?.state == Jzvd.STATE_PLAYING

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Player(inflater.context).also { player = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val drama = dramaBean ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Runs in the view lifecycle scope, so destroying the view cancels the request.
                val response = NetServiceManager.apiService.getDramaEpisodes(drama.sourceType, drama.id.toString())
                val episodes = response.data?.firstOrNull()?.getJSONArray("episodes")
                if (!response.isSuccess() || episodes == null) {
                    mWidgetListener?.onVideoRequestFail(response.code, response.message, null)
                    return@launch
                }
                urls = List(episodes.size) { episodes.getJSONObject(it).getString("videoUrl") }
                episodeNums = List(episodes.size) { episodes.getJSONObject(it).getIntValue("index") }
                // drama.index is 1-based, so index 3 gives position 2. An index of 0 or less gives
                // 0, and an index past the end gives the last episode. An empty list gives 0,
                // which play rejects.
                play((drama.index - 1).coerceIn(0, (urls.size - 1).coerceAtLeast(0)))
            } catch (e: Exception) {
                mWidgetListener?.onVideoRequestFail(-1, e.message, null)
            }
        }
    }

    /** Plays the episode at 0-based [position]. */
    fun setCurrentDramaIndex(position: Int) {
        // Goes through play, so a locked episode still asks the listener first.
        play(position)
    }

    fun startPlay() {
        val p = player ?: return
        when (p.state) {
            Jzvd.STATE_PAUSE -> {
                // Resumes the same media in place without a new setup; onStatePlaying then reports
                // a continue.
                p.mediaInterface?.start()
                p.onStatePlaying()
            }
            // Any other state, such as complete or error, starts the current episode over through
            // play.
            Jzvd.STATE_PLAYING, Jzvd.STATE_PREPARING, Jzvd.STATE_PREPARED -> Unit
            else -> play(position)
        }
    }

    fun pausePlay() {
        val p = player ?: return
        if (p.state == Jzvd.STATE_PLAYING) {
            p.mediaInterface?.pause()
            p.onStatePause()
        }
    }

    override fun onPause() {
        super.onPause()
        // Recorded before pausing, since pausePlay changes the state that isPlaying reads.
        pausedBySystem = isPlaying
        pausePlay()
    }

    override fun onResume() {
        super.onResume()
        if (pausedBySystem) startPlay()
        // Cleared so that a later resume after a user pause does not restart playback.
        pausedBySystem = false
    }

    override fun onDestroyView() {
        // Clearing player makes later calls to startPlay, pausePlay and start do nothing.
        player?.reset()
        player = null
        super.onDestroyView()
    }

    private fun play(position: Int) {
        // An out-of-range position, such as the one after the last episode, does nothing, so
        // autoplay stops at the end.
        if (position !in urls.indices) return
        this.position = position
        val drama = dramaBean
        drama?.index = position + 1
        drama?.episodeNumber = episodeNums[position]
        val listener = mWidgetListener
        // The lock check gets the 1-based episode; position 4 asks about episode 5.
        if (listener?.isNeedBlock(drama, position + 1, null) == true) {
            listener.showAdIfNeeded(drama, position + 1, object : DramaWidgetCallback {
                override fun onDramaRewardArrived(isRewardValid: Boolean) {
                    // The reward starts playback only if no other episode was chosen in the
                    // meantime; an invalid reward leaves the player as it was.
                    if (isRewardValid && this@DramaWidgetFragment.position == position) start(position)
                }
            })
        } else {
            start(position)
        }
    }

    private fun start(position: Int) {
        val p = player ?: return
        // A player that already holds a video is reset before the new URL is set up.
        if (p.state != Jzvd.STATE_IDLE && p.state != Jzvd.STATE_NORMAL) p.reset()
        p.setUp(urls[position], dramaBean?.title ?: "")
        p.startVideo()
    }

    private inner class Player(context: Context) : JzvdStd(context) {
        override fun onStatePlaying() {
            // Read before super, which moves the state to playing, so that a resume can be told
            // apart from a fresh start.
            val resumed = state == STATE_PAUSE
            super.onStatePlaying()
            // the bean is the page's, whose detail reloads reset its index: it is told the episode playing here
            val drama = dramaBean?.apply { index = position + 1; episodeNumber = episodeNums[position] }
            if (resumed) {
                mWidgetListener?.onVideoPlayContinue(drama)
            } else {
                // Only a fresh start records the duration on the bean.
                drama?.totalDuration = duration
                mWidgetListener?.onVideoPlayStart(drama)
            }
        }

        override fun onStatePause() {
            super.onStatePause()
            mWidgetListener?.onVideoPlayPause(dramaBean)
        }

        override fun onStateAutoComplete() {
            super.onStateAutoComplete()
            mWidgetListener?.onVideoPlayCompletion(dramaBean)
            mWidgetListener?.onVideoPlayOver(dramaBean)
            // Chains to the next episode; after the last one, play rejects the position.
            play(this@DramaWidgetFragment.position + 1)
        }

        override fun onError(what: Int, extra: Int) {
            super.onError(what, extra)
            // The extra code is passed on as the message text, and the map argument is always null
            // here.
            mWidgetListener?.onVideoRequestFail(what, extra.toString(), null)
        }
    }
}
