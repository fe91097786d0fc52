package com.net.hlvideo.ui.drama.detail

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.xad.XBanner
import com.net.common.base.MBBaseActivity
import com.net.common.bean.ClosePageAD
import com.net.common.bean.DramaInitEvent
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.manager.DataStoreManager
import com.net.common.util.CountTimer
import com.net.hlvideo.bean.AdConfigForDramaPlay
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.drama.widget.DramaWidgetCallback
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.net.hlvideo.ui.dialog.SelectDramasDialog
import com.net.hlvideo.ui.dialog.UnLockBuyDialog
import com.net.hlvideo.ui.dialog.UnLockDramaDialog3
import com.net.hlvideo.ui.dialog.UnLockVipDialog
import com.cyvozo.bean.XThemeOperationData
import com.cyvozo.dialog.web.XThemeWebDialog
import com.cyvozo.ext.launchMainCatch
import com.xy.common.ext.debugLog
import com.zl.hlvideo.redbean.R
import e.h.a.o
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 短剧播放页
 */
@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity :
    MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(),
    DramaWidgetListener {

    companion object {
        const val ENTER_DETAIL_FROM_AD_UNLOCK = "7"
        const val ENTER_DETAIL_FROM_DEFAULT = "6"
        const val ENTER_DETAIL_FROM_DRAMA_LIST = "10"
        const val ENTER_DETAIL_FROM_DRAMA_RECOMM = "13"
        const val ENTER_DETAIL_FROM_DRAMA_VIP = "14"
        const val ENTER_DETAIL_FROM_HISTORY = "3"
        const val ENTER_DETAIL_FROM_LAUNCH = "8"
        const val ENTER_DETAIL_FROM_NOTIFICATION = "22"
        const val ENTER_DETAIL_FROM_RECENTLY = "1"
        const val ENTER_DETAIL_FROM_RECOMMEND = "2"
        const val ENTER_DETAIL_FROM_SEARCH_COMM = "20"
        const val ENTER_DETAIL_FROM_SEARCH_RESULT = "21"
        const val ENTER_DETAIL_FROM_SHORT_DIALOG = "4"
        const val ENTER_DETAIL_FROM_SWITCH = "0"
    }

    private var bannerAdJob: Job? = null
    private var baseSwitchShowOpDialog = false
    private var countTimer: CountTimer? = null

    @Autowired
    @JvmField
    var dramaId: String? = null

    @Autowired
    @JvmField
    var dramaIndex: String? = null

    private var dramaWidgetCallback: DramaWidgetCallback? = null
    private var firstInitPlay = false
    private var isShowingDialog = false

    @Volatile
    var mDramaBean: DramaBean? = null
        private set

    private var mDramaFavoriteClicked = false
    private var mDramaWidget: IDramaWidget? = null
    private var needUnLockIndex: Int? = null
    private var payFinishJob: Job? = null
    private var paySuccessByWeb = false
    private var playJob: Job? = null
    internal var rechargeUrl: String? = null
    internal var selectDramasDialog: SelectDramasDialog? = null
    private var showAdIfNeededJob: Job? = null
    private var switchDrama = false
    internal var unLockAdDialog: UnLockDramaDialog3? = null
    private var unLockBuyDialog: UnLockBuyDialog? = null
    private var unLockVipDialog: UnLockVipDialog? = null
    private var waitToastTip: String? = null
    private var webDialog: XThemeWebDialog? = null
    private var xBanner: XBanner? = null

    @Autowired
    @JvmField
    var sourceType: String? = "CSJ"

    @Autowired
    @JvmField
    var exposedTypeFrom: String? = "6"

    @Autowired
    @JvmField
    var trackSortName: String? = ""

    private var videoInitOpDialog = true
    private var baseSwitchShowFloatView = true
    private var keepScreenOn = true
    /**
     * Exposed episode indexes; capacity 2000 avoids regrowth for long series.
     */
    private var mExposedIndexList = ArrayList<Int>(2000)
    internal var h5MemberTrackFrom = "4"

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onBannerAdConfig(play: AdConfigForDramaPlay) {
        handleBannerAd(play)
    }

    private fun onWebPaySuccess(s: String?) {
        // Marks that payment finished through the web page and stops the pending pay-finish job
        // before the shared success flow runs.
        paySuccessByWeb = true
        payFinishJob?.cancel()
        lifecycleScope.launchMainCatch {
            handlePaySuccessFlow(this@DramaDetailActivity)
        }

    }

    private fun onDramaInit(event: DramaInitEvent) {
        // Detail is fetched only when the SDK for this sourceType finished initialising; otherwise
        // the page cannot play and closes.
        if (event.initSuccess(sourceType)) {
            viewModel.getDramaDetail(dramaId, sourceType)
        } else {
            finish()
        }
    }

    private fun onClosePageAd(ad: ClosePageAD?) {
        // Only playFlag "1" requests the interstitial; the page closes either way.
        if (ad?.playFlag == "1") {
            LiveEventBus.get("show_insert_ad", String::class.java).post("closePageAD")
        }
        debugLog("onBackPressed requestClosePageAd 随机广告 ${ad?.playFlag}", TAG)
        finish()
    }

    private fun canPlayDrama(currentIndex: Int): Boolean {
        val isFreeUnlock = mDramaBean?.isFreeUnlock(currentIndex) ?: false
        Log.d(
            TAG,
            "canPlayDrama:currentIndex=$currentIndex, isFreeUnlock=$isFreeUnlock, isShowingDialog=$isShowingDialog, isPlaying= ${mDramaWidget?.isPlaying()}"
        )
        // A running widget is not interrupted while a dialog is up; once it has stopped, the
        // dialog alone does not block play.
        if (isShowingDialog && mDramaWidget?.isPlaying() == true) return false
        if (!isFreeUnlock) return false
        // A visible buy-unlock panel or an open web dialog blocks play; on success the panel is
        // hidden so it cannot linger over the player.
        if (binding.clBuyUnlock.visibility == View.VISIBLE) return false
        if (webDialog?.isShown == true) return false

        binding.clBuyUnlock.visibility = View.GONE
        return true
    }

    internal var showAdIfNeeded = false
    private var showingNewJob: Job? = null
    internal var playPauseJob: Job? = null
    internal var pauseDramaPlayDialog: PauseDramaPlayDialog? = null

    private fun canShowPauseDialog(): Boolean {
        val isFreeUnlock = mDramaBean?.isFreeUnlock(mDramaBean?.index) ?: false
        Log.d(
            TAG,
            "canShowPauseDialog:  isPlaying=${mDramaWidget?.isPlaying()}, stopRenderAdFlag=${viewModel.stopRenderAdFlag}" +
                    ",isShowingDialog=$isShowingDialog, isFreeUnlock=$isFreeUnlock" +
                    ",showAdIfNeeded=$showAdIfNeeded,baseActivityPause=$baseActivityPause"
        )
        if (isFinishing || isDestroyed) return false
        // The pause dialog is allowed only while stopRenderAdFlag is exactly 1.
        if (viewModel.stopRenderAdFlag != 1) return false
        if (isShowingDialog) return false
        if (!isFreeUnlock) return false
        if (baseActivityPause) return false
        if (showAdIfNeeded) return false
        return true
    }

    private fun handleBannerAd(bannerAdConfig: AdConfigForDramaPlay) {
        debugLog("收到 bannerAdConfig ", "adLoad")
        // Each timing value must be present and non-negative; a missing value counts as -1 and
        // rejects the whole config.
        if (bannerAdConfig.firstInsertSecond ?: -1 < 0
            || bannerAdConfig.limitInsertSecond ?: -1 < 0
            || bannerAdConfig.playSecond ?: -1 < 0
        ) {
            debugLog("bannerAdConfig 配置有问题", "adLoad")
            return
        }

        // Without a banner slot id from the stored ad config there is nothing to load, so no job
        // is started.
        if (DataStoreManager.adConfig.bannerShortPlay.isNullOrBlank()) {
            debugLog("bannerAdConfig 广告位Id为空", "adLoad")
            return
        }
        // The job runs on a scope not tied to the activity lifecycle and is kept in bannerAdJob so
        // it can be cancelled from here.
        bannerAdJob = CoroutineScope(Dispatchers.Main).launch {
            handleBannerAdLaunch(bannerAdConfig)
        }
    }

    internal fun handleOpDialog(data: XThemeOperationData) {
        if (data.dialogList?.isNotEmpty() == true) {// 运营弹窗
            debugLog("运营弹窗不为空，暂停播放，显示弹窗", TAG)
            showingNewDialog {
                // Runs at most once: clears itself on first call
                var onOpDialogDone: (() -> Unit)? = null
                onOpDialogDone = {
                    onOpDialogDone = null
                    isShowingDialog = false
                }
                handleOperationDialogData(data) {
                    onOpDialogDone?.invoke()
                }
            }
        }

    }

    private fun initDramaWidget() {
        if (mDramaWidget == null) {
            // With no bean or no minimum set, episode 1 is the cap.
            val minUnlockIndex = mDramaBean?.minUnlockIndex ?: 1
            // For unlock dialog type 1 the start episode is capped at the first locked one, e.g.
            // index 12 with minUnlockIndex 5 starts at 5.
            if (mDramaBean?.unlockDialogType == 1) {
                mDramaBean?.index = mDramaBean?.index?.coerceAtMost(minUnlockIndex) ?: 1
            }
            mDramaBean?.index?.let { index ->
                Log.d(TAG, "initDramaWidget:  showEpisodeNumber")
                showEpisodeNumber(index)
            }
            // The widget is created only once; later calls take the else branch and sync state
            // from the existing widget.
            mDramaWidget = DramaManager.widget(sourceType)
            // Requires mDramaBean to be set before this runs; a null bean throws here.
            mDramaWidget?.initWidget(this, mDramaBean!!, binding.flContainer) { success ->
                if (success) {
                    mDramaWidget?.setDramaListener(this)
                    // The fragment is attached only after a successful init;
                    // commitAllowingStateLoss avoids a crash if state is already saved.
                    mDramaWidget?.getFragment()?.let { fragment ->
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.flContainer, fragment)
                            .commitAllowingStateLoss()
                    }
                    debugLog("initDramaWidget:  playCurrentDramaIndex", TAG)
                    playCurrentDramaIndex(mDramaBean?.index)
                } else {
                    // A failed init means the drama data cannot be played, so the page closes.
                    o.i("短剧数据格式错误")
                    finish()
                }
            }
        } else {
            // With no current widget index, episode 1 is checked.
            val canPlayDrama = canPlayDrama(mDramaWidget?.getCurrentDramaIndex() ?: 1)
            debugLog(
                "initDramaWidget:  canPlayDrama=$canPlayDrama, isPlaying=${mDramaWidget?.isPlaying()}",
                TAG
            )
            // If the current episode may not play but the widget is still playing, it is paused
            // and the bean index is left unchanged.
            if (!canPlayDrama && mDramaWidget?.isPlaying() == true) {
                debugLog("initDramaWidget:  pausePlay", TAG)
                pausePlay()
                return
            }
            // Otherwise the bean follows the episode the widget is on, so later unlock and play
            // logic uses the same index.
            mDramaBean?.index = mDramaWidget!!.getCurrentDramaIndex()
        }
    }
}
