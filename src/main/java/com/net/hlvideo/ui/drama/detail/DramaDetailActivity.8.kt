package com.net.hlvideo.ui.drama.detail

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.ext.request
import com.net.common.manager.DataStoreManager
import com.net.common.network.Request
import com.net.common.util.CountTimer
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.cyvozo.ext.launchMainCatch
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.jvm.JvmField

// Drama detail page. Handles the player callbacks (episode list, completion, continue, over, pause)
// and the delayed pause dialog or insert ad shown when playback pauses.
@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(),
    DramaWidgetListener {

    companion object {
        const val SOURCE_TYPE_CSJ = "CSJ"

        /**
         * Wait in milliseconds between a pause and showing the pause dialog or insert ad.
         */
        private const val PAUSE_AD_DELAY_TIME = 500L
    }

    private var mDramaWidget: IDramaWidget? = null
    private var isShowingDialog = false
    private var showAdIfNeeded = false

    private var countTimer: CountTimer? = null

    @Volatile
    private var mDramaBean: DramaBean? = null

    private var pauseDramaPlayDialog: PauseDramaPlayDialog? = null
    private var playPauseJob: Job? = null

    @JvmField
    @Autowired
    var sourceType: String? = SOURCE_TYPE_CSJ


    /**
     * An empty list is ignored so the stored episode list and number are kept. The current index
     * falls back to 1 when unknown.
     */
    override fun onVideoEpisodeNumList(episodeList: List<Int>) {
        if (episodeList.isEmpty()) {
            return
        }
        mDramaBean?.episodeNumList = episodeList
        val episodeNumber = mDramaBean?.getEpisodeNum(mDramaBean?.index ?: 1)
        // Falls back to episode 1 when there is no bean or getEpisodeNum returns null.
        mDramaBean?.episodeNumber = episodeNumber ?: 1
        showEpisodeNumber(mDramaBean?.index ?: 1)
        debugLog("total = ${mDramaBean?.total},episodeNumber=$episodeNumber, episodeList= ${episodeList.size}", TAG)
    }

    override fun onVideoPlayCompletion(drama: DramaBean?) {
        super.onVideoPlayCompletion(drama)
        Log.d(TAG, "onVideoPlayCompletion1:${drama?.toJsonString()}")
        val videoDuration = drama?.totalDuration

        // The timer is destroyed before recording so no more time is counted for the finished
        // episode.
        countTimer?.destroy()

        mDramaBean?.overWatch(mDramaBean?.index)

        // A completed episode has its stored watch duration reset to 0 and is marked fully
        // watched.
        mDramaBean?.watchDuration(mDramaBean?.index, 0)
        saveDramaHistory()

        // Reported with isShowDialog = false and an empty callback, so the result is ignored.
        Request.reportOverDrama(mDramaBean, getPageCode())
            .request(isShowDialog = false) { }

        Log.d(
            TAG, "onVideoPlayCompletion2: videoDuration=$videoDuration, " +
                    "${mDramaBean?.toJsonString() ?: null}}"
        )
    }

    override fun onVideoPlayContinue(drama: DramaBean?) {
        super.onVideoPlayContinue(drama)
        // The player's index wins over the stored one; with no drama it falls back to episode 1.
        val currentIndex = drama?.index ?: 1
        mDramaBean?.index = currentIndex
        val episodeNumber = mDramaBean?.getEpisodeNum(currentIndex)
        Log.d(TAG, "onVideoPlayContinue:  showEpisodeNumber")
        showEpisodeNumber(currentIndex)
        binding.clBuyUnlock.visibility = View.GONE
        // Resuming clears the dialog flag and hides the unlock layout, so a later pause can show
        // the pause dialog again.
        isShowingDialog = false
        TrackUtil.setPart_no(episodeNumber.toString())
        countTimer?.start()
        // The watch duration restarts from the timer's startCount, and that count is also stored
        // as currentDuration.
        mDramaBean?.watchDuration(mDramaBean?.index, countTimer?.startCount)
        mDramaBean?.currentDuration = countTimer?.startCount ?: 0
        val isOverWatch = mDramaBean?.isOverWatch(mDramaBean?.index)  ?: false
        Log.d(TAG, "onVideoPlayContinue:currentIndex = $currentIndex,episodeNumber = $episodeNumber" +
                ",showAdIfNeeded = $showAdIfNeeded, isOverWatch = $isOverWatch, overWatchIndex ${mDramaBean?.overWatchIndex}")
    }

    override fun onVideoPlayOver(drama: DramaBean?) {
        super.onVideoPlayOver(drama)
        Log.d(TAG, "onVideoPlayOver1:${drama?.toString()}")
        countTimer?.destroy()
        mDramaBean?.watchDuration(mDramaBean?.index, countTimer?.startCount)
        mDramaBean?.currentDuration = countTimer?.startCount ?: 0

        Request.reportOverDrama(mDramaBean, getPageCode())
            .request(isShowDialog = false) { }

        Log.d(
            TAG, "onVideoPlayOver2:currentDuration=${drama?.currentDuration}, videoDuration=${drama?.totalDuration}, " +
                    "${mDramaBean?.toJsonString() ?: null}}"
        )
    }

    override fun onVideoPlayPause(drama: DramaBean?) {
        super.onVideoPlayPause(drama)
        // Pausing the timer, unlike destroy, lets a later continue keep counting from startCount.
        countTimer?.onPause()

        mDramaBean?.watchDuration(mDramaBean?.index, countTimer?.startCount)
        mDramaBean?.currentDuration = countTimer?.startCount ?: 0
        val isFreeUnlock = mDramaBean?.isFreeUnlock(mDramaBean?.index)?: false
        Log.d(
            TAG, "onVideoPlayPause2:" +
                    "  isPlaying=${mDramaWidget?.isPlaying()}, " +
                    "stopRenderAdFlag=${getViewModel().getStopRenderAdFlag()}," +
                    "isFreeUnlock=${isFreeUnlock}, " +
                    "isShowingDialog=${isShowingDialog}, " +
                    "baseActivityPause=${getBaseActivityPause()}"
        )

        // Cancelling first means only the latest pause can open a dialog or ad; a quick pause,
        // resume, pause leaves one pending job, not two.
        playPauseJob?.cancel()
        if (canShowPauseDialog()) {
            Log.d(TAG, "onVideoPlayPause3 delay baseActivityPause =" + getBaseActivityPause())
            // After a short delay, show either the pause dialog or an insert ad, depending on config
            playPauseJob = lifecycleScope.launchMainCatch {
                delay(PAUSE_AD_DELAY_TIME)
                // Checked again after the delay because the state may have changed in those 500
                // ms, for example playback resumed or another dialog opened.
                if (canShowPauseDialog()) {
                    // Only the exact config value "1" selects the pause dialog; any other value,
                    // including null, falls through to the insert ad.
                    val isDramaVideoPause = DataStoreManager.getGlobalConfig().video_suspend_show_ad_type == "1"
                    if (isDramaVideoPause){
                        val feedDramaPlayPause = DataStoreManager.getAdConfig().feedDramaPlayPause
                        // With no ad id configured nothing is shown and playback is left as it is,
                        // so the dialog and pausePlay run only together.
                        if (!feedDramaPlayPause.isNullOrBlank()) {
                            Log.d(TAG, "onVideoPlayPause4 feedDramaPlayPause =" + feedDramaPlayPause)
                            pausePlay()
                            // Set before show so a further pause callback, which reaches
                            // canShowPauseDialog, sees a dialog already in progress.
                            isShowingDialog = true
                            pauseDramaPlayDialog = PauseDramaPlayDialog.newInstance(
                                mDramaBean?.index.toString(),
                                mDramaBean?.id.toString(),
                                mDramaBean?.title, sourceType
                            )
                            pauseDramaPlayDialog?.setBtnCallBack(object :
                                PauseDramaPlayDialog.PauseDialogCallBack {
                                override fun onDialogShow() {
                                }

                                override fun onDialogClick() {
                                }

                                // This is the only path in the dialog flow that clears
                                // isShowingDialog; it stays true until the dialog is dismissed.
                                override fun onDialogDismiss() {
                                    isShowingDialog = false
                                }

                                override fun onDialogPause() {
                                    pausePlay()
                                }

                                // Playback resumes only when the view model's stop-render-ad flag
                                // is off.
                                override fun onDialogResume() {
                                    if (!getViewModel().getStopRenderAdFlag()) {
                                        continuePlay()
                                    }
                                }
                            })
                            pauseDramaPlayDialog?.show(this@DramaDetailActivity)
                        }
                    } else{
                        val insertDramaPlayPause = DataStoreManager.getAdConfig().insertDramaPlayPause
                        if (!insertDramaPlayPause.isNullOrBlank()) {
                            Log.d(TAG, "onVideoPlayPause4 insertDramaPlayPause =" + insertDramaPlayPause)
                            pausePlay()
                            isShowingDialog = true
                            AdManager.showInsertAd(
                                this@DramaDetailActivity,
                                insertDramaPlayPause,
                                "短剧播放详情页暂停--插屏广告"
                            ) {
                                // The callback given to showInsertAd clears the flag, so it stays
                                // set until that callback runs.
                                isShowingDialog = false
                            }
                        }

                    }
                }
            }
        }
    }

}
