/*
 * Listener for a rewarded-video ad that unlocks the episode at activity.needUnLockIndex. Clicks
 * and successful shows are tracked with the drama's id, title and source. A non-null reward result
 * unlocks through unlockAdSuccess, passing unlockPlay through unchanged. A failed show or a null
 * reward falls back to the unlock overlay instead.
 */
package com.net.hlvideo.ui.drama.detail

import com.zalrotia.xad.IRewardAdLoadListener
import com.zalrotia.xad.bean.GainRewardBean
import com.net.common.util.TrackUtil
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString

import e.h.a.o

class UnlockAdLoadCallback(
    private val activity: DramaDetailActivity,
    private val unlockPlay: Boolean
) : IRewardAdLoadListener {
    /**
     * When mDramaBean is null, skitsId becomes the string "null", because toString is called on
     * the nullable id.
     */
    override fun onAdClick(adId: String?, codeBits: String?) {
        TrackUtil.adClick(
            adId,
            "激励视频广告",
            codeBits = codeBits,
            partNo = activity.needUnLockIndex.toString(),
            skitsId = activity.mDramaBean?.id.toString(),
            skitsName = activity.mDramaBean?.title,
            skitsSource = activity.sourceType
        )
    }

    /**
     * A pending waitToastTip is passed to o.i once and then cleared, so a later close does not
     * pass it again.
     */
    override fun onAdClosed() {
        if (!activity.waitToastTip.isNullOrBlank()) {
            o.i(activity.waitToastTip)
            activity.waitToastTip = null
        }
    }

    /**
     * Any non-null result counts as success; its contents are only logged, never checked.
     */
    override fun onRewardVerify(result: GainRewardBean?) {
        debugLog("showRewardAd onRewardVerify result=${result.toJsonString()} ,needUnLockIndex = ${activity.needUnLockIndex}", activity.TAG)
        if (result != null) {
            // exposedTypeFrom is set and selectDramasDialog is closed before unlockAdSuccess runs,
            // so both are already done when unlocking continues.
            activity.exposedTypeFrom = "7"
            activity.selectDramasDialog?.dismissAllowingStateLoss()
            debugLog("广告解锁成功 needUnLockIndex = ${activity.needUnLockIndex}", activity.TAG)
            activity.unlockAdSuccess(unlockPlay)
        } else {
            debugLog("广告解锁失败 needUnLockIndex = ${activity.needUnLockIndex}", activity.TAG)
            o.i("解锁失败")
            debugLog("解锁失败 显示解锁蒙层", "showUnlockView")
            activity.showUnlockView()
        }
    }

    /**
     * When result is false, the loading state is dismissed and the unlock overlay is shown, so the
     * screen is not left waiting on an ad that never appeared.
     */
    override fun onShow(result: Boolean, adId: String?, codeBits: String?, price: String?, adPlatform: Int?) {
        debugLog("showRewardAd onShow = $result, unlockIndex = ${activity.needUnLockIndex}", activity.TAG)
        if (result) {
            TrackUtil.adShow(
                advertisingSpace = adId,
                advertisingType = "激励视频广告",
                codeBits = codeBits,
                ecpm = price,
                partNo = activity.needUnLockIndex.toString(),
                skitsId = activity.mDramaBean?.id.toString(),
                skitsName = activity.mDramaBean?.title,
                skitsSource = activity.sourceType
            )
        } else {
            activity.dismissLoading()
            debugLog("广告未显示，显示解锁蒙层", "showUnlockView")
            activity.showUnlockView()
        }
    }
}
