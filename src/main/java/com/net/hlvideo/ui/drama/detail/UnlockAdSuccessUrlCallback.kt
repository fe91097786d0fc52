/*
 * Opens url with item_id set to h5MemberTrackFrom through showUniqueDialog and keeps the returned
 * dialog in webDialog. When that dialog closes, webDialog is cleared and the unlocked episode
 * plays.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.common.manager.BusinessManager
import com.cyvozo.ext.addRouterParam
import com.xy.common.ext.debugLog

class UnlockAdSuccessUrlCallback(
    private val activity: DramaDetailActivity,
    private val url: String?
) : () -> Unit {
    override fun invoke() {
        activity.webDialog = BusinessManager.showUniqueDialog(url?.addRouterParam(mutableMapOf("item_id" to activity.h5MemberTrackFrom))) {
            activity.webDialog = null
            debugLog("unlockAdSuccess playUnlockDramaIndex", activity.TAG)
            activity.playUnlockDramaIndex()
        }
    }
}
