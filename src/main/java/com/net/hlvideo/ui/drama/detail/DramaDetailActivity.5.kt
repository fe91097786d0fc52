package com.net.hlvideo.ui.drama.detail

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaWidgetCallback
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.dialog.UnLockVipDialog
import com.cyvozo.ext.launchDefaultCatch
import com.cyvozo.ext.withContextMain
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(), DramaWidgetListener {

    var needUnLockIndex: Int? = null

    private var dramaWidgetCallback: DramaWidgetCallback? = null

    private var isShowingDialog = false  // 是否在显示弹窗中

    private var showingNewJob: Job? = null

    private var unLockVipDialog: UnLockVipDialog? = null // 解锁会员弹窗

    internal var h5MemberTrackFrom = "4"  // 会员解锁弹窗内，需要传给web的来源

    @Volatile
    var mDramaBean: DramaBean? = null

    private var mDramaWidget: IDramaWidget? = null

    internal fun showUnlockView() {
        // A free unlock for the requested episode skips the whole unlock UI and plays it directly.
        if (mDramaBean?.isFreeUnlock(needUnLockIndex) == true) {
            debugLog("showUnlockView:  playCurrentDramaIndex", TAG)
            playCurrentDramaIndex(needUnLockIndex)
            return
        }

        // Tell the pending callback that no reward arrived, then drop it so it is reported at most
        // once.
        dramaWidgetCallback?.onDramaRewardArrived(false)
        dramaWidgetCallback = null
        showingNewDialog {
            debugLog("showUnlockView showingNewDialog unLockBuyDialog dismiss", TAG)
        }

        // Reset the button layout on every call, because an earlier two-button layout may have
        // changed widths and visibility.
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

                val unlockButtonList = viewModel.getAdUnlockBeforeDialog()?.unlockButtonItemVoList
                // No configured buttons: fall back to the ad unlock dialog, loading the drama
                // detail first when its data is not cached yet. Returning here keeps the list
                // branches below from running.
                if (unlockButtonList.isNullOrEmpty()) {
                    binding.k.setSingleClick {
                        debugLog("tvBuyUnlock.setSingleClick, needUnLockIndex = $needUnLockIndex, ${viewModel.getAdUnlockBeforeDialog()}", TAG)
                        binding.c.visibility = View.GONE
                        if (viewModel.getAdUnlockBeforeDialog() != null) {
                            showUnlockAdDialog(needUnLockIndex)
                        } else {
                            viewModel.requestDramaDetail(
                                mDramaBean,
                                index = needUnLockIndex.toString(),
                            ) {
                                showUnlockAdDialog(needUnLockIndex)
                            }
                        }
                    }
                    return
                }

                if (unlockButtonList.size > 0) {
                    val bean = unlockButtonList[0]
                    binding.k.text = bean.name
                    binding.k.setSingleClick {
                        debugLog("tvBuyUnlock.setSingleClick, needUnLockIndex = $needUnLockIndex, $bean", TAG)
                        binding.c.visibility = View.GONE
                        unlockAdCallback(bean.type, bean.jumpUrl)
                    }
                }

                // A second button widens both buttons and shows the second one.
                if (unlockButtonList.size > 1) {
                    binding.k.minWidth = 176.dpToPx()
                    binding.l.minWidth = 176.dpToPx()
                    val bean2 = unlockButtonList[1]
                    binding.l.text = bean2.name
                    binding.l.visibility = View.VISIBLE
                    binding.l.setSingleClick {
                        debugLog("tvBuyUnlock2.setSingleClick, needUnLockIndex = $needUnLockIndex, $bean2", TAG)
                        // This button reports source "5" to the web page instead of the default
                        // "4"; the value stays changed for later dialogs.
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

            3 -> {
                binding.m.text = "本集为付费内容，继续观看请"
                binding.k.text = "解锁本集"
                binding.k.setSingleClick {
                    debugLog("tvBuyUnlock.setSingleClick, needUnLockIndex = $needUnLockIndex, ${viewModel.getBuyUnlockDialog()}", TAG)
                    binding.c.visibility = View.GONE
                    // Use the cached buy dialog data when present, otherwise request the drama
                    // detail and open the dialog from its callback.
                    if (viewModel.getBuyUnlockDialog() != null) {
                        showUnlockBuyDialog(needUnLockIndex)
                    } else {
                        viewModel.requestDramaDetail(
                            mDramaBean,
                            index = needUnLockIndex.toString(),
                        ) {
                            showUnlockBuyDialog(needUnLockIndex)
                        }
                    }
                }
            }

            2 -> {
                binding.m.text = "本集为会员内容，继续观看请"
                binding.k.text = "开通会员"
                binding.k.setSingleClick {
                    debugLog("tvBuyUnlock.setSingleClick, needUnLockIndex = $needUnLockIndex, ${viewModel.getMemberUnlockDialog()}", TAG)
                    h5MemberTrackFrom = "5"
                    binding.c.visibility = View.GONE
                    // Same pattern for members: jump with the cached URL, or request the detail
                    // first and read the URL afterwards.
                    if (viewModel.getMemberUnlockDialog() != null) {
                        unlockVipCallBack(viewModel.getMemberUnlockDialog()?.jumpUrl)
                    } else {
                        viewModel.requestDramaDetail(
                            mDramaBean,
                            index = needUnLockIndex.toString(),
                        ) {
                            unlockVipCallBack(viewModel.getMemberUnlockDialog()?.jumpUrl)
                        }
                    }
                }
            }
        }

    }

    // 解锁会员弹窗
    @Synchronized
    private fun showUnlockVipDialog(unlockIndex: Int?, isRetention: Boolean = false) {
        TrackUtil.setItem_id("4")

        // Clear the old dismiss block before dismissing, so closing the previous dialog does not
        // reset isShowingDialog while the new one is on its way.
        unLockVipDialog?.setDismissBlock_2(null)
        unLockVipDialog?.dismissAllowingStateLoss()

        showingNewDialog {
            // Dialog creation happens inside the block, so it only appears after playback has
            // stopped.
            unLockVipDialog = UnLockVipDialog().putSerializable("memberUnlockDialog", viewModel.getMemberUnlockDialog())
            unLockVipDialog?.setDismissBlock_2 {
                debugLog("unLockVipDialog dismiss, isRetention = $isRetention", TAG)
                // The flag is cleared only when this dialog is dismissed.
                isShowingDialog = false
            }
            unLockVipDialog?.show(this)
        }
    }

    @Synchronized
    internal fun showingNewDialog(block: () -> Unit) {
        debugLog("showingNewDialog", TAG)
        // Set before the wait starts, so the flag is already true while the player is still
        // stopping.
        isShowingDialog = true
        pausePlay()

        // 等待播放器停止播放后再显示弹窗，超过3秒仍在播放则重新开始等待
        var pauseTime: Long = 0
        // Only one pending dialog wait exists at a time; a newer request cancels the older one and
        // its block never runs.
        showingNewJob?.cancel()
        showingNewJob = lifecycleScope.launchDefaultCatch {
            while (true) {
                // A null widget counts as stopped, so the block runs at once when there is no
                // player.
                if (mDramaWidget == null || mDramaWidget?.isPlaying() == false) break
                if (pauseTime > 3000) {
                    // Still playing after more than 3000 ms: restart the whole wait through a
                    // fresh call, which pauses playback again, cancels this job and resets
                    // pauseTime to zero. With 500 ms steps this happens on the eighth check, at
                    // 3500 ms.
                    showingNewDialog(block)
                    return@launchDefaultCatch
                }
                pauseTime += 500
                delay(500)
            }

            // The loop runs in the default-catch coroutine, so the dialog block is switched to the
            // main thread before touching views.
            withContextMain {
                debugLog("showingNewDialogWork, pauseTime = $pauseTime", TAG)
                block.invoke()
            }
        }
    }
}
