/*
 * Ignores its DramaBean argument. Opens the ad unlock dialog for needUnLockIndex only when
 * adUnlockBeforeDialog is set.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.hlvideo.bean.DramaBean

class UnlockViewAdDialogCallback(private val activity: DramaDetailActivity) : (DramaBean?) -> Unit {
    override fun invoke(bean: DramaBean?) {

        if (activity.viewModel.adUnlockBeforeDialog != null){
            activity.showUnlockAdDialog(activity.needUnLockIndex)
        }
    }
}
