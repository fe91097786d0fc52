/*
 * Handles the paid-unlock dialog's result. When autoUnlock.isNull() holds, the unlock overlay
 * comes back. Otherwise requestBuyUnlock runs with the stored index and that value.
 */
package com.net.hlvideo.ui.drama.detail

import android.util.Log
import com.net.common.ext.isNull
import com.xy.common.ext.debugLog

class UnlockBuyDialogCallback(private val activity: DramaDetailActivity, private val unlockIndex: Int?) : (String?) -> Unit {
    override fun invoke(autoUnlock: String?) {
        Log.d(activity.TAG, "UnlockBuyDialog setBlock: autoUnlock = $autoUnlock")
        if (autoUnlock.isNull()){
            debugLog("付费购买解锁弹窗关闭 显示解锁蒙层", "showUnlockView")
            activity.showUnlockView()
        } else {
            activity. requestBuyUnlock(unlockIndex, autoUnlock)
        }
    }
}
