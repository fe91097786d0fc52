/*
 * Function object that forwards an unlock index and URL to unlockAdCallback, adding the retention
 * flag it was built with.
 */
package com.net.hlvideo.ui.drama.detail

class ShowUnlockAdDialogCallback(
    private val activity: DramaDetailActivity,
    private val isRetention: Boolean
) : (Int, String?) -> Unit {
    override fun invoke(unlockIndex: Int, url: String?) {
        activity.unlockAdCallback(unlockIndex, url, isRetention)
    }
}
