/*
 * Runs after a coin unlock: refreshes user info and reports the unlock with drama and price
 * details. It then reloads drama detail, and UnlockSuccessCallback applies the result at the given
 * episode.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.common.manager.UserManager
import com.net.common.util.TrackUtil

fun DramaDetailActivity.buyUnlockFollowUp(index: Int?) {
    UserManager.requestUserInfo()
    TrackUtil.coinUnlockSuccess(
        index.toString(),
        mDramaBean?.id.toString(),
        mDramaBean?.title,
        mDramaBean?.sourceType,
        viewModel.buyUnlockDialog?.totalPrice,
        unlockPart = mDramaBean?.unLockSet.toString()
    )
    viewModel.requestDramaDetail(mDramaBean, callback = UnlockSuccessCallback(this, index))
}
