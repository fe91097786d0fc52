package com.net.hlvideo.ui.drama.detail

import com.alibaba.fastjson.JSON
import com.net.hlvideo.ui.dialog.UnLockDramaDialog3

/**
 * 广告解锁
 */
class UnlockAdDialogShower(private val activity: DramaDetailActivity, private val unlockPlay: Boolean) : () -> Unit {
    // The pre-unlock dialog config is serialized to a JSON string for the dialog factory. It is
    // taken when the unlock answer arrives, since a later detail answer (the refresh on resume)
    // replaces the view model's copy before the dialog shows.
    private val unlockBeforeStr = JSON.toJSONString(activity.viewModel.adUnlockBeforeDialog)

    override fun invoke() {
        // needUnLockIndex and a null drama id become text through toString.
        UnLockDramaDialog3.newInstance(
            unlockBeforeStr, activity.needUnLockIndex.toString(), activity.mDramaBean?.id.toString(), activity.mDramaBean?.title, activity.sourceType
        ).setBtnCallBack(UnlockAdResultCallback(activity, unlockPlay)).show(activity)
    }
}
