/*
 * When the recharge web dialog closes, drops the activity's dialog handle and shows the unlock
 * overlay again.
 */
package com.net.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog

class CloseRechargeDialogAction(val activity: DramaDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.webDialog = null
        debugLog("充值弹窗关闭，显示解锁蒙层", "requestBuyUnlock")
        activity.showUnlockView()
    }
}
