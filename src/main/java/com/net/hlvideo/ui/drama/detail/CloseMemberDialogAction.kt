/*
 * Runs when the member web dialog closes: drops the activity's dialog handle, then resumes
 * playback if the pending episode is free, or else offers the ad-unlock dialog unless a web
 * payment succeeded.
 */
package com.net.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog

class CloseMemberDialogAction(val activity: DramaDetailActivity, val index: Int) : () -> Unit {
    override fun invoke() {
        activity.webDialog = null
        // The free check uses needUnLockIndex, which HandleDramaBeanAction sets; the ad dialog
        // gets this action's own index. A missing bean counts as not free.
        val sFreeUnlock =
            activity.mDramaBean?.isFreeUnlock(activity.needUnLockIndex) ?: false
        debugLog(
            msg = "会员弹窗关闭，显示广告解锁弹窗,sFreeUnlock = $sFreeUnlock ",
            tag = "showUnlockAdDialog"
        )
        if (sFreeUnlock) {
            activity.startPlay()
        } else {
            if (!activity.paySuccessByWeb) {
                activity.showUnlockAdDialog(index)
            }
        }
    }
}
