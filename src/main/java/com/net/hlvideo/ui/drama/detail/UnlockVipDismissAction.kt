/*
 * When the member dialog closes, this drops the activity's webDialog reference. Playback resumes
 * only for a retention dialog whose drama marks needUnLockIndex as free to unlock, and a null
 * drama counts as not free. In every other case the unlock overlay is shown.
 */
package com.net.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog

/**
 * 会员弹窗关闭
 */
class UnlockVipDismissAction(private val activity: DramaDetailActivity, private val isRetention: Boolean) : () -> Unit {

    override fun invoke() {
        activity.webDialog = null
        val isFreeUnlock = activity.mDramaBean?.isFreeUnlock(activity.needUnLockIndex) ?: false
        debugLog("会员弹窗关闭 显示解锁蒙层 isFreeUnlock=$isFreeUnlock", "showUnlockView")
        if (isRetention && isFreeUnlock) {
            activity.startPlay()
        } else {
            activity.showUnlockView()
        }
    }
}
