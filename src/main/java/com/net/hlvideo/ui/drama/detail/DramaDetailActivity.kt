/*
 * Runs a short-drama playback page. It reads a drama id and source type from the router, waits
 * until the player SDK for that source is ready, and then loads the drama detail through the view
 * model. It hands the detail to a player widget obtained from DramaManager. The widget's listener
 * callbacks report playback progress and ask whether an episode may play. A locked episode pauses
 * the player and starts one of three unlock flows, chosen by unlockDialogType: ad, member or coin
 * purchase. Every dialog is shown through showingNewDialog, which marks isShowingDialog, pauses
 * playback and waits for the player to stop before running the dialog code.
 */
package com.net.hlvideo.ui.drama.detail

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.bytedance.msdk.api.UIUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.xad.IBannerAdLoadListener
import com.zalrotia.xad.XBanner
import com.net.common.ad.AdManager
import com.net.common.ad.InsertVerifyAd
import com.net.common.ad.RewardAd
import com.net.common.base.MBBaseActivity
import com.net.common.bean.ClosePageAD
import com.net.common.bean.DramaInitEvent
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.ext.isNull
import com.net.common.ext.request
import com.net.common.manager.BusinessManager
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.network.Request
import com.net.common.util.CountTimer
import com.net.common.util.TimeUtil
import com.net.common.util.TrackUtil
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
import com.cyvozo.ext.addRouterParam
import com.cyvozo.ext.launchDefaultCatch
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.ext.performClick
import com.cyvozo.ext.withContextMain
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil
import com.xy.xframework.titlebar.TitleBarBuilder
import com.zl.hlvideo.redbean.R
import e.h.a.o
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 短剧播放页
 */
