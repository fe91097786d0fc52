/*
 * Opens the recharge web dialog at rechargeUrl and keeps its handle in webDialog. Closing it runs
 * CloseRechargeDialogAction, which clears that handle.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.common.manager.BusinessManager
import com.xy.common.ext.debugLog

class ShowRechargeDialogAction(val activity: DramaDetailActivity) : () -> Unit {
    override fun invoke() {
        debugLog("requestBuyUnlock showingNewDialog1", activity.TAG)
        activity.webDialog = BusinessManager.showUniqueDialog(
            activity.rechargeUrl,
            CloseRechargeDialogAction(activity)
        )
    }
}
