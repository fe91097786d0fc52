/*
 * Routes the button result of the ad-unlock dialog after clearing the activity's isShowingDialog
 * flag. Type 1 shows a loading text and calls showUnlockAd(false), type 2 opens a new dialog built
 * from the url, and any other type resumes playback.
 */
package com.net.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog

/**
 * 解锁广告弹窗的回调
 */
class UnlockAdResultCallback(private val activity: DramaDetailActivity, private val unlockPlay: Boolean) : (Int, String?) -> Unit {
    override fun invoke(clickType: Int, url: String?) {
        debugLog("unlockAdSuccess setBtnCallBack clickTye=$clickType,url=$url", activity.TAG)
        activity.isShowingDialog = false
        when (clickType) {
            1 -> {
                activity.showLoading("加载中...")
                activity.showUnlockAd(false)
            }
            2 -> {
                activity.showingNewDialog(
                    UnlockAdSuccessUrlCallback(
                        activity, url
                    )
                )
            }
            else -> {
                if (unlockPlay) {
                    val mIndex = activity.mDramaBean?.minUnlockIndex ?: 1
                    debugLog("unlockAdSuccess playCurrentDramaIndex, needUnLockIndex= ${activity.needUnLockIndex}，" + " minUnlockIndex= $mIndex", activity.TAG)
                    // The episode played is the lower of needUnLockIndex and minUnlockIndex, which
                    // falls back to 1 when the drama or its value is null. For example, 7 and 5
                    // give 5, and a null needUnLockIndex stays null.
                    activity.playCurrentDramaIndex(activity.needUnLockIndex?.coerceAtMost(mIndex))
                } else {
                    debugLog("unlockAdSuccess startPlay ", activity.TAG)
                    activity.startPlay()
                }
            }
        }
    }
}
