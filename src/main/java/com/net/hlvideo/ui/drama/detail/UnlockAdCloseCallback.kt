/*
 * Close handler for a web dialog. It clears the activity's webDialog, then either resumes playback
 * or shows the unlock overlay.
 */
package com.net.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog

class UnlockAdCloseCallback(private val activity: DramaDetailActivity, private val isRetention: Boolean) : () -> Unit {
    override fun invoke() {
        activity.webDialog = null
        val isFreeUnlock = activity.mDramaBean?.isFreeUnlock(activity.needUnLockIndex) ?: false
        debugLog("会员弹窗关闭，显示解锁蒙层,isRetention = $isRetention ,isFreeUnlock = ${isFreeUnlock} ", "showUnlockView")
        // Playback resumes only when retention is set and the needed episode is free-unlockable; a
        // null mDramaBean counts as not free.
        if (isRetention && isFreeUnlock) {
            activity.startPlay()
        }else {
            activity.showUnlockView()
        }
    }
}
