/*
 * Ignores its DramaBean argument. When the view model holds a memberUnlockDialog, passes its
 * jumpUrl to unlockVipCallBack without a retention flag.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.hlvideo.bean.DramaBean

class UnlockViewVipDialogCallback(private val activity: DramaDetailActivity) : (DramaBean?) -> Unit {
    override fun invoke(t: DramaBean?) {

        if (activity.viewModel.memberUnlockDialog != null) {
            val memberUnlockDialog = activity.viewModel.memberUnlockDialog
            activity.unlockVipCallBack(memberUnlockDialog?.jumpUrl)
        }
    }
}
