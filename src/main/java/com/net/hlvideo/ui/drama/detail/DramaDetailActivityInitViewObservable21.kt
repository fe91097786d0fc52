/*
 * After a web payment succeeds, this waits 500 ms, cancels the pay job, closes the unlock dialog
 * and hides the buy bar. It then buys the locked episode directly or reloads the drama and plays
 * it.
 */
package com.net.hlvideo.ui.drama.detail

import android.view.View
import com.xy.common.ext.debugLog
import kotlinx.coroutines.delay

suspend fun DramaDetailActivity.`initViewObservable$2$1`() {
    delay(500)
    payFinishJob?.cancel()
    unLockAdDialog?.setBtnCallBack(null)
    unLockAdDialog?.dismiss()
    debugLog("PAY_SUCCESS_BY_WEB", TAG)
    isShowingDialog = false
    binding.clBuyUnlock.visibility = View.GONE
    // 弹窗类型 3 且当前剧集不免费时，直接购买解锁
    if (mDramaBean?.unlockDialogType == 3 && mDramaBean?.isFreeUnlock(needUnLockIndex) != true) {
        // The flag is sent as a string and is "0" when the dialog or its flag is null.
        requestBuyUnlock(needUnLockIndex, "${viewModel.buyUnlockDialog?.autoUnlockFlag ?: 0}")
    } else {
        viewModel.requestDramaDetail(mDramaBean) {
            // 成功之后，播放当前的下标
            if (null != it) {
                mDramaBean = it
            }
            debugLog("PAY_SUCCESS_BY_WEB playCurrentDramaIndex", TAG)
            playCurrentDramaIndex(needUnLockIndex)
            paySuccessByWeb = false
        }
    }
}
