/*
 * Handles the pause dialog's second button. It ignores requestUnlockAllEpisodes, clears the
 * dialog-showing flag and resumes playback.
 */
package com.net.hlvideo.ui.drama.detail

import android.util.Log

//暂停弹窗第二个按钮回调，继续播放
class OnVideoPlayPauseSetBtnCallBack2(val activity: DramaDetailActivity) : (Boolean) -> Unit {
    override fun invoke(requestUnlockAllEpisodes: Boolean) {
        activity.isShowingDialog = false
        Log.d(activity.TAG, "onVideoPlayPause5 setBtnCallBack2 startPlay")
        activity.startPlay()
    }

}
