/*
 * Opens the member web dialog at the ad-unlock config's memberJumpUrl, with an item_id router
 * parameter taken from h5MemberTrackFrom. Closing it runs CloseMemberDialogAction for the same
 * index.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.common.manager.BusinessManager
import com.cyvozo.ext.addRouterParam

class ShowAdUnlockBeforeDialogAction(val activity: DramaDetailActivity, val index: Int) : () -> Unit {
    override fun invoke() {
        val url = activity.viewModel.adUnlockBeforeDialog?.memberJumpUrl?.addRouterParam(
            mutableMapOf("item_id" to activity.h5MemberTrackFrom)
        )
        activity.webDialog = BusinessManager.showUniqueDialog(url, CloseMemberDialogAction(activity, index))
    }
}