@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity :
    MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(),
    DramaWidgetListener {

    /**
     * Entry-source codes compared against exposedTypeFrom. The field defaults to "6", the same
     * value as ENTER_DETAIL_FROM_DEFAULT. After a drama switch, initViewObservable sets it to "0",
     * the value of ENTER_DETAIL_FROM_SWITCH.
     */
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
        /**
         * Same value as the sourceType default, which initView also restores when the router
         * passes null.
         */
        const val SOURCE_TYPE_CSJ = "CSJ"

        /**
         * Delay in milliseconds before canShowPauseDialog is checked a second time in
         * onVideoPlayPause. If a dialog opened or the page paused during this wait, neither the
         * pause dialog nor the insert ad is shown.
         */
        private const val PAUSE_AD_DELAY_TIME = 500L

        /**
         * Handles each dramaData emission. The episode index is chosen in this order. After a
         * switch, the index from the fetch is kept. Otherwise a numeric router dramaIndex is used
         * once and then cleared. Otherwise the index of the previous mDramaBean is carried over,
         * so refetches from onResume keep the current episode. For example, dramaIndex "5" with a
         * fetched index of 2 gives index 5, and a later refresh keeps 5.
         */
        private fun initViewObservable(activity: DramaDetailActivity, dramaBean: DramaBean?) {
            activity.dismissLoading()

            if (dramaBean?.isAvailable() == true) {
                debugLog("getDramaDetail dramaData = ${toJsonString(dramaBean)}", activity.TAG)
                debugLog(
                    "dramaIndex = ${activity.dramaIndex}, it.index = ${dramaBean.index}, mDramaBean.index = ${activity.mDramaBean?.index}",
                    activity.TAG
                )

                if (activity.switchDrama) {
                    activity.exposedTypeFrom = "0"
                    activity.switchDrama = false
                } else if (!isNull(activity.dramaIndex) && (activity.dramaIndex?.toIntOrNull() != null)) {
                    dramaBean.index = activity.dramaIndex!!.toInt()
                    activity.dramaIndex = null
                } else if (activity.mDramaBean != null) {
                    // 保留之前的index
                    dramaBean.index = activity.mDramaBean!!.index
                }
                activity.mDramaBean = dramaBean

                // part_no stores the displayed episode number from getEpisodeNum, not the raw
                // index. A null index counts as 1.
                TrackUtil.part_no = activity.mDramaBean?.getEpisodeNum(activity.mDramaBean?.index ?: 1)
                    ?.toString()
                TrackUtil.skits_id =
                    activity.mDramaBean?.id.toString()
                TrackUtil.skits_name =
                    activity.mDramaBean?.title.toString()
                TrackUtil.skits_source = activity.sourceType

                // onResume and onDramaSwitch set this flag back to true. As a result, the "init"
                // operation dialog is requested once per resume or switch, not once per detail
                // emission.
                if (activity.videoInitOpDialog) {
                    activity.videoInitOpDialog = false
                    activity.viewModel.showOperationDialog(
                        activity.pageCode,
                        "init",
                        activity.extendParams,
                        EntryOperationDialogCallback(activity)
                    )
                }

                activity.binding.dramaTitle.text = activity.mDramaBean?.title
                activity.binding.mTitle.text = activity.mDramaBean?.title
                // Builds the episode-count label from total. For example, a total of 80 gives
                // "共80集".
                activity.binding.tvTotal.text = "共" + activity.mDramaBean?.total + "集"

                // 更新状态
                activity.binding.tvStatus.text =
                    if (activity.mDramaBean?.status == 0) "已完结" else "未完结"

                //处理已经收藏的短剧显示
                if (activity.mDramaBean?.videoUserFavoriteFlag == 1) {
                    // Mirrors the server favorite flag. The favorite button in initListener
                    // toggles starting from this value.
                    activity.mDramaFavoriteClicked = true
                    activity.binding.imgFavorite.setImageResource(R.drawable.haolu_ic_zj_like)
                } else {
                    activity.mDramaFavoriteClicked = false
                    activity.binding.imgFavorite.setImageResource(R.drawable.haolu_ic_zj_normal)
                }

                // 初始化短剧播放器
                activity.initDramaWidget()
            } else {
                // A null bean, or one whose isAvailable() is false, closes the page.
                o.i("短剧数据不存在")
                activity.finish()
            }
        }
    }

    /**
     * Assigned in handleBannerAd and cancelled in onPause. onResume starts the loop again from the
     * cached banner config.
     */
    var bannerAdJob: Job? = null
    override var baseSwitchShowOpDialog = false
    /**
     * Per-episode watch timer created by startWatchCount. It is destroyed before a replacement is
     * made, and on play-over, completion and destroy.
     */
    private var countTimer: CountTimer? = null

    /**
     * Injected by the router. A null or "0" value makes initView close the page. onDramaSwitch
     * overwrites it.
     */
    @Autowired
    @JvmField
    var dramaId: String? = null

    /**
     * Used once by initViewObservable to choose the starting episode, then set to null.
     */
    @Autowired
    @JvmField
    var dramaIndex: String? = null

    /**
     * Widget callback held from showAdIfNeeded until playback is decided. Every place that clears
     * or replaces it answers it first: true when play may go on, false in showUnlockView.
     */
    private var dramaWidgetCallback: DramaWidgetCallback? = null
    /**
     * Becomes true on the first onVideoPlayStart. Only after that do pausePlay and startPlay act
     * on the widget with the one-second follow-up check.
     */
    private var firstInitPlay = false
    /**
     * Set by showingNewDialog. Cleared when playback continues or an unlock or pause flow
     * finishes. It blocks the pause dialog, and it blocks canPlayDrama while the widget is
     * playing.
     */
    var isShowingDialog = false

    /**
     * Current drama. Replaced on every detail emission, on a successful refetch after an ad
     * unlock, and reset through onDramaSwitch. Its index is the position passed to the widget, and
     * getEpisodeNum turns it into the displayed number.
     */
    @Volatile
    var mDramaBean: DramaBean? = null

    private var mDramaFavoriteClicked = false
    private var mDramaWidget: IDramaWidget? = null
    /**
     * Locked index recorded by showAdIfNeeded. Read by the unlock overlay, the ad request extra
     * and unlockAdSuccess to decide what to play.
     */
    var needUnLockIndex: Int? = null
    /**
     * Pending check from playUnlockDramaIndex. onWebPaySuccess cancels it, and each new check
     * replaces it.
     */
    var payFinishJob: Job? = null
    /**
     * Set true by the web payment event and set false again on any coin-purchase error. While
     * true, playUnlockDramaIndex goes straight to minUnlockIndex - 1.
     */
    var paySuccessByWeb = false
    private var playJob: Job? = null
    /**
     * Recharge page address taken from buyUnlockDialog. A later config without an address leaves
     * the previous one in place.
     */
    internal var rechargeUrl: String? = null
    internal var selectDramasDialog: SelectDramasDialog? = null
    private var showAdIfNeededJob: Job? = null
    /**
     * Set by onDramaSwitch and consumed by the next detail emission.
     */
    var switchDrama = false
    internal var unLockAdDialog: UnLockDramaDialog3? = null
    private var unLockBuyDialog: UnLockBuyDialog? = null
    private var unLockVipDialog: UnLockVipDialog? = null
    var waitToastTip: String? = null
    var webDialog: XThemeWebDialog? = null
    var xBanner: XBanner? = null

    /**
     * Chooses the widget in DramaManager and which SDK init event matters. A value of "KS" also
     * makes the delayed play and pause retries use performClick.
     */
    @Autowired
    @JvmField
    var sourceType: String? = "CSJ"

    /**
     * Reported by dramaDetailShow the first time each index starts, then reset to "6". The episode
     * selector sets "4", which also switches the unlock dialog tracking type to "1".
     */
    @Autowired
    @JvmField
    var exposedTypeFrom: String? = "6"

    @Autowired
    @JvmField
    var trackSortName: String? = ""

    /**
     * Re-armed on resume and on switch. See initViewObservable.
     */
    var videoInitOpDialog = true
    override var baseSwitchShowFloatView = true
    override var keepScreenOn = true
    /**
     * Indexes already reported by dramaDetailShow on this page. The capacity of 2000 only sizes
     * the backing array. The list is cleared in initView and onDestroy.
     */
    private var mExposedIndexList = ArrayList<Int>(2000)
    /**
     * item_id value appended to H5 unlock and member URLs. The episode selector sets "1", the
     * overlay's member and second buttons set "5", and showUnlockAdDialog sets "1" or "4".
     */
    internal var h5MemberTrackFrom = "4"

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onBannerAdConfig(play: AdConfigForDramaPlay) {
        handleBannerAd(play)
    }

    /**
     * Marks the web payment so playUnlockDramaIndex does not schedule its closing check, and
     * cancels any check already pending before running the follow-up on the main thread.
     */
    private fun onWebPaySuccess(s: String?) {
        paySuccessByWeb = true
        payFinishJob?.cancel()
        lifecycleScope.launchMainCatch {
            `initViewObservable$2$1`()
        }

    }

    private fun onDramaInit(event: DramaInitEvent) {
        // The loading shown by initView is dismissed for every init event, including events for
        // other sources.
        dismissLoading()
        // Detail is fetched only when the SDK for this sourceType finished initialising; when
        // that SDK failed, the page cannot play and closes. Events of other sources are ignored.
        if (event.initSuccess(sourceType)) {
            viewModel.getDramaDetail(dramaId, sourceType)
        } else if (event.sourceType == sourceType) {
            finish()
        }
    }

    /**
     * For every value, null included, the page finishes. Only playFlag "1" first posts
     * "closePageAD" on the show_insert_ad bus.
     */
    private fun onClosePageAd(ad: ClosePageAD?) {
        if (ad?.playFlag == "1") {
            LiveEventBus.get("show_insert_ad", String::class.java).post("closePageAD")
        }
        debugLog("onBackPressed requestClosePageAd 随机广告 ${ad?.playFlag}", TAG)
        finish()
    }

    /**
     * Returns true only when the episode is free-unlocked and nothing blocks it: no dialog during
     * playback, no purchase overlay, no visible web dialog. startWatchCount calls it on every
     * timer tick.
     */
    private fun canPlayDrama(currentIndex: Int): Boolean {
        val isFreeUnlock = mDramaBean?.isFreeUnlock(currentIndex) ?: false
        Log.d(
            TAG,
            "canPlayDrama:currentIndex=$currentIndex, isFreeUnlock=$isFreeUnlock, isShowingDialog=$isShowingDialog, isPlaying= ${mDramaWidget?.isPlaying}"
        )
        // A dialog blocks only while the widget is playing. With the player already paused,
        // isShowingDialog alone does not make this false.
        if (isShowingDialog && mDramaWidget?.isPlaying == true) return false
        if (!isFreeUnlock) return false
        if (binding.clBuyUnlock.visibility == View.VISIBLE) return false
        if (webDialog?.isShown == true) return false

        // Reached only when the overlay is not VISIBLE. This also turns an INVISIBLE overlay into
        // GONE.
        binding.clBuyUnlock.visibility = View.GONE
        return true
    }

    /**
     * True from a showAdIfNeeded request until the episode turns out to be free. It stops repeated
     * requests and suppresses the pause dialog.
     */
    internal var showAdIfNeeded = false
    /**
     * Wait loop of showingNewDialog. Calling showingNewDialog again before the wait ends cancels
     * this job, and the earlier block never runs.
     */
    private var showingNewJob: Job? = null
    /**
     * Delayed pause-dialog job from onVideoPlayPause. Every play, pause and unlock path cancels
     * it.
     */
    internal var playPauseJob: Job? = null
    internal var pauseDramaPlayDialog: PauseDramaPlayDialog? = null

    /**
     * All conditions must hold. stopRenderAdFlag comes from the reportStartDrama response and
     * defaults to 1 when the response has none, so any other server value turns pause ads off for
     * that episode.
     */
    private fun canShowPauseDialog(): Boolean {
        val isFreeUnlock = mDramaBean?.isFreeUnlock(mDramaBean?.index) ?: false
        Log.d(
            TAG,
            "canShowPauseDialog:  isPlaying=${mDramaWidget?.isPlaying}, stopRenderAdFlag=${viewModel.stopRenderAdFlag}" +
                    ",isShowingDialog=$isShowingDialog, isFreeUnlock=$isFreeUnlock" +
                    ",showAdIfNeeded=$showAdIfNeeded,baseActivityPause=$baseActivityPause"
        )
        if (isFinishing || isDestroyed) return false
        if (viewModel.stopRenderAdFlag != 1) return false
        if (isShowingDialog) return false
        if (!isFreeUnlock) return false
        if (baseActivityPause) return false
        if (showAdIfNeeded) return false
        return true
    }

    /**
     * Rejects the config when any of the three second values is null or negative. A null value
     * counts as -1, so a null firstInsertSecond is rejected, while 0 is accepted. An empty banner
     * slot id is also rejected. Otherwise the loop runs on a new main-thread scope.
     */
    private fun handleBannerAd(bannerAdConfig: AdConfigForDramaPlay) {
        debugLog("收到 bannerAdConfig ", "adLoad")
        if (bannerAdConfig.firstInsertSecond ?: -1 < 0
            || bannerAdConfig.limitInsertSecond ?: -1 < 0
            || bannerAdConfig.playSecond ?: -1 < 0
        ) {
            debugLog("bannerAdConfig 配置有问题", "adLoad")
            return
        }

        if (DataStoreManager.adConfig.bannerShortPlay.isNullOrBlank()) {
            debugLog("bannerAdConfig 广告位Id为空", "adLoad")
            return
        }
        // This scope is not tied to the lifecycle. The cancel in onPause, through this handle, is
        // what stops the loop.
        bannerAdJob = CoroutineScope(Dispatchers.Main).launch {
            runBannerAdLoop(bannerAdConfig)
        }
    }

    /**
     * Acts only when dialogList has entries. With an empty or null list, nothing is paused or
     * shown.
     */
    internal fun handleOpDialog(data: XThemeOperationData) {
        if (data.dialogList?.isNotEmpty() == true) {// 运营弹窗
            debugLog("运营弹窗不为空，暂停播放，显示弹窗", TAG)
            showingNewDialog {
                // The Ref is created empty and filled afterwards, so PlayAfterDialogsAction
                // receives a reference to itself through playBlock. PlayBlockAction is given the
                // same Ref.
                val playBlock = Ref.ObjectRef<() -> Unit>()
                playBlock.element = PlayAfterDialogsAction(this, playBlock)
                handleOperationDialogData(data, dismissBlock = PlayBlockAction(playBlock))
            }
        }

    }

    /**
     * The first call builds the widget. For ad unlock (type 1), it first lowers the index to
     * minUnlockIndex; for example, index 7 with a minimum of 5 becomes 5. Later calls, from
     * refetches on resume, do not rebuild the widget. They pause it when the current episode may
     * not play, and otherwise copy the widget's index into the bean.
     */
    private fun initDramaWidget() {
        if (mDramaWidget == null) {
            val minUnlockIndex = mDramaBean?.minUnlockIndex ?: 1
            if (mDramaBean?.unlockDialogType == 1) {
                mDramaBean?.index = mDramaBean?.index?.coerceAtMost(minUnlockIndex) ?: 1
            }
            mDramaBean?.index?.let { index ->
                Log.d(TAG, "initDramaWidget:  showEpisodeNumber")
                showEpisodeNumber(index)
            }
            mDramaWidget = DramaManager.widget(sourceType)
            // The fragment is attached with commitAllowingStateLoss because this callback may
            // arrive after state has been saved. Playback starts only after the fragment is in
            // place. On failure, the page closes.
            mDramaWidget?.initWidget(this, mDramaBean!!, binding.flContainer) { success ->
                if (success) {
                    mDramaWidget?.setDramaListener(this)
                    mDramaWidget?.fragment?.let { fragment ->
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.flContainer, fragment)
                            .commitAllowingStateLoss()
                    }
                    debugLog("initDramaWidget:  playCurrentDramaIndex", TAG)
                    playCurrentDramaIndex(mDramaBean?.index)
                } else {
                    o.i("短剧数据格式错误")
                    finish()
                }
            }
        } else {
            val canPlayDrama = canPlayDrama(mDramaWidget?.currentDramaIndex ?: 1)
            debugLog(
                "initDramaWidget:  canPlayDrama=$canPlayDrama, isPlaying=${mDramaWidget?.isPlaying}",
                TAG
            )
            if (!canPlayDrama && mDramaWidget?.isPlaying == true) {
                debugLog("initDramaWidget:  pausePlay", TAG)
                pausePlay()
                return
            }
            // Keeps the bean aligned with the widget, so the next detail emission carries this
            // index forward.
            mDramaBean?.index = mDramaWidget!!.currentDramaIndex
        }
    }

    /**
     * 检查是否应该显示挽留弹窗
     *
     * @return true表示需要显示挽留弹窗，false表示不需要
     */
    private fun isShowDetainmentDialog(): Boolean {
        // 检查是否已经显示过挽留弹窗
        if (!AdManager.detainmentDialogShow) {
            // The flag is read as "still allowed". showDetainmentDialog sets it false after
            // showing the ad or member dialog, and this check keeps returning false until it is
            // set true again.
            debugLog("挽留弹窗 上次已经弹过", "adLoad")
            return false
        }

        // 检查解锁集数是否超过总集数
        val minUnlockIndex = mDramaBean?.minUnlockIndex ?: 1
        // For example, a total of 60 and minUnlockIndex 61 means nothing is left to unlock, so no
        // retention dialog is shown.
        if (minUnlockIndex > (mDramaBean?.total ?: 0)) {
            debugLog("挽留弹窗 解锁集数: $minUnlockIndex >= 总集数： ${mDramaBean?.total} ", "adLoad")
            return false
        }

        // 获取每日展示上限配置
        val hold_dialog_day_limit = DataStoreManager.getGlobalConfig().hold_dialog_day_limit
        debugLog("挽留弹窗 每日上限 ： $hold_dialog_day_limit ", "adLoad")
        // A null or zero daily limit turns the retention dialog off.
        if (hold_dialog_day_limit == null || hold_dialog_day_limit == 0) {
            return false
        }

        // 检查是否是新的一天，如果是则重置计数
        val showDate = DataStoreManager.showDetainmentDialogDate
        // A stored date of 0 or a date from an earlier day starts today's count again at 0.
        if (showDate == 0L || !TimeUtil.isToday(showDate)) {
            DataStoreManager.showDetainmentDialogDate = System.currentTimeMillis()
            DataStoreManager.showDetainmentDialogNum = 0
        }

        // 获取当前已展示次数
        val showCount = DataStoreManager.showDetainmentDialogNum
        debugLog("挽留弹窗 今天显示第 $showCount 次了", "adLoad")

        // With a limit of 3, counts 0, 1 and 2 pass and count 3 is rejected. A negative limit
        // rejects every count.
        if (showCount > hold_dialog_day_limit - 1) {
            debugLog("挽留弹窗 达到每日上限数量 : ${hold_dialog_day_limit} ", "adLoad")
            return false
        }

        // 所有条件都不满足，显示挽留弹窗
        return true
    }


    /**
     * 暂停播放
     */
    @Synchronized
    private fun pausePlay() {
        // Before the first start, only the pause dialog is closed and the jobs are cancelled; the
        // widget is not touched. After it, the purchase overlay's visibility is saved and restored
        // around the widget pause, baseCanTouch is opened only for that call, and a one-second
        // check pauses again if the widget is still playing.
        try {
            pauseDramaPlayDialog?.apply {
                setBtnCallBack(null)
                dismissAllowingStateLoss()
            }

            playPauseJob?.cancel()
            playJob?.cancel()
            if (firstInitPlay) {
                val tempCanTouch = baseCanTouch
                val tempVisible = binding.clBuyUnlock.visibility == View.VISIBLE
                binding.clBuyUnlock.visibility = View.GONE  //这里在整个过程中保持隐藏，在下面才会显示
                baseCanTouch = true
                mDramaWidget?.pausePlay()
                baseCanTouch = false

                binding.clBuyUnlock.visibility =
                    if (tempVisible) View.VISIBLE else View.GONE

                debugLog(
                    "pausePlay1 tempCanTouch = ${tempCanTouch}, tempVisible = ${tempVisible}",
                    TAG
                )

                playJob =
                    lifecycleScope.launchMainCatch {
                        delay(1000)
                        val tempCanTouch = baseCanTouch
                        val tempVisible = binding.clBuyUnlock.visibility == View.VISIBLE
                        if (mDramaWidget?.isPlaying == true) {
                            binding.clBuyUnlock.visibility =
                                View.GONE  //这里在整个过程中保持隐藏，在下面才会显示
                            baseCanTouch = true
                            // For "KS" the second attempt uses performClick instead of
                            // widget.pausePlay.
                            if (sourceType == "KS") this@DramaDetailActivity.performClick() else mDramaWidget?.pausePlay()

                            debugLog(
                                "pausePlay2 tempCanTouch = ${tempCanTouch}, tempVisible = ${tempVisible}",
                                TAG
                            )
                        }

                        binding.clBuyUnlock.visibility =
                            if (tempVisible) View.VISIBLE else View.GONE

                        // Restores the baseCanTouch value read when the job started. After the
                        // first pause step, that value is false.
                        baseCanTouch = tempCanTouch
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 播放指定短剧剧集
     */
    internal fun playCurrentDramaIndex(currentDramaIndex: Int? = 1) {
        // With unlockDialogType 1, a request above minUnlockIndex is lowered. For example, minimum
        // 4 with request 9 plays 4, and request 3 plays 3. Other types keep the requested index,
        // and a null request plays 1.
        val minUnlockIndex = mDramaBean?.minUnlockIndex ?: 1   //未设置最小解锁默认1
        val newIndex =
            if (mDramaBean?.unlockDialogType == 1 && (currentDramaIndex ?: 1) > minUnlockIndex) minUnlockIndex else currentDramaIndex ?: 1  //根据最小解锁集数调整当前集数

        val isFreeUnlock = mDramaBean?.isFreeUnlock(newIndex)
        // A locked index still goes to the widget and startPlay. Only the overlay and
        // isShowingDialog are left as they were.
        if (isFreeUnlock == true) {
            binding.clBuyUnlock.visibility = View.GONE
            isShowingDialog = false
        }  //已解锁,隐藏解锁弹窗

        pauseDramaPlayDialog?.apply {
            setBtnCallBack(null)
            dismissAllowingStateLoss()
        }  //隐藏弹窗
        playPauseJob?.cancel()  //取消暂停任务
        mDramaWidget?.currentDramaIndex = newIndex
        debugLog("playCurrentDramaIndex startPlay currentDramaIndex = $newIndex", TAG)
        startPlay()

        Log.d(
            TAG,
            "playCurrentDramaIndex: unlockDialogType = ${mDramaBean?.unlockDialogType}, minUnlockIndex = $minUnlockIndex, currentDramaIndex = $newIndex,episodeNum = $${
                mDramaBean?.getEpisodeNum(
                    newIndex
                )
            },isFreeUnlock = $isFreeUnlock"
        )
    }

    /**
     * 解锁下一个可播放选集
     */
    internal fun playUnlockDramaIndex() {
        // If the current index is free, it plays again. Otherwise, with a known unlock position or
        // a finished web payment, the index before minUnlockIndex plays. For example,
        // minUnlockIndex 6 plays index 5.
        var minIndex = mDramaBean?.minUnlockIndex ?: 1
        isShowingDialog = false  //弹窗标志位 置 false
        val isFreeUnlock = mDramaBean?.isFreeUnlock(mDramaBean?.index)
        debugLog(
            "playUnlockDramaIndex minUnlockIndex = $minIndex,  isFreeUnlock = $isFreeUnlock, mDramaBean?.index = ${mDramaBean?.index}",
            TAG
        )
        if (isFreeUnlock == true) {
            playCurrentDramaIndex(mDramaBean?.index)
        } else {
            // When no unlock progress is known and no web payment has finished, a main-thread job
            // checks again after 800 ms and closes the page if still nothing is playable. Any
            // earlier job is cancelled so only one check is pending.
            if (minIndex <= 1 && !paySuccessByWeb) {
                payFinishJob?.cancel()
                payFinishJob = lifecycleScope.launchMainCatch {
                    playUnlockDramaIndex(Ref.IntRef().apply { element = minIndex })
                }
            } else {
                playCurrentDramaIndex(minIndex - 1)
            }
        }
    }

    @Synchronized
    fun requestBuyUnlock(unlockIndex: Int?, autoUnlock: String? = "0") {
        pauseDramaPlayDialog?.setBtnCallBack(null)
        pauseDramaPlayDialog?.dismissAllowingStateLoss()
        playPauseJob?.cancel()
        debugLog("requestBuyUnlock unlockIndex=$unlockIndex autoUnlock=$autoUnlock", TAG)
        Request.buyVideoEpisode(mDramaBean, unlockIndex, autoUnlock).request(
            viewModel, showLoading = false, successForData = { buyUnlockFollowUp(unlockIndex) },
            error = {
                if (it.code == 30002) {   //余额不足
                    if (viewModel.buyUnlockDialog?.rechargeUrl.isNull().not()) {
                        //需要充值时记录充值地址
                        rechargeUrl = viewModel.buyUnlockDialog?.rechargeUrl
                    }
                    debugLog("requestBuyUnlock  code == 30002 rechargeUrl=$rechargeUrl ", TAG)
                    if (rechargeUrl.isNull().not()) {
                        //弹充值确认弹窗
                        this.showingNewDialog(ShowRechargeDialogAction(this))
                    } else
                        o.i(it.msg + ",充值地址为空")
                } else
                    o.i(it.msg)
                paySuccessByWeb = false
            }
        )
    }

    /**
     * Called on pause, on each episode start, on completion and when the watch timer finishes.
     */
    private fun saveDramaHistory() = BusinessManager.saveDramaHistory(mDramaBean)

    /**加载banner广告*/
    fun showBannerAd() {
        xBanner?.destroy()
        val width = (UIUtils.getScreenWidthDp(this).toInt() - 24)
        val height = width * 50 / 320
        binding.bannerContainer.layoutParams.height = height.dpToPx()
        xBanner = XBanner(this, width, height, binding.adContainer)
        xBanner?.loadAd(
            DataStoreManager.adConfig.bannerShortPlay.orEmpty(),
            object : IBannerAdLoadListener {
                override fun onAdClosed() {
                    binding.bannerContainer.visibility = View.GONE
                }

                override fun onShow(
                    result: Boolean,
                    adId: String?,
                    codeBits: String?,
                    price: String?,
                    adPlatform: Int?
                ) {
                    // The container is visible only after a successful show. A failed show or a
                    // close hides it.
                    if (result) {
                        binding.bannerContainer.visibility = View.VISIBLE
                    } else {
                        binding.bannerContainer.visibility = View.GONE
                    }
                }

                override fun onAdClick(adId: String?, codeBits: String?) {

                }

            },
            ShowBannerAdTrackListener()
        )
    }

    /**
     * Priority order: the ad dialog when the drama uses ad unlock and has its config, then the
     * member dialog under the same condition, then the back operation dialog. Only the first two
     * clear AdManager.detainmentDialogShow and add one to today's count.
     */
    private fun showDetainmentDialog() {
        when {
            mDramaBean?.let { it.unlockDialogType == 1 } == true &&
                    viewModel.adUnlockBeforeDialog != null -> {
                debugLog("onBackPressed showDetainmentDialog showUnlockAdDialog 广告解锁弹窗", TAG)
                // isRetention true means that closing the dialog on an episode that is already
                // free resumes playback.
                showUnlockAdDialog(mDramaBean?.minUnlockIndex, true)
                AdManager.detainmentDialogShow = false
                DataStoreManager.showDetainmentDialogNum = DataStoreManager.showDetainmentDialogNum + 1
            }

            mDramaBean?.let { it.unlockDialogType == 2 } == true &&
                    viewModel.memberUnlockDialog != null -> {
                debugLog("onBackPressed showDetainmentDialog showUnlockVipDialog 会员解锁弹窗", TAG)
                showUnlockVipDialog(mDramaBean?.minUnlockIndex, true)
                AdManager.detainmentDialogShow = false
                DataStoreManager.showDetainmentDialogNum = DataStoreManager.showDetainmentDialogNum + 1
            }

            else -> {
                debugLog("onBackPressed showDetainmentDialog showPageConfigDialog 运营弹窗", TAG)
                // If no operation dialog arrives, requestClosePageAd is called instead.
                // onClosePageAd, the observer of closePageAD, is where the page then finishes.
                viewModel.showOperationDialog(pageCode, "back", extendParams, {
                    debugLog("挽留运营弹窗处理", TAG)
                    handleOpDialog(it)
                }, {
                    debugLog("onBackPressed showDetainmentDialog showPageConfigDialog 没有运营弹窗随机广告", TAG)
                    viewModel.requestClosePageAd()
                })
            }
        }
    }

    /**显示选集弹窗*/
    fun showSelectDramasDialog() {
        debugLog("selectDramasDialog total = ${mDramaBean?.total}, episodeNumList= ${mDramaBean?.episodeNumList?.size}", TAG)
        // 检查列表是否为空
        if (mDramaBean?.episodeNumList.isNullOrEmpty()) return

        selectDramasDialog = SelectDramasDialog.newInstance(
            mDramaBean, mDramaWidget?.currentDramaIndex ?: 1
        ).setItemClickBlock {
            // These values make the unlock dialog report type "1" and the H5 pages get item_id
            // "1".
            h5MemberTrackFrom = "1"
            exposedTypeFrom = "4"

            val finalTotal = mDramaBean?.minUnlockIndex ?: 1
            // 广告解锁类型下，选集不能超过最小未解锁集
            var currentDramaIndex = when {
                (mDramaBean?.unlockDialogType == 1 && it > finalTotal) -> finalTotal
                else -> it
            }

            val isFreeUnlock = mDramaBean?.isFreeUnlock(currentDramaIndex)

            debugLog(
                "selectDramasDialog isFreeUnlock=$isFreeUnlock" +
                        ", currentDramaIndex=$currentDramaIndex" +
                        ", mDramaWidget?.currentDramaIndex=${mDramaWidget?.currentDramaIndex}",
                TAG
            )
            // Choosing the episode the widget is already on while it is still locked goes straight
            // to showAdIfNeeded with the held callback. Any other choice goes to
            // playCurrentDramaIndex.
            if (mDramaWidget != null && currentDramaIndex == mDramaWidget?.currentDramaIndex && isFreeUnlock == false) {
                showAdIfNeeded(mDramaBean, currentDramaIndex, dramaWidgetCallback)
            } else {
                playCurrentDramaIndex(currentDramaIndex)
            }
        }
        selectDramasDialog?.show(this)
    }

    /**
     * 处理广告展示逻辑。
     */
    @Synchronized
    fun showUnlockAd(unlockPlay: Boolean = true) {
        this.showingNewDialog {
            val adLoadCallback = UnlockAdLoadCallback(this, unlockPlay)
            if (viewModel.adUnlockBeforeDialog?.advType == "2") {
                val ad = InsertVerifyAd(this, UserManager.getUserID())
                ad.adLoadCallback = adLoadCallback
                val adPosId = DataStoreManager.adConfig.insertUnlockShortPlay.orEmpty()
                ad.requestAd(
                    adPosId, //插屏
                    "videoId=$dramaId@loginUnlockEpisode=$needUnLockIndex@videoSourceCode=$sourceType", "2"
                )
            } else {
                val ad = RewardAd(
                    this,
                    UserManager.getUserID(),
                    1
                )
                ad.adLoadCallback = adLoadCallback
                val adPosId = DataStoreManager.adConfig.rewardUnlockShortPlay.orEmpty()
                ad.requestAd(
                    adPosId, //激励
                    "videoId=$dramaId@loginUnlockEpisode=$needUnLockIndex@videoSourceCode=$sourceType"
                )
            }
        }
    }

    //解锁弹窗
    @Synchronized
    internal fun showUnlockAdDialog(unlockIndex: Int?, isRetention: Boolean = false) {
        // The old dialog's callback is cleared before it is dismissed, so its close does not fire.
        // The tracking type is "1" when the episode selector opened the dialog and "2" otherwise.
        // The dialog itself gets mDramaBean.index; unlockIndex goes only to tracking.
        TrackUtil.item_id = "1"
        unLockAdDialog?.setBtnCallBack(null)
        unLockAdDialog?.dismissAllowingStateLoss()
        showingNewDialog {
            h5MemberTrackFrom = if (exposedTypeFrom == "4") "1" else "4"
            var type = "2"
            if (exposedTypeFrom == "4") {
                type = "1"
            }
            val dramaId = mDramaBean?.id.toString()
            TrackUtil.dramaUnlockPopDialogShow(
                type,
                dramaId,
                mDramaBean?.title,
                unlockIndex.toString(),
                mDramaBean?.sourceType
            )
            unLockAdDialog = UnLockDramaDialog3.newInstance(
                JSON.toJSONString(viewModel.adUnlockBeforeDialog),
                mDramaBean?.index.toString(),
                mDramaBean?.id.toString(),
                mDramaBean?.title,
                sourceType
            )
            // The buttons go to unlockAdCallback; with isRetention true, closing the dialog on a
            // free episode resumes play instead of showing the unlock overlay.
            unLockAdDialog?.setBtnCallBack(ShowUnlockAdDialogCallback(this, isRetention))
            unLockAdDialog?.show(this)
        }
    }

    @Synchronized
    internal fun showUnlockBuyDialog(unlockIndex: Int?) {
        // There are three branches. autoUnlockFlag 1 buys at once with autoUnlock "1" and no
        // confirmation. moneyEnoughFlag 1 shows a confirmation dialog and tracks the price.
        // Otherwise a recharge web dialog opens, but only if some address is known; without one,
        // nothing is shown.
        debugLog("showUnlockBuyDialog unlockIndex=$unlockIndex", TAG)
        TrackUtil.item_id = "5"
        if (viewModel.buyUnlockDialog?.autoUnlockFlag == 1) { //自动解锁逻辑
            showingNewDialog {
                debugLog("showUnlockBuyDialog showingNewDialog autoUnlockFlag =1", TAG)
                requestBuyUnlock(unlockIndex, "1")
            }
        } else {
            val dialog = viewModel.buyUnlockDialog?.moneyEnoughFlag == 1   //1：余额足，需要弹出解锁弹窗
            if (dialog) {
                unLockBuyDialog?.setBlock(null)
                unLockBuyDialog?.dismissAllowingStateLoss()
                binding.clBuyUnlock.visibility = View.GONE
                showingNewDialog {
                    debugLog("showUnlockBuyDialog showingNewDialog moneyEnoughFlag =1", TAG)
                    val dramaId = mDramaBean?.id.toString()
                    TrackUtil.coinUnlockShow(
                        unlockIndex.toString(),
                        dramaId,
                        mDramaBean?.title,
                        mDramaBean?.sourceType,
                        viewModel.buyUnlockDialog?.totalPrice,
                        mDramaBean?.unLockSet.toString()
                    )
                    unLockBuyDialog = UnLockBuyDialog.newInstance(
                        viewModel.buyUnlockDialog?.centerTitle,
                        viewModel.buyUnlockDialog?.descContent,
                        viewModel.buyUnlockDialog?.topContent
                    )
                    unLockBuyDialog?.setBlock(UnlockBuyDialogCallback(this, unlockIndex))
                    unLockBuyDialog?.show(this)
                }
            } else { //余额充值
                if (!isNull(viewModel.buyUnlockDialog?.rechargeUrl)) {
                    rechargeUrl = viewModel.buyUnlockDialog?.rechargeUrl
                }
                debugLog("showUnlockBuyDialog showingNewDialog moneyEnoughFlag = 0 rechargeUrl=${rechargeUrl}", TAG)

                if (!isNull(rechargeUrl)) {
                    showingNewDialog {
                        debugLog("showUnlockBuyDialog showingNewDialog1", TAG)
                        webDialog = BusinessManager.showUniqueDialog(rechargeUrl, UnlockBuyDialogDismissCallback(this))
                    }
                }
            }
        }

    }

    /**
     * If the needed index is already free, it simply plays. Otherwise the held widget callback is
     * answered false, and showingNewDialog is called with an empty block only to pause playback
     * and mark isShowingDialog. Then the overlay is filled for the drama's unlockDialogType.
     */
    internal fun showUnlockView() {
        if (mDramaBean?.isFreeUnlock(needUnLockIndex) == true) {
            debugLog("showUnlockView:  playCurrentDramaIndex", TAG)
            playCurrentDramaIndex(needUnLockIndex)
            return
        }

        dramaWidgetCallback?.onDramaRewardArrived(false)
        dramaWidgetCallback = null
        showingNewDialog {
            debugLog("showUnlockView showingNewDialog unLockBuyDialog dismiss", TAG)
        }

        binding.c.visibility = View.VISIBLE
        binding.k.visibility = View.VISIBLE
        binding.l.visibility = View.GONE
        binding.k.minWidth = 136.dpToPx()
        binding.k.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.l.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

        when (mDramaBean?.unlockDialogType) {
            1 -> {
                binding.m.text = "本集为解锁内容，继续观看请"
                binding.k.text = "解锁本集"

                val unlockButtonList = viewModel.adUnlockBeforeDialog?.unlockButtonItemVoList
                // With no button config, a single button opens the ad dialog when its config
                // exists. Without that config, it refetches the detail for the needed index and
                // continues in UnlockViewAdDialogCallback.
                if (unlockButtonList.isNullOrEmpty()) {
                    binding.k.setSingleClick {
                        debugLog("tvBuyUnlock.setSingleClick, needUnLockIndex = $needUnLockIndex, ${viewModel.adUnlockBeforeDialog}", TAG)
                        binding.c.visibility = View.GONE
                        if (viewModel.adUnlockBeforeDialog != null) {
                            showUnlockAdDialog(needUnLockIndex)
                        } else {
                            viewModel.requestDramaDetail(
                                mDramaBean,
                                dramaIndex = needUnLockIndex.toString(),
                                callback = UnlockViewAdDialogCallback(this)
                            )
                        }
                    }
                    return
                }

                // The first configured button passes its type and jumpUrl to unlockAdCallback. A
                // second entry adds another button with the same routing and widens both to at
                // least 176 dp.
                if (unlockButtonList.size > 0) {
                    val bean = unlockButtonList[0]
                    binding.k.text = bean.name
                    binding.k.setSingleClick {
                        debugLog("tvBuyUnlock.setSingleClick, needUnLockIndex = $needUnLockIndex, $bean", TAG)
                        binding.c.visibility = View.GONE
                        unlockAdCallback(bean.type, bean.jumpUrl)
                    }
                }

                if (unlockButtonList.size > 1) {
                    binding.k.minWidth = 176.dpToPx()
                    binding.l.minWidth = 176.dpToPx()
                    val bean2 = unlockButtonList[1]
                    binding.l.text = bean2.name
                    binding.l.visibility = View.VISIBLE
                    binding.l.setSingleClick {
                        debugLog("tvBuyUnlock2.setSingleClick, needUnLockIndex = $needUnLockIndex, $bean2", TAG)
                        h5MemberTrackFrom = "5"
                        binding.c.visibility = View.GONE
                        unlockAdCallback(bean2.type, bean2.jumpUrl)
                    }

                    // 两个按钮文字长度不同时，让较短的按钮与较长的按钮同宽
                    binding.c.post {
                        if (binding.l.text.length < binding.k.text.length) {
                            val layoutParams = binding.l.layoutParams
                            layoutParams.width = binding.k.width
                            binding.l.layoutParams = layoutParams
                        } else {
                            val layoutParams = binding.k.layoutParams
                            layoutParams.width = binding.l.width
                            binding.k.layoutParams = layoutParams
                        }
                    }
                }
            }

            // Coin purchase. The button uses buyUnlockDialog when it is loaded, and otherwise
            // refetches the detail and continues in UnlockViewBuyDialogCallback.
            3 -> {
                binding.m.text = "本集为付费内容，继续观看请"
                binding.k.text = "解锁本集"
                binding.k.setSingleClick {
                    debugLog("tvBuyUnlock.setSingleClick, needUnLockIndex = $needUnLockIndex, ${viewModel.buyUnlockDialog}", TAG)
                    binding.c.visibility = View.GONE
                    if (viewModel.buyUnlockDialog != null) {
                        showUnlockBuyDialog(needUnLockIndex)
                    } else {
                        viewModel.requestDramaDetail(
                            mDramaBean,
                            dramaIndex = needUnLockIndex.toString(),
                            callback = UnlockViewBuyDialogCallback(this)
                        )
                    }
                }
            }

            // Member unlock. The button opens the member page from memberUnlockDialog.jumpUrl, or
            // refetches first when that config is missing.
            2 -> {
                binding.m.text = "本集为会员内容，继续观看请"
                binding.k.text = "开通会员"
                binding.k.setSingleClick {
                    debugLog("tvBuyUnlock.setSingleClick, needUnLockIndex = $needUnLockIndex, ${viewModel.memberUnlockDialog}", TAG)
                    h5MemberTrackFrom = "5"
                    binding.c.visibility = View.GONE
                    if (viewModel.memberUnlockDialog != null) {
                        unlockVipCallBack(viewModel.memberUnlockDialog?.jumpUrl)
                    } else {
                        viewModel.requestDramaDetail(
                            mDramaBean,
                            dramaIndex = needUnLockIndex.toString(),
                            callback = UnlockViewVipDialogCallback(this)
                        )
                    }
                }
            }
        }

    }

    // 解锁会员弹窗
    @Synchronized
    internal fun showUnlockVipDialog(unlockIndex: Int?, isRetention: Boolean = false) {
        // The dialog receives memberUnlockDialog as a serializable argument. Its dismissal goes to
        // UnlockVipDialogCallback, which carries isRetention.
        TrackUtil.item_id = "4"

        // Clear the old dismiss block before dismissing, so closing the previous dialog does not
        // open the member page while the new one is on its way.
        unLockVipDialog?.setDismissBlock(null)
        unLockVipDialog?.dismissAllowingStateLoss()

        showingNewDialog {
            unLockVipDialog = UnLockVipDialog().putSerializable("memberUnlockDialog", viewModel.memberUnlockDialog)
            unLockVipDialog?.setDismissBlock(UnlockVipDialogCallback(this, isRetention))
            unLockVipDialog?.show(this)
        }
    }

    @Synchronized
    internal fun showingNewDialog(block: () -> Unit) {
        debugLog("showingNewDialog", TAG)
        isShowingDialog = true
        pausePlay()

        // 等待播放器停止播放后再显示弹窗，超过3秒仍在播放则重新开始等待
        var pauseTime: Long = 0
        showingNewJob?.cancel()
        showingNewJob = lifecycleScope.launchDefaultCatch {
            while (true) {
                if (mDramaWidget == null || mDramaWidget?.isPlaying == false) break
                if (pauseTime > 3000) {
                    lifecycleScope.launchMainCatch { showingNewDialog(block) }
                    return@launchDefaultCatch
                }
                pauseTime += 500
                delay(500)
            }

            withContextMain {
                showingNewDialogCallback(Ref.LongRef().apply { element = pauseTime }, this@DramaDetailActivity, block)
            }
        }
    }

    /**
     * 开始播放视频
     */
    @Synchronized
    internal fun startPlay() {
        //关闭暂停弹窗，取消相关任务
        try {
            pauseDramaPlayDialog?.setBtnCallBack(null)
            pauseDramaPlayDialog?.dismissAllowingStateLoss()
            playPauseJob?.cancel()
            dramaWidgetCallback?.onDramaRewardArrived(true)
            dramaWidgetCallback = null

            playJob?.cancel()
            val tempCanTouch = baseCanTouch
            baseCanTouch = true

            // 隐藏购买解锁布局
            binding.clBuyUnlock.visibility = View.GONE
            mDramaWidget?.startPlay()

            baseCanTouch = false
            "startPlay1 tempCanTouch = $tempCanTouch".debugLog(TAG)
            //首次播放时，1秒后仍未播放则再次开始播放，KS视频通过模拟点击开始
            if (firstInitPlay) {
                playJob = lifecycleScope.launchMainCatch {
                    delay(1000)
                    val canTouch = baseCanTouch
                    if (mDramaWidget?.isPlaying == false) {
                        baseCanTouch = true
                        if (sourceType == "KS") {
                            performClick()
                        } else {
                            mDramaWidget?.startPlay()
                        }
                        "startPlay2 tempCanTouch = $canTouch".debugLog(TAG)
                    }
                    baseCanTouch = canTouch
                }
            } else {
                baseCanTouch = tempCanTouch
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts from the saved currentDuration to totalDuration in 1000 ms steps on lifecycleScope,
     * recording progress on each tick. While the episode may not play, the player is paused on
     * ticks at exact multiples of 4000 ms. For example, 8000 pauses and 9000 does not. On finish,
     * the episode is marked watched, its duration is reset to 0 and history is saved.
     */
    private fun startWatchCount() {
        countTimer?.destroy()
        countTimer = CountTimer(
            mDramaBean?.currentDuration ?: 0L,
            mDramaBean?.totalDuration ?: 0L,
            1000L,
            onTick = {
                mDramaBean?.watchDuration(mDramaBean?.index, it)
                mDramaBean?.currentDuration = it
                Log.d(
                    TAG,
                    "startWatchCount1: onTick, currentDuration = ${mDramaBean?.currentDuration}"
                )
                if (canPlayDrama(mDramaBean?.index ?: 1)) {
                    //隐藏购买解锁布局
                    binding.clBuyUnlock.visibility = View.GONE
                    playPauseJob?.cancel()
                } else {
                    //不可播放时每隔4s暂停视频播放
                    if (it % 4000L == 0L) {
                        "startWatchCount: pausePlay,currentIndex=${mDramaBean?.index}".debugLog(
                            TAG
                        )
                        pausePlay()
                    }
                }
            },
            onFinish = {
                Log.d(
                    TAG,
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
        countTimer?.start()

    }

    /**
     * @param unlockPlay 广告解锁完成后播放
     */
    @Synchronized
    internal fun unlockAdSuccess(unlockPlay: Boolean = true) {
        "unlockAdSuccess unlockPlay=$unlockPlay".debugLog(TAG)
        // The held widget callback is answered with true before the detail is refetched. A null
        // refetch result keeps the old bean.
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
            // With ad-dialog config, a success dialog follows after playback stops. Otherwise the
            // tip is stored and playback resumes. With unlockPlay, needUnLockIndex is capped at
            // minUnlockIndex; for example, 9 with a minimum of 7 plays 7, and a null index plays
            // 1.
            if (viewModel.adUnlockBeforeDialog != null) {
                TrackUtil.unlockSuccessDialogShow(
                    "${needUnLockIndex}",
                    "${mDramaBean?.id}",
                    mDramaBean?.title,
                    mDramaBean?.sourceType,
                )
                showingNewDialog(UnlockAdDialogShower(this, unlockPlay))
            } else {
                waitToastTip = viewModel.unlockSuccessTip
                isShowingDialog = false
                if (unlockPlay) {
                    val minUnlockIndex = mDramaBean?.minUnlockIndex ?: 1
                    "unlockAdSuccess playCurrentDramaIndex, needUnLockIndex= ${needUnLockIndex}， minUnlockIndex= ${minUnlockIndex}".debugLog(
                        TAG
                    )
                    playCurrentDramaIndex(needUnLockIndex?.coerceAtMost(minUnlockIndex))
                } else {
                    "unlockAdSuccess1 startPlay ".debugLog(TAG)
                    startPlay()
                }
            }
        }
    }

    /**
     * 解锁弹窗关闭后的处理
     * @param clickTye 1:看广告解锁 2:打开H5弹窗 其他:关闭弹窗
     */
    internal fun unlockAdCallback(clickTye: Int?, url: String?, isRetention: Boolean = false) {
        "clickTye=${clickTye}，url=${url}".debugLog("unlockAdCallback")
        // The flag is cleared first, and each branch sets it again through showingNewDialog where
        // it needs to. Type 1 shows loading and requests the unlock ad without playing afterwards.
        // Type 2 opens the H5 page with item_id taken from h5MemberTrackFrom.
        isShowingDialog = false
        when (clickTye) {
            1 -> {
                showLoading("加载中...")
                showUnlockAd(false)
            }

            2 -> {
                showingNewDialog {
                    webDialog = BusinessManager.showUniqueDialog(
                        url?.addRouterParam(mutableMapOf("item_id" to h5MemberTrackFrom)),
                        UnlockAdCloseCallback(this@DramaDetailActivity, isRetention)
                    )
                }
            }

            else -> {
                // When showInsertAdForUnlockDrama returns false, the same choice is made right
                // away. Otherwise the lambda passed to it makes that choice. A retention close on
                // a free episode resumes playback; any other case shows the unlock overlay.
                if (!AdManager.showInsertAdForUnlockDrama(this) {
                        val isFreeUnlock = mDramaBean?.isFreeUnlock(needUnLockIndex) ?: false
                        "解锁弹窗插屏广告关闭，显示解锁蒙层 isFreeUnlock = $isFreeUnlock".debugLog(
                            "unlockAdCallback"
                        )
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

    /**
     * Opens the member H5 page with item_id taken from h5MemberTrackFrom. Its dismissal goes to
     * UnlockVipDismissAction with isRetention.
     */
    fun unlockVipCallBack(url: String?, isRetention: Boolean = false) {
        showingNewDialog {
            webDialog = BusinessManager.showUniqueDialog(
                url?.addRouterParam(mutableMapOf("item_id" to h5MemberTrackFrom)),
                UnlockVipDismissAction(this, isRetention)
            )
        }
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        // A missing id, or "0", closes the page before anything loads. A null source falls back to
        // "CSJ". When that source's SDK is not ready, loading stays visible until onDramaInit.
        if (dramaId.isNull() || dramaId == "0") {
            o.i("短剧id为空")
            finish()
            return
        }
        if (sourceType.isNull()) {
            sourceType = "CSJ"
        }
        if (!DramaManager.initSuccess(sourceType)) {
            showLoading("加载中...")
        }
        mExposedIndexList.clear()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Wires the view model and bus events to their handlers. Detail emissions go through the
        // companion initViewObservable.
        viewModel.bannerAdConfig.observe(this) { play ->
            onBannerAdConfig(play)
        }
        // The flag is only ever set to true here; a payment finished in a web page then
        // plays the unlocked episode.
        LiveEventBus.get<String>("paySuccessByWeb").observe(this) {
            onWebPaySuccess(it)
        }
        LiveEventBus.get<DramaInitEvent>("DramaSDKInit").observe(this) {
            onDramaInit(it)
        }
        viewModel.closePageAD.observe(this) {
            onClosePageAd(it)
        }
        viewModel.dramaData.observe(this) { bean ->
            initViewObservable(this, bean)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // Restarts the banner loop from the cached config, resumes the widget, re-arms the
            // init operation dialog and refetches the detail. initViewObservable keeps the current
            // episode. The VIP badge follows memberFlag == 1.
            val bannerAd = viewModel.bannerAdConfig.value
            if (bannerAd is AdConfigForDramaPlay) {
                handleBannerAd(bannerAd)
            }
            mDramaWidget?.onResume()
            videoInitOpDialog = true
            viewModel.getDramaDetail(dramaId, sourceType)
            UserManager.requestUserInfo { userInfo ->
                val bAvad = userInfo?.memberFlag == 1
                binding.imgVip.visibility = if (bAvad) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            // Stops the banner loop, saves progress and pauses the widget. Any exception is only
            // printed.
            bannerAdJob?.cancel()
            saveDramaHistory()
            mDramaWidget?.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared tracking fields so later reports do not carry this drama's values.
        TrackUtil.item_id = null
        TrackUtil.part_no = null
        TrackUtil.skits_id = null
        TrackUtil.skits_name = null
        TrackUtil.skits_source = null
        if (null != mDramaWidget) {
            mDramaWidget?.onDestroy()
        }
        countTimer?.destroy()
        mDramaWidget = null
        selectDramasDialog?.dismissAllowingStateLoss()
        mExposedIndexList.clear()
    }

    /**
     * Never calls super. Playback pauses first, then the retention check picks the retention
     * dialog or the back operation dialog. The page closes only where those flows call finish. The
     * title bar's back button and the title text both come here.
     */
    override fun onBackPressed() {
        debugLog("onBackPressed", TAG)
        showingNewDialog {
            if (isShowDetainmentDialog()) {
                debugLog("onBackPressed showDetainmentDialog 挽留弹窗", TAG)
                showDetainmentDialog()
            } else {
                debugLog("onBackPressed showPageConfigDialog 运营弹窗", TAG)
                viewModel.showOperationDialog(
                    pageCode,
                    "back",
                    extendParams,
                    BackOperationDialogCallback(this),
                    ClosePageAdAction(this)
                )
            }
        }
    }

    /**
     * Joins key=URL-encoded value pairs with "@", keeping insertion order. For example, id 123,
     * source CSJ and index 5 shown as episode 5 give
     * "videoId=123@videoSourceCode=CSJ@videoDataCollectNo=5@videoDataCollectNoIndex=5". The
     * trailing "@" is cut off, and an empty result returns null.
     */
    override val extendParams: String? get() {
        val map = mutableMapOf<String, String?>()
        val index = mDramaBean?.index
        val episode = mDramaBean?.getEpisodeNum(index ?: 1)
        map["videoId"] = mDramaBean?.id.toString()
        map["videoSourceCode"] = mDramaBean?.sourceType
        map["videoDataCollectNo"] = episode.toString()
        map["videoDataCollectNoIndex"] = index.toString()

        val sb = StringBuilder()
        val iter: MutableIterator<Map.Entry<String, String?>> = map.entries.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            val value = entry.value
            if (!key.isNull() && !value.toString().isNull()) {
                sb.append(key).append("=").append(URLEncoder.encode(value.toString())).append("@")
            }
        }
        return if (sb.length > 1) {
            sb.substring(0, sb.length - 1)
        } else {
            null
        }
    }

    override fun getExtraTrackMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["item_id"] = TrackUtil.item_id ?: ""
        map["skits_id"] = mDramaBean?.id.toString()
        map["skits_name"] = mDramaBean?.title
        map["skits_source"] = mDramaBean?.sourceType
        // part_no here uses the widget's current index, not mDramaBean.index.
        map["part_no"] = mDramaBean?.getEpisodeNum(mDramaWidget?.currentDramaIndex ?: 1)?.toString()
        return map
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        super.initListener()
        // The page's own title bar, since showTitleBar returns false.
        val builder = TitleBarBuilder()
        builder.setTitleTextColor(R.color.white)
        builder.setTitleGravity(0, 34)
        builder.setBackIcon(resources.getDrawable(R.drawable.haolu_drama_icon_back))
        builder.setBackgroundColor(R.color.transparent)

        binding.titleBar.titleBarBuilder = builder
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
        //短剧标题
        binding.titleBar.tvTitle.setSingleClick(onclick = {
            onBackPressed()
        })

        //短剧收藏点击事件
        binding.imgFavorite.setSingleClick(1000, onclick = {
            if (mDramaFavoriteClicked) {
                mDramaFavoriteClicked = false
                binding.imgFavorite.setImageResource(R.drawable.haolu_ic_zj_normal)
            } else {
                mDramaFavoriteClicked = true
                binding.imgFavorite.setImageResource(R.drawable.haolu_ic_zj_like)
            }
            viewModel.updateDramaFavoriteStatus(
                UserManager.getUserID(),
                (mDramaWidget?.currentDramaIndex ?: 1).toString(),
                mDramaBean?.id.toString(),
                mDramaBean?.coverImage,
                sourceType ?: "CSJ",
                mDramaBean?.title,
                mDramaBean?.total.toString(),
                IgnoreResultCallback
            )
        })

        //对应弹窗中，选择短剧列表事件
        binding.clBottomExpend.setSingleClick {
            debugLog("clBottomExpend.setSingleClick, ${mDramaBean?.episodeNumList}", TAG)
            //选集数据存在的话直接显示选集弹窗，否则先请求数据
            if (mDramaBean?.episodeNumList.isNullOrEmpty()) {
                // The list is fetched through the widget first, and EpisodeNumListCallback
                // continues from there.
                mDramaWidget?.requestEpisodeNumList(EpisodeNumListCallback(this))
            } else {
                showSelectDramasDialog()
            }
        }
    }

    @Synchronized
    override fun isNeedBlock(drama:DramaBean?, index: Int, map: Map<String, Any>?): Boolean {
        // Returns true for any locked index. Side effects happen only for the widget's current
        // index. A free index answers the held callback and cancels the pending ad job. A locked
        // index pauses playback and disables touch.
        val isFreeUnlock = mDramaBean?.isFreeUnlock(index) ?: false
        Log.d(TAG, "isNeedBlock: index = $index, isFreeUnlock = $isFreeUnlock")
        //当前集已免费解锁则回调并取消广告任务，否则暂停播放
        if (mDramaWidget != null && index == mDramaWidget?.currentDramaIndex) {
            if (isFreeUnlock) {
                dramaWidgetCallback?.onDramaRewardArrived(true)
                dramaWidgetCallback = null
                showAdIfNeeded = false
                showAdIfNeededJob?.cancel()
            } else {
                debugLog("isNeedBlock: pausePlay", TAG)
                pausePlay()
                baseCanTouch = false
            }
        }

        return !isFreeUnlock
    }

    override fun onDramaSwitch(drama : DramaBean?) {
        // Null, unavailable and same-id dramas are ignored. The old widget is destroyed so the
        // next detail emission builds a new one, and switchDrama makes that emission keep the
        // fetched index.
        if (drama == null || !drama.isAvailable() || drama.id == mDramaBean?.id) {
            return
        }
        dramaId = drama.id.toString()
        sourceType = drama.sourceType
        mDramaWidget?.onDestroy()
        mDramaWidget = null
        isShowingDialog = false
        switchDrama = true
        videoInitOpDialog = true
        viewModel.getDramaDetail(dramaId, sourceType)
    }

    override fun onVideoEpisodeNumList(episodeList: List<Int>) {
        // An empty list changes nothing. Otherwise episodeNumber is recomputed, with 1 as the
        // fallback, and the label is refreshed.
        if (episodeList.isEmpty()) {
            return
        }
        mDramaBean?.episodeNumList = episodeList.toMutableList()
        val episodeNumber = mDramaBean?.getEpisodeNum(mDramaBean?.index ?: 1)
        mDramaBean?.episodeNumber = episodeNumber ?: 1
        showEpisodeNumber(mDramaBean?.index ?: 1)
        debugLog("total = ${mDramaBean?.total},episodeNumber=$episodeNumber, episodeList= ${episodeList.size}", TAG)
    }

    override fun onVideoPlayCompletion(drama: DramaBean?) {
        super.onVideoPlayCompletion(drama)
        Log.d(TAG, "onVideoPlayCompletion1:${drama?.toJsonString()}")
        val videoDuration = drama?.totalDuration

        // Marks the episode watched, resets its progress to 0, saves history and reports
        // completion while ignoring the result.
        countTimer?.destroy()

        mDramaBean?.overWatch(mDramaBean?.index)

        mDramaBean?.watchDuration(mDramaBean?.index, 0)
        saveDramaHistory()

        Request.reportOverDrama(mDramaBean, pageCode)
            .request(false) { it.ignoreResult() }

        Log.d(
            TAG, "onVideoPlayCompletion2: videoDuration=$videoDuration, " +
                    "${mDramaBean?.toJsonString() ?: null}}"
        )
    }

    override fun onVideoPlayContinue(drama: DramaBean?) {
        super.onVideoPlayContinue(drama)
        // Adopts the widget's index, clears the overlay and the dialog flag, and restarts the
        // timer with its startCount as the current progress.
        val currentIndex = drama?.index ?: 1
        mDramaBean?.index = currentIndex
        val episodeNumber = mDramaBean?.getEpisodeNum(currentIndex)
        Log.d(TAG, "onVideoPlayContinue:  showEpisodeNumber")
        showEpisodeNumber(currentIndex)
        binding.clBuyUnlock.visibility = View.GONE
        isShowingDialog = false
        TrackUtil.part_no = episodeNumber.toString()
        countTimer?.start()
        mDramaBean?.watchDuration(mDramaBean?.index, countTimer?.startCount)
        mDramaBean?.currentDuration = countTimer?.startCount ?: 0
        val isOverWatch = mDramaBean?.isOverWatch(mDramaBean?.index)  ?: false
        Log.d(TAG, "onVideoPlayContinue:currentIndex = $currentIndex,episodeNumber = $episodeNumber" +
                ",showAdIfNeeded = $showAdIfNeeded, isOverWatch = $isOverWatch, overWatchIndex ${mDramaBean?.overWatchIndex}")
    }

    override fun onVideoPlayOver(drama: DramaBean?) {
        super.onVideoPlayOver(drama)
        Log.d(TAG, "onVideoPlayOver1:${drama?.toString()}")
        // Unlike completion, this keeps the timer's startCount as progress. The report result goes
        // to onVideoPlayOverCollect.
        countTimer?.destroy()
        mDramaBean?.watchDuration(mDramaBean?.index, countTimer?.startCount)
        mDramaBean?.currentDuration = countTimer?.startCount ?: 0

        Request.reportOverDrama(mDramaBean, pageCode)
            .request(false) { onVideoPlayOverCollect(it) }

        Log.d(
            TAG, "onVideoPlayOver2:currentDuration=${drama?.currentDuration}, videoDuration=${drama?.totalDuration}, " +
                    "${mDramaBean?.toJsonString() ?: null}}"
        )
    }

    override fun onVideoPlayPause(drama: DramaBean?) {
        super.onVideoPlayPause(drama)
        // Saves progress before scheduling the delayed pause UI.
        countTimer?.onPause()

        mDramaBean?.watchDuration(mDramaBean?.index, countTimer?.startCount)
        mDramaBean?.currentDuration = countTimer?.startCount ?: 0
        val isFreeUnlock = mDramaBean?.isFreeUnlock(mDramaBean?.index)?: false
        Log.d(
            TAG, "onVideoPlayPause2:" +
                    "  isPlaying=${mDramaWidget?.isPlaying}, " +
                    "stopRenderAdFlag=${viewModel.stopRenderAdFlag}," +
                    "isFreeUnlock=${isFreeUnlock}, " +
                    "isShowingDialog=${isShowingDialog}, " +
                    "baseActivityPause=${baseActivityPause}"
        )

        playPauseJob?.cancel()
        if (canShowPauseDialog()) {
            Log.d(TAG, "onVideoPlayPause3 delay baseActivityPause =" + baseActivityPause)
            // After a short delay, show either the pause dialog or an insert ad, depending on config
            playPauseJob = lifecycleScope.launchMainCatch {
                delay(PAUSE_AD_DELAY_TIME)
                if (canShowPauseDialog()) {
                    // video_suspend_show_ad_type "1" shows the feed pause dialog, and any other
                    // value shows an insert ad. If the matching slot is blank, nothing is shown
                    // and playback is not paused again. The insert ad clears isShowingDialog when
                    // it closes.
                    val isDramaVideoPause = DataStoreManager.getGlobalConfig().video_suspend_show_ad_type == "1"
                    if (isDramaVideoPause){
                        val feedDramaPlayPause = DataStoreManager.adConfig.feedDramaPlayPause
                        if (!feedDramaPlayPause.isNullOrBlank()) {
                            Log.d(TAG, "onVideoPlayPause4 feedDramaPlayPause =" + feedDramaPlayPause)
                            pausePlay()
                            isShowingDialog = true
                            pauseDramaPlayDialog = PauseDramaPlayDialog.newInstance(
                                mDramaBean?.index.toString(),
                                mDramaBean?.id.toString(),
                                mDramaBean?.title, sourceType
                            )
                            pauseDramaPlayDialog?.setBtnCallBack(OnVideoPlayPauseSetBtnCallBack1(this@DramaDetailActivity))
                            pauseDramaPlayDialog?.show(this@DramaDetailActivity)
                        }
                    } else{
                        val insertDramaPlayPause = DataStoreManager.adConfig.insertDramaPlayPause
                        if (!insertDramaPlayPause.isNullOrBlank()) {
                            Log.d(TAG, "onVideoPlayPause4 insertDramaPlayPause =" + insertDramaPlayPause)
                            pausePlay()
                            isShowingDialog = true
                            AdManager.showInsertAd(
                                this@DramaDetailActivity,
                                insertDramaPlayPause,
                                "短剧播放详情页暂停--插屏广告"
                            ) {
                                isShowingDialog = false
                            }
                        }

                    }
                }
            }
        }
    }

    override fun onVideoPlayStart(drama: DramaBean?) {
        super.onVideoPlayStart(drama)
        // firstInitPlay is set before the lock check, so even a blocked first start enables the
        // delayed retries in pausePlay and startPlay.
        firstInitPlay = true
        val currentIndex = drama?.index ?: 1
        val totalDuration = drama?.totalDuration
        if (!canPlayDrama(currentIndex)) {
            debugLog("onVideoPlayStart: pausePlay,currentIndex=$currentIndex", TAG)
            pausePlay()
            return
        }
        mDramaBean?.index = currentIndex
        mDramaBean?.totalDuration = totalDuration
        mDramaBean?.currentDuration = 0

        val episodeNum = mDramaBean?.getEpisodeNum(currentIndex)
        mDramaBean?.episodeNumber = episodeNum ?: currentIndex
        TrackUtil.part_no = episodeNum.toString()
        Log.d(TAG, "onVideoPlayStart:  showEpisodeNumber")
        showEpisodeNumber(currentIndex)
        binding.c.visibility = View.GONE
        Log.d(TAG, "onVideoPlayStart1: isPlaying=${mDramaWidget?.isPlaying},currentIndex=$currentIndex,episodeNumber=$episodeNum,totalDuration=${drama?.totalDuration},")

        val isOverWatch = mDramaBean?.isOverWatch(currentIndex) ?: false
        Log.d(TAG, "onVideoPlayStart2:currentIndex=$currentIndex,currentDuration=${mDramaBean?.currentDuration}, totalDuration=${mDramaBean?.totalDuration},isOverWatch = $isOverWatch")

        DataStoreManager.lastWatchDramaBean = mDramaBean!!
        saveDramaHistory()
        val dramaBean = mDramaBean
        // stopRenderAdFlag defaults to 1 when the response or its field is null, which allows
        // pause ads.
        Request.reportStartDrama(dramaBean, pageCode).request(false) {
            viewModel.stopRenderAdFlag = it?.stopRenderAdFlag ?: 1
        }
        startWatchCount()
        Log.d(TAG, "onVideoPlayStart2:${mDramaBean?.toJsonString()}}")

        // Only the first start of each index on this page is reported with exposedTypeFrom. Later
        // indexes report "6".
        if(!mExposedIndexList.contains(currentIndex)){
            TrackUtil.dramaDetailShow(exposedTypeFrom, mDramaBean?.id.toString(), mDramaBean?.title, currentIndex.toString(), mDramaBean?.sourceType, trackSortName)
            mExposedIndexList.add(currentIndex)
            exposedTypeFrom = "6"
        }
    }

    override fun onVideoSeekTo(position: Int, time: Long) {
        super.onVideoSeekTo(position, time)
        Log.d(TAG, "onDPSeekTo: position=$position , time=$time")
        // Only the stored progress changes. The running CountTimer is left as it is.
        mDramaBean?.currentDuration = time
    }

    @Synchronized
    override fun showAdIfNeeded(drama: DramaBean?, index: Int, callback: DramaWidgetCallback?) {
        // A free index answers both the new and the held callbacks with true and resets the
        // request state. While a request is already running or an unlock dialog is visible, the
        // call returns without storing or answering the new callback. Otherwise the old callback
        // is answered, the new one is kept, the index is recorded, and after playback stops
        // showAdIfNeededDelay runs.
        val isFreeUnlock = mDramaBean?.isFreeUnlock(index) ?: false
        debugLog("showAdIfNeeded: $showAdIfNeeded, isFreeUnlock= $isFreeUnlock", TAG)
        pauseDramaPlayDialog?.setBtnCallBack(null)
        pauseDramaPlayDialog?.dismissAllowingStateLoss()
        playPauseJob?.cancel()
        playJob?.cancel()
        if (isFreeUnlock) {
            callback?.onDramaRewardArrived(true)
            dramaWidgetCallback?.onDramaRewardArrived(true)
            dramaWidgetCallback = null
            showAdIfNeeded = false
            showAdIfNeededJob?.cancel()
            return
        }
        if(showAdIfNeeded || unLockAdDialog?.isShown == true || unLockVipDialog?.isShown == true || unLockBuyDialog?.isShown == true) return
        dramaWidgetCallback?.onDramaRewardArrived(true)
        dramaWidgetCallback = callback
        showAdIfNeeded = true
        baseCanTouch = false
        needUnLockIndex = index
        showEpisodeNumber(index)
        this.showingNewDialog {
            baseCanTouch = false
            showAdIfNeededJob?.cancel()
            showAdIfNeededJob = lifecycleScope.launchMainCatch {
                showAdIfNeededDelay(this@DramaDetailActivity, index)
            }
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.haolu_activity_drama_detail
    }

    override fun getPageCode(): String {
        return "videoDetailsPage"
    }

    override fun getPageName(): String {
        return "短剧详情"
    }

    @Synchronized
    fun showEpisodeNumber(index: Int){
        // The label shows getEpisodeNum(index), so the index and the displayed number can differ.
        val dramaBean = mDramaBean
        val num = dramaBean?.getEpisodeNum(index)
        binding.i.tvTitle?.text = "第${num}集"
        binding.r.text = "第${num}集"
        Log.d(TAG, "showEpisodeNumber 第${num}集")
    }


    override fun onPageClose() {
        super.onPageClose()
    }

    override fun onVideoRequestFail(type: Int, msg: String?, data: Map<String, Any>?) {
        super.onVideoRequestFail(type, msg, data)
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
