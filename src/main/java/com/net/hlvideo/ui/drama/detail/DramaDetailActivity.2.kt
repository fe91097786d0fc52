package com.net.hlvideo.ui.drama.detail

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.ext.isNull
import com.net.common.manager.DataStoreManager
import com.net.common.util.TimeUtil
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.cyvozo.base.HomePageCallback
import com.cyvozo.bean.OperationDialogResponseData
import com.cyvozo.component.OperationDialogSpot
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.ext.performClick
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.zl.hlvideo.redbean.R
import e.h.a.o
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(),
    DramaWidgetListener {

    // 播放器
    private var mDramaWidget: IDramaWidget? = null

    // 短剧信息，volatile 保证多线程可见性，
    @Volatile
    private var mDramaBean: DramaBean? = null

    @JvmField
    @Autowired(name = "dramaIndex")
    var dramaIndex: String? = null

    //选集等弹窗
    internal var pauseDramaPlayDialog: PauseDramaPlayDialog? = null

    private var switchDrama = false  //是否为切换剧集，切换剧集时要上报为进入上报。
    private var videoInitOpDialog = true  //近激进详情页重置为true
    private var mDramaFavoriteClicked = false // 点击收藏按钮  只要点击置为true

    @JvmField
    @Autowired(name = "sourceType")
    var sourceType: String? = "CSJ"

    @JvmField
    @Autowired(name = "exposedTypeFrom")
    var exposedTypeFrom: String? = "6"

    private var paySuccessByWeb = false
    private var isShowingDialog = false  //是否正在显示 解锁 弹窗
    private var firstInitPlay = false

    internal var playPauseJob: Job? = null
    private var playJob: Job? = null
    private var payFinishJob: Job? = null

    /**
     * 检查是否应该显示挽留弹窗
     *
     * @return true表示需要显示挽留弹窗，false表示不需要
     */
    private fun isShowDetainmentDialog(): Boolean {
        // 检查是否已经显示过挽留弹窗
        if (!AdManager.detainmentDialogShow) {
            debugLog("挽留弹窗 上次已经弹过", "adLoad")
            return false
        }

        // 检查解锁集数是否超过总集数
        val minUnlockIndex = mDramaBean?.minUnlockIndex ?: 1
        // Without detail data, total falls back to 0 and minUnlockIndex to 1, so 1 > 0 refuses the
        // dialog.
        if (minUnlockIndex > (mDramaBean?.total ?: 0)) {
            debugLog("挽留弹窗 解锁集数: $minUnlockIndex >= 总集数： ${mDramaBean?.total} ", "adLoad")
            return false
        }

        // 获取每日展示上限配置
        val hold_dialog_day_limit = DataStoreManager.globalConfig.hold_dialog_day_limit
        debugLog("挽留弹窗 每日上限 ： $hold_dialog_day_limit ", "adLoad")
        // A missing or zero daily limit turns the dialog off entirely rather than meaning
        // unlimited.
        if (hold_dialog_day_limit == null || hold_dialog_day_limit == 0) {
            return false
        }

        // 检查是否是新的一天，如果是则重置计数
        val showDate = DataStoreManager.showDetainmentDialogDate
        // A stored date of 0 means the dialog was never shown. Any date that is not today restarts
        // the daily window at now with a count of zero, so the limit applies per calendar day.
        if (showDate == 0L || !TimeUtil.isToday(showDate)) {
            DataStoreManager.showDetainmentDialogDate = System.currentTimeMillis()
            DataStoreManager.showDetainmentDialogNum = 0
        }

        // 获取当前已展示次数
        val showCount = DataStoreManager.showDetainmentDialogNum
        debugLog("挽留弹窗 今天显示第 $showCount 次了", "adLoad")

        // A limit of 3 allows counts 0, 1 and 2; at count 3 the check 3 > 2 refuses, so this
        // equals showCount >= limit. The caller is expected to raise showDetainmentDialogNum after
        // showing.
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
        try {
            pauseDramaPlayDialog?.apply {
                setBtnCallBack(null)
                dismissAllowingStateLoss()
            }

            // Pending pause and play jobs are cancelled first, so an older delayed pause cannot
            // run after this one.
            playPauseJob?.cancel()
            playJob?.cancel()
            if (firstInitPlay) {
                // The widget pause only runs while baseCanTouch is true, so it is opened for that
                // one call and closed again. The buy-unlock panel is hidden during the call and
                // then restored to its earlier visibility.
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

                // A second check one second later catches playback that started again after the
                // first pause. Unlike the first pass, it restores baseCanTouch to the value it had
                // before this check.
                playJob =
                    lifecycleScope.launchMainCatch {
                        delay(1000)
                        val tempCanTouch = baseCanTouch
                        val tempVisible = binding.clBuyUnlock.visibility == View.VISIBLE
                        if (mDramaWidget?.isPlaying() == true) {
                            binding.clBuyUnlock.visibility =
                                View.GONE  //这里在整个过程中保持隐藏，在下面才会显示
                            baseCanTouch = true
                            // For the "KS" source, pausing is done by a simulated click on the
                            // activity instead of the widget pause call.
                            if (sourceType == "KS") this@DramaDetailActivity.performClick() else mDramaWidget?.pausePlay()

                            debugLog(
                                "pausePlay2 tempCanTouch = ${tempCanTouch}, tempVisible = ${tempVisible}",
                                TAG
                            )
                        }

                        binding.clBuyUnlock.visibility =
                            if (tempVisible) View.VISIBLE else View.GONE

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
        val minUnlockIndex = mDramaBean?.minUnlockIndex ?: 1   //未设置最小解锁默认1
        val newIndex =
            if (mDramaBean?.unlockDialogType == 1 && (currentDramaIndex ?: 1) > minUnlockIndex) minUnlockIndex else currentDramaIndex ?: 1  //根据最小解锁集数调整当前集数

        val isFreeUnlock = mDramaBean?.isFreeUnlock(newIndex)
        // Only a known free or unlocked episode hides the unlock panel; a false or null result
        // leaves the panel as it is.
        if (isFreeUnlock == true) {
            binding.clBuyUnlock.visibility = View.GONE
            isShowingDialog = false
        }  //已解锁,隐藏解锁弹窗

        // The button callback is cleared before dismissing, so a late click on the closing dialog
        // cannot trigger playback.
        pauseDramaPlayDialog?.apply {
            setBtnCallBack(null)
            dismissAllowingStateLoss()
        }  //隐藏弹窗
        playPauseJob?.cancel()  //取消暂停任务
        mDramaWidget?.setCurrentDramaIndex(newIndex)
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
        // minIndex is a var because the deferred branch reads it again from mDramaBean when the
        // job runs.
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
            // When no unlock progress is known and no web payment has finished, playback is
            // deferred to a main-thread job. Any earlier deferred job is cancelled so only one
            // replay is pending.
            if (minIndex <= 1 && !paySuccessByWeb) {
                payFinishJob?.cancel()
                payFinishJob = lifecycleScope.launchMainCatch {
                    // 重新获取解锁集数后播放
                    minIndex = mDramaBean?.minUnlockIndex ?: 1
                    // minUnlockIndex - 1 picks the episode before the minimum unlock index. For
                    // example, 4 gives 3. A value of 1 gives 0, which playCurrentDramaIndex passes
                    // through unchanged when unlockDialogType is not 1.
                    playCurrentDramaIndex(minIndex - 1)
                }
            } else {
                playCurrentDramaIndex(minIndex - 1)
            }
        }
    }

    companion object {
        private fun initViewObservable(activity: DramaDetailActivity, dramaBean: DramaBean?) {
            activity.dismissLoading()

            if (dramaBean?.isAvailable() == true) {
                debugLog("getDramaDetail dramaData = ${toJsonString(dramaBean)}", activity.TAG)
                debugLog(
                    "dramaIndex = ${activity.dramaIndex}, it.index = ${dramaBean.index}, mDramaBean.index = ${activity.mDramaBean?.index}",
                    activity.TAG
                )

                // The episode index is chosen in priority order. A drama switch first sets
                // exposedTypeFrom to "0" so the entry is reported as an entry event. Otherwise a
                // numeric routed dramaIndex is used once and then cleared, so later refreshes do
                // not reapply it. Otherwise the index already being played is kept.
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
                // The new bean is stored before tracking and views are updated, since they all
                // read mDramaBean.
                activity.mDramaBean = dramaBean

                TrackUtil.part_no = activity.mDramaBean?.getEpisodeNum(activity.mDramaBean?.index ?: 1)
                    ?.toString()
                TrackUtil.skits_id =
                    activity.mDramaBean?.id.toString()
                TrackUtil.skits_name =
                    activity.mDramaBean?.title.toString()
                TrackUtil.skits_source = activity.sourceType

                // The "init" operation dialog is requested only once per activity instance; later
                // detail reloads skip it.
                if (activity.videoInitOpDialog) {
                    activity.videoInitOpDialog = false
                    activity.viewModel.showOperationDialog(
                        activity.pageCode,
                        "init",
                        activity.extendParams,
                        object : HomePageCallback {
                            override fun onErrorOperationDialog(code: String?, message: String?) {
                            }

                            override fun onShowOperationDialog(responseData: OperationDialogResponseData?) {
                                // A response with no image is ignored and no dialog is opened.
                                if (responseData != null && !isNull(responseData.image_src)) {
                                    OperationDialogSpot.openDetail(activity, responseData)
                                        .apply {
                                            onShow = {}
                                            clickChild = {
                                                TrackUtil.trackButton(
                                                    pageCode = activity.pageCode,
                                                    "运营弹窗点击",
                                                    "资源弹窗",
                                                    extendParams = activity.extendParams
                                                )
                                            }
                                            clickCancel = {
                                                TrackUtil.trackButton(
                                                    pageCode = activity.pageCode,
                                                    "运营弹窗取消",
                                                    "资源弹窗",
                                                    extendParams = activity.extendParams
                                                )
                                            }
                                            confirmClick = {
                                                TrackUtil.trackButton(
                                                    pageCode = activity.pageCode,
                                                    "运营弹窗确认",
                                                    "资源弹窗",
                                                    extendParams = activity.extendParams
                                                )
                                            }
                                            dismiss = {
                                            }
                                        }
                                }
                            }


                        })
                }

                activity.binding.dramaTitle.text = activity.mDramaBean?.title
                activity.binding.mTitle.text = activity.mDramaBean?.title
                activity.binding.tvTotal.text = "共" + activity.mDramaBean?.total + "集"

                // 更新状态
                activity.binding.tvStatus.text =
                    if (activity.mDramaBean?.status == 0) "已完结" else "未完结"

                //处理已经收藏的短剧显示
                if (activity.mDramaBean?.videoUserFavoriteFlag == 1) {
                    activity.mDramaFavoriteClicked = true
                    activity.binding.ivCollect.setImageResource(R.drawable.haolu_ic_zj_like)
                } else {
                    activity.mDramaFavoriteClicked = false
                    activity.binding.ivCollect.setImageResource(R.drawable.haolu_ic_zj_normal)
                }

                // 初始化短剧播放器
                activity.initDramaWidget()
            } else {
                // Detail data that is missing or not available closes the page.
                o.i("短剧数据不存在")
                activity.finish()
            }
        }


    }
}
