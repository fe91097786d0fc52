/*
 * Takes a drama detail response and stores the new bean on the activity. It records the episode
 * that needs unlocking, then opens the unlock dialog that matches unlockDialogType: ad unlock
 * (type 1), member unlock (type 2) or coin purchase (type 3). Each type opens its dialog only when
 * the view model holds that dialog's config. Any other type, including null, opens nothing.
 * showAdIfNeeded is cleared in every case.
 */
package com.net.hlvideo.ui.drama.detail

import android.util.Log
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaBean

class HandleDramaBeanAction(val activity: DramaDetailActivity, val index: Int, val lastIndex: Int) : ((DramaBean?) -> Unit) {

    override fun invoke(dramaBean: DramaBean?) {
        // A null response keeps the previous bean, so the index is still written to it.
        dramaBean?.let { activity.mDramaBean = it }
        activity.mDramaBean?.index = index
        Log.d(
            activity.TAG, "showAdIfNeeded:  index= ${lastIndex}, playingIndex = ${index}" +
                    ",dialogType = ${activity.mDramaBean?.unlockDialogType}" +
                    ", isFreeUnlock = ${activity.mDramaBean?.isFreeUnlock(lastIndex)}"
        )
        TrackUtil.part_no = activity.mDramaBean?.getEpisodeNum(lastIndex)?.toString()
        // lastIndex is the episode that needs unlocking, and index is the one playing.
        activity.needUnLockIndex = lastIndex
        when (activity.mDramaBean?.unlockDialogType) {
            1 -> {
                if (activity.viewModel.adUnlockBeforeDialog != null) {
                    // Server flag "1" sends the user to the member dialog instead of the ad
                    // dialog. It also resets paySuccessByWeb, which CloseMemberDialogAction checks
                    // later.
                    if (activity.viewModel.adUnlockBeforeDialog?.memberJumpFlag == "1") {
                        //同时有广告解锁和会员，优先走会员
                        TrackUtil.item_id = "1"
                        // The ad dialog's button callback is detached before the dialog is
                        // dismissed.
                        activity.unLockAdDialog?.setBtnCallBack(null)
                        activity.unLockAdDialog?.dismissAllowingStateLoss()
                        activity.paySuccessByWeb = false
                        activity.showingNewDialog(ShowAdUnlockBeforeDialogAction(activity, lastIndex))
                    } else {
                        activity.showUnlockAdDialog(lastIndex)
                    }
                }
            }

            2 -> {
                activity.viewModel.memberUnlockDialog?.let {
                    activity.showUnlockVipDialog(lastIndex)
                }
            }

            3 -> {
                activity.viewModel.buyUnlockDialog?.let {
                    activity.showUnlockBuyDialog(lastIndex)
                }
            }
        }
        activity.showAdIfNeeded=false
    }
}
