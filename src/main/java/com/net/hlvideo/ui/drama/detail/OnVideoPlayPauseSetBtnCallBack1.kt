/*
 * Handles the pause dialog's first button: clears the dialog-showing flag, calls performClick on
 * the activity, then resumes playback.
 */
package com.net.hlvideo.ui.drama.detail

import android.util.Log
import com.cyvozo.ext.performClick

//暂停弹窗第一个按钮回调，继续播放
class OnVideoPlayPauseSetBtnCallBack1(val activity: DramaDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.isShowingDialog = false
        Log.d(activity.TAG, "onVideoPlayPause5 setBtnCallBack1 startPlay")
        activity.performClick()
        activity.startPlay()
    }
}
