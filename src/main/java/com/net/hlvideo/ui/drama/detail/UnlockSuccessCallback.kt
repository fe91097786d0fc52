/*
 * Applies the reloaded drama after a successful unlock, keeping the old bean if none arrived. It
 * then removes the pause dialog's callback, dismisses that dialog, cancels the pending pause job
 * and clears the dialog flag. Finally it plays the episode at index and resets paySuccessByWeb.
 */
package com.net.hlvideo.ui.drama.detail

import android.view.View
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.hlvideo.bean.DramaBean
import com.xy.common.ext.debugLog
import e.h.a.o

class UnlockSuccessCallback(val activity: DramaDetailActivity, val index: Int?) : (DramaBean?) -> Unit {
    override fun invoke(dramaBean: DramaBean?) {
        dramaBean?.let { activity.mDramaBean = it }
        o.i("解锁成功")
        with(activity.binding as HaoluActivityDramaDetailBinding) {
            c.visibility = View.GONE
            activity.pauseDramaPlayDialog?.setBtnCallBack(null)
            activity.pauseDramaPlayDialog?.dismissAllowingStateLoss()
            activity.playPauseJob?.cancel()
            activity.isShowingDialog = false
            debugLog("requestBuyUnlock:  playCurrentDramaIndex", activity.TAG)
            activity.playCurrentDramaIndex(index)
            activity.paySuccessByWeb = false
        }
    }
}
