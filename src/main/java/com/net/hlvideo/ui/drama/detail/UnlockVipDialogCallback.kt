/*
 * Logs the URL received when the VIP dialog is dismissed, then hands it to unlockVipCallBack with
 * the stored retention flag.
 */
package com.net.hlvideo.ui.drama.detail

import android.util.Log

class UnlockVipDialogCallback(
    private val activity: DramaDetailActivity,
    private val isRetention: Boolean
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        Log.d(activity.TAG, "UnLockVipDialog setDismissBlock: url = $url")
        activity.unlockVipCallBack(url, isRetention)
    }
}
