package com.net.hlvideo.ui.drama.detail

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.manager.BusinessManager
import com.net.common.util.CountTimer
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaWidgetCallback
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.cyvozo.ext.addRouterParam
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.ext.performClick
import com.xy.common.ext.debugLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity :
    MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(), DramaWidgetListener {

    @Autowired
    @JvmField
    var sourceType: String? = "CSJ"

    var isShowingDialog = false

    @Volatile
    var mDramaBean: DramaBean? = null
    private var firstInitPlay = false

    private var mDramaWidget: IDramaWidget? = null
    private var playJob: Job? = null
    private var dramaWidgetCallback: DramaWidgetCallback? = null

    var needUnLockIndex: Int? = null

    //剧集观看计时器
    private var countTimer: CountTimer? = null

    //pause弹窗
    private var pauseDramaPlayDialog: PauseDramaPlayDialog? = null
    private var playPauseJob: Job? = null
    private var h5MemberTrackFrom: String = "4"

    /**
     * 开始播放视频
     */
    @Synchronized
    private fun startPlay() {
        //关闭暂停弹窗，取消相关任务
        try {
            // The button callback is cleared before dismissing so the closing pause dialog cannot
            // trigger its actions.
            pauseDramaPlayDialog?.setBtnCallBack(null)
            pauseDramaPlayDialog?.dismissAllowingStateLoss()
            playPauseJob?.cancel()
            // Any pending reward callback is told the reward arrived and then dropped, so it fires
            // at most once.
            dramaWidgetCallback?.onDramaRewardArrived(true)
            dramaWidgetCallback = null

            // Cancels an earlier retry job so two delayed restarts never overlap.
            playJob?.cancel()
            val tempCanTouch = baseCanTouch
            // baseCanTouch is forced to true only around the widget's startPlay call and dropped
            // to false right after; the value saved in tempCanTouch is put back only when no retry
            // is scheduled, otherwise the delayed job restores its own snapshot.
            baseCanTouch = true

            // 隐藏购买解锁布局
            binding.clBuyUnlock.visibility = View.GONE
            mDramaWidget?.startPlay()

            baseCanTouch = false
            "startPlay1 tempCanTouch = $tempCanTouch".debugLog(getTAG())
            //首次播放时，1秒后仍未播放则再次开始播放，KS视频通过模拟点击开始
            if (firstInitPlay) {
                // On the first play, a job rechecks after 1000 ms and starts playback again if the
                // widget still reports not playing; KS sources are started by a simulated click
                // instead of startPlay.
                playJob = lifecycleScope.launchMainCatch {
                    delay(1000)
                    val canTouch = baseCanTouch
                    if (mDramaWidget?.isPlaying() == false) {
                        baseCanTouch = true
                        if (sourceType == "KS") {
                            performClick()
                        } else {
                            mDramaWidget?.startPlay()
                        }
                        "startPlay2 tempCanTouch = $canTouch".debugLog(getTAG())
                    }
                    // Restores the touch flag captured when the job resumed, whether or not a
                    // retry happened.
                    baseCanTouch = canTouch
                }
            } else {
                baseCanTouch = tempCanTouch
            }
        } catch (e: Exception) {
            // Any exception during start is only printed; playback state is left as it was at the
            // failure point.
            e.printStackTrace()
        }
    }

    private fun startWatchCount() {
        // The previous timer is destroyed first so only one timer ticks per episode.
        countTimer?.destroy()
        countTimer = CountTimer(
            mDramaBean?.currentDuration ?: 0L,
            mDramaBean?.totalDuration ?: 0L,
            1000L,
            onTick = {
                mDramaBean?.watchDuration(mDramaBean?.index, it)
                mDramaBean?.currentDuration = it
                Log.d(
                    getTAG(),
                    "startWatchCount1: onTick, currentDuration = ${mDramaBean?.currentDuration}"
                )
                if (canPlayDrama(mDramaBean?.index ?: 1)) {
                    //隐藏购买解锁布局
                    binding.clBuyUnlock.visibility = View.GONE
                    // Once the episode becomes playable, any pending pause task is cancelled.
                    playPauseJob?.cancel()
                } else {
                    //不可播放时每隔4s暂停视频播放
                    if (it % 4000L == 0L) {
                        "startWatchCount: pausePlay,currentIndex=${mDramaBean?.index}".debugLog(
                            getTAG()
                        )
                        pausePlay()
                    }
                }
            },
            onFinish = {
                Log.d(
                    getTAG(),
                    "startWatchCount2: CountTimer onFinish overWatch: ${mDramaBean?.index}"
                )
                //完成观看
                mDramaBean?.overWatch(mDramaBean?.index)
                //清空观看时长
                mDramaBean?.watchDuration(mDramaBean?.index, 0L)
                mDramaBean?.currentDuration = 0L
                saveDramaHistory()
            },
            lifecycleScope
        )
        // The timer resumes from currentDuration, so a partly watched episode continues counting
        // from where it stopped.
        countTimer?.start()

    }

    /**
     * @param unlockPlay 广告解锁完成后播放
     */
    @Synchronized
    private fun unlockAdSuccess(unlockPlay: Boolean = true) {
        "unlockAdSuccess unlockPlay=$unlockPlay".debugLog(getTAG())
        // The reward callback is settled before the detail request so it cannot be reported again
        // from a later path.
        dramaWidgetCallback?.onDramaRewardArrived(true)
        dramaWidgetCallback = null
        viewModel.requestDramaDetail(mDramaBean, "1") { bean ->
            bean?.let { mDramaBean = bean }
            //上报解锁成功
            TrackUtil.skitsUnlock(
                "${needUnLockIndex}",
                "${mDramaBean?.id}",
                mDramaBean?.title,
                mDramaBean?.sourceType,
                "${mDramaBean?.unLockSet}",
            )
            // When a pre-unlock dialog exists, a success dialog is shown and playback is left to
            // that dialog's callback.
            if (viewModel.adUnlockBeforeDialog != null) {
                TrackUtil.unlockSuccessDialogShow(
                    "${needUnLockIndex}",
                    "${mDramaBean?.id}",
                    mDramaBean?.title,
                    mDramaBean?.sourceType,
                )
                showingNewDialog(UnlockAdSuccessDialogCallback(this, unlockPlay))
            } else {
                waitToastTip = viewModel.unlockSuccessTip
                isShowingDialog = false
                if (unlockPlay) {
                    // Falls back to episode 1 when the bean or its minUnlockIndex is missing.
                    val minUnlockIndex = mDramaBean?.minUnlockIndex ?: 1
                    "unlockAdSuccess playCurrentDramaIndex, needUnLockIndex= ${needUnLockIndex}， minUnlockIndex= ${minUnlockIndex}".debugLog(
                        getTAG()
                    )
                    // Plays the lower of the requested index and minUnlockIndex, e.g.
                    // needUnLockIndex 5 with minUnlockIndex 3 plays episode 3; a null
                    // needUnLockIndex passes null through.
                    playCurrentDramaIndex(needUnLockIndex?.coerceAtMost(minUnlockIndex))
                } else {
                    "unlockAdSuccess1 startPlay ".debugLog(getTAG())
                    startPlay()
                }
            }
        }
    }

    /**
     * 解锁弹窗关闭后的处理
     * @param clickTye 1:看广告解锁 2:打开H5弹窗 其他:关闭弹窗
     */
    private fun unlockAdCallback(clickTye: Int?, url: String?, isRetention: Boolean = false) {
        "clickTye=${clickTye}，url=${url}".debugLog("unlockAdCallback")
        // Cleared first because every branch below either opens a new dialog or finishes the
        // unlock flow.
        isShowingDialog = false
        when (clickTye) {
            1 -> {
                showLoading("加载中...")
                showUnlockAd(false)
            }

            2 -> {
                showingNewDialog {
                    // The H5 dialog URL carries h5MemberTrackFrom as the item_id router parameter.
                    webDialog = BusinessManager.showUniqueDialog(
                        url?.addRouterParam(mutableMapOf("item_id" to h5MemberTrackFrom)),
                        UnlockAdCallbackListener(this@DramaDetailActivity, isRetention)
                    )
                }
            }

            else -> {
                // When an interstitial is shown, the follow-up runs from its close callback; when
                // none is shown, the same follow-up runs at once in the block below.
                if (!AdManager.showInsertAdForUnlockDrama(this) {
                        val isFreeUnlock = mDramaBean?.isFreeUnlock(needUnLockIndex) ?: false
                        "解锁弹窗插屏广告关闭，显示解锁蒙层 isFreeUnlock = $isFreeUnlock".debugLog(
                            "unlockAdCallback"
                        )
                        // Only a retention close on a free-unlock episode resumes playback; every
                        // other close shows the unlock overlay.
                        if (isRetention && isFreeUnlock) {
                            startPlay()
                        } else {
                            showUnlockView()
                        }
                    }
                ) {
                    val isFreeUnlock = mDramaBean?.isFreeUnlock(needUnLockIndex) ?: false
                    "没有解锁弹窗插屏广告 isFreeUnlock = $isFreeUnlock".debugLog(
                        "unlockAdCallback"
                    )
                    if (isRetention && isFreeUnlock) {
                        "广告解锁弹窗关闭，挽留关闭页面".debugLog(
                            "unlockAdCallback"
                        )
                        startPlay()
                    } else {
                        "广告解锁弹窗关闭，显示解锁蒙层".debugLog(
                            "unlockAdCallback"
                        )
                        showUnlockView()
                    }
                }
            }
        }
    }
}
