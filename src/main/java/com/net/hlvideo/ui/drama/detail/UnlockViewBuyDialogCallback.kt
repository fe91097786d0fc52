/*
 * Ignores its DramaBean argument. Opens the buy-unlock dialog for needUnLockIndex only when
 * buyUnlockDialog is set.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.hlvideo.bean.DramaBean

class UnlockViewBuyDialogCallback(private val activity: DramaDetailActivity) : (DramaBean?) -> Unit {
    override fun invoke(t: DramaBean?) {

        if (activity.viewModel.buyUnlockDialog != null) {
            activity.showUnlockBuyDialog(activity.needUnLockIndex)
        }
    }
}
