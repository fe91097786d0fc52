/*
 * When the purchase web dialog closes, clears webDialog and puts the unlock overlay back.
 */
package com.net.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog

class UnlockBuyDialogDismissCallback(private val activity: DramaDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.webDialog = null
        debugLog("付费购买充值弹窗关闭 显示解锁蒙层", "showUnlockView")
        activity.showUnlockView()
    }
}
