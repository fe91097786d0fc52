/*
 * Shows reward and interstitial ads and routes their outcomes to callbacks and TrackUtil events.
 * playRewardAdForWeb builds a VerifyAd whose listener fills one shared AdResult. It delivers that
 * result only after both the reward-verify and the close events have arrived, in either order. A
 * delayed coroutine shows a loading indicator, and a lifecycle observer destroys the ad with the
 * activity. showInsertAd and showInsertAdForUnlockDrama load an XInsertAd and add drama details to
 * tracking when the host is a DramaDetailActivity. The unlock variant gates the ad on a random
 * percentage and on a per-day counter kept in DataStoreManager, which it resets when the stored
 * date is not today.
 */
package com.net.common.ad

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.zalrotia.xad.IAdLoading
import com.zalrotia.xad.IInsertAdLoadListener
import com.zalrotia.xad.ITrackListener
import com.zalrotia.xad.IVerifyAdLoadListener
import com.zalrotia.xad.VerifyAd
import com.zalrotia.xad.XFeedAd
import com.zalrotia.xad.XInsertAd
import com.zalrotia.xad.bean.GainRewardBean
import com.net.common.base.MBBaseActivity
import com.net.common.bean.AdResult
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.util.TimeUtil
import com.net.common.util.TrackUtil
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.cyvozo.ext.isNull
import com.xy.common.ext.debugLog
import e.h.a.o
import java.util.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AdManager {
    /**
     * Defaults to true; nothing in this object reads or changes it.
     */
    var detainmentDialogShow = true

    fun playRewardAdForWeb(
        activity: Activity,
        bizParams: String? = null,
        bizAdType: String? = null,
        loadingType: String? = null,
        adResultBlock: ((AdResult) -> Unit)? = null,
        adCloseBlock: ((Boolean) -> Unit)? = null,
    ) {
        // lifecycleScope and lifecycle are used below and need an AppCompatActivity, so any other
        // Activity gets an immediate failure result and no ad is requested.
        if (activity !is AppCompatActivity) {
            val adResult = AdResult()
            adResult.msg = "获取广告异常，请稍后再试"
            adResultBlock?.invoke(adResult)
            o.i(adResult.msg)
            return
        }
        // One AdResult is shared by every callback and mutated in place, and its placeholder
        // message is overwritten by onShow or onRewardVerify. isClose and isArrive record which of
        // the two final events has happened, so the result goes out from whichever comes last.
        val adResult = AdResult()
        adResult.msg = "没付值"
        var isClose = false
        var isArrive = false
        var loadingJob: Job? = null
        val verifyAd = VerifyAd(activity, UserManager.userID).apply {
            adLoadCallback = object : IVerifyAdLoadListener {

                // Holds the first non-null reward; rewardVerifyEd stops later verifies from
                // replacing it, and onAdClosed uses it to decide whether to call adCloseBlock.
                private var gainBean: GainRewardBean? = null
                private var rewardVerifyEd: Boolean = false

                override fun onAdClick(adType: Int, adId: String?, codeBits: String?) {
                    // adType 1 is tracked as a reward video; every other value is tracked as an
                    // interstitial video.
                    val adsTpe = when {
                        adType == 1 -> "激励视频广告"
                        else -> "插屏视频广告"
                    }
                    TrackUtil.adClick(adId, adsTpe, codeBits, advertisingId = mPreLoadAd?.uniqueOrderId)
                }

                override fun onAdClosed() {
                    // If the reward verify already arrived, the close is the second event and
                    // delivers the result here; otherwise onRewardVerify delivers it when it
                    // comes.
                    isClose = true
                    if (isArrive && true) {
                        notifyH5(activity, adResult)
                        adResultBlock?.invoke(adResult)
                    }
                    // adCloseBlock is only ever called with true, and only when a non-null reward
                    // was recorded; with no reward it is not called at all.
                    if (gainBean != null) {
                        adCloseBlock?.invoke(true)
                    }
                }

                override fun onAdLoad() {
                    (activity as? IAdLoading)?.dismissAdLoading("2", 1000)
                }

                override fun onRewardVerify(
                    result: GainRewardBean?,
                    msg: String?,
                ) {
                    // Marks the verify as arrived even when result is null, so a later close still
                    // delivers the result and its message.
                    isArrive = true
                    adResult.result = result
                    // The prompt to watch the whole ad is used only when result is null and
                    // msg.isNull() holds; in every other case msg becomes empty.
                    adResult.msg = when {
                        result == null && msg.isNull() -> "完整看完广告后才可获得奖励"
                        else -> ""
                    }
                    debugLog("app 收到结果: ${adResult} ，result = ${result}", "adLoad")

                    // Delivers here only when the close has already happened.
                    if (isArrive && isClose) {
                        notifyH5(activity, adResult)
                        adResultBlock?.invoke(adResult)
                    }
                    if (result != null && !rewardVerifyEd) {
                        gainBean = result
                        rewardVerifyEd = true
                    }
                }

                override fun onShow(
                    adType: Int,
                    result: Boolean,
                    adId: String?,
                    adName: String?,
                    adPlatform: Int?,
                    codeBits: String?,
                    bid: String?,
                    errorMsg: String?,
                ) {
                    (activity as? IAdLoading)?.dismissAdLoading(allClose = true)
                    // On success the message is set but nothing is delivered; the result waits for
                    // the verify/close pair. On failure the result is sent at once, carrying the
                    // SDK's error text or the default message.
                    if (result) {
                        val adTpe = when {
                            adType == 1 -> "激励视频广告"
                            else -> "插屏视频广告"
                        }
                        TrackUtil.adShow(
                            adId,
                            adTpe,
                            codeBits,
                            bid,
                            advertisingName = adName,
                            advertisingPlatform = adPlatform,
                            advertisingId = mPreLoadAd?.uniqueOrderId
                        )
                        adResult.msg = "广告展示成功"
                    } else {
                        adResult.msg = errorMsg ?: "获取广告异常，请稍后再试"
                        debugLog("app 准备发送异常事件: ${adResult}", "adLoad")
                        adResultBlock?.invoke(adResult)
                        o.i(adResult.msg)
                    }
                    // Cancels the delayed loading job, so an ad whose onShow arrives within 500 ms
                    // never shows the loading indicator.
                    loadingJob?.cancel()
                }

            }
        }
        // Starts the request with the caller's biz params; from here the listener callbacks above
        // drive delivery.
        verifyAd.usePreLoadAdOrRequestAd(bizParams, bizAdType)
        val loadingCall = activity as? IAdLoading
        // The job runs in the activity's lifecycleScope, so it is also cancelled if the activity
        // is destroyed before the delay ends.
        loadingJob = activity.lifecycleScope.launch {
            delay(500)
            loadingCall?.showAdLoading(loadingType)
        }
        // Declared as a nullable var first so the lambda can refer to itself and unregister once
        // it has destroyed the ad.
        var lifecycleEventObserver: LifecycleEventObserver? = null
        lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                verifyAd.destroy()
                lifecycleEventObserver?.let {
                    activity.lifecycle.removeObserver(it)
                }
            }
        }
        activity.lifecycle.addObserver(lifecycleEventObserver)
    }

    /**
     * Closes all loading indicators and passes the message on only when no reward result is
     * present.
     */
    fun notifyH5(activity: AppCompatActivity, adResult: AdResult) {
        (activity as? IAdLoading)?.dismissAdLoading(allClose = true)
        debugLog("app 准备发送结果事件: ${adResult}", "adLoad")
        if (adResult.result == null) {
            o.i(adResult.msg)
        }
    }

    /**
     * Joins platform id and name with a colon; null parts print as the text null, e.g. a null
     * feedAd yields "null:null", so the returned string is never actually null.
     */
    fun getFeedAdPlatform(feedAd: XFeedAd?): String? {
        return "${feedAd?.feedNativeAd?.ad?.adNetworkPlatformId}:${feedAd?.feedNativeAd?.ad?.adNetworkPlatformName}"
    }

    fun showInsertAd(
        activity: AppCompatActivity,
        insertAdId: String?,
        insertAdName: String?,
        notifyInGoneCallback: ((Boolean) -> Unit)? = null,
    ) {
        // A null or blank id loads nothing, and notifyInGoneCallback is never invoked.
        if (insertAdId.isNullOrBlank()) return
        XInsertAd(activity, UserManager.userID).loadAd(
            insertAdId,
            object : IInsertAdLoadListener {
                override fun onAdClick(adId: String?, codeBits: String?) {
                    // For DramaDetailActivity hosts the click event also carries the episode index
                    // to unlock and the drama id, title and source.
                    if (activity is DramaDetailActivity) {
                        TrackUtil.adClick(
                            advertisingSpace = adId,
                            advertisingType = "插屏广告",
                            codeBits = codeBits,
                            partNo = (activity.needUnLockIndex).toString(),
                            skitsId = activity.mDramaBean?.id.toString(),
                            skitsName = activity.mDramaBean?.title,
                            skitsSource = activity.sourceType,
                        )
                    } else {
                        TrackUtil.adClick(adId, "插屏广告", codeBits)
                    }
                }

                override fun onAdClosed() {
                    // Closing and a failed show both invoke the callback with false; a successful
                    // show does not invoke it.
                    notifyInGoneCallback?.invoke(false)
                }

                override fun onShow(
                    result: Boolean,
                    adId: String?,
                    codeBits: String?,
                    price: String?,
                    adPlatformId: Int?,
                ) {
                    if (result) {
                        if (activity is DramaDetailActivity) {
                            TrackUtil.adShow(
                                adId,
                                "插屏广告",
                                codeBits,
                                price,
                                partNo = (activity.needUnLockIndex).toString(),
                                skitsId = activity.mDramaBean?.id.toString(),
                                skitsName = activity.mDramaBean?.title,
                                skitsSource = activity.sourceType,
                                advertisingName = insertAdName,
                                advertisingPlatform = adPlatformId
                            )
                        } else {
                            TrackUtil.adShow(
                                adId,
                                "插屏广告",
                                codeBits,
                                price,
                                advertisingName = insertAdName,
                                advertisingPlatform = adPlatformId
                            )
                        }
                    } else {
                        notifyInGoneCallback?.invoke(false)
                    }
                }
            },
            object : ITrackListener {
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId, "插屏广告")
                }

                override fun adReturn(adId: String, adCode: String?, platformId: Int?) {
                    TrackUtil.adReturn(adId, "插屏广告")
                }
            }
        )
    }

    /*如果展示了插屏，有回调  返回 true  没有展示返回false*/
    fun showInsertAdForUnlockDrama(
        activity: MBBaseActivity<*, *>,
        callback: (() -> Unit)? = null
    ): Boolean {
        // Without a configured ad id for the unlock dialog no ad is attempted.
        val insertDramaUnlockDialog = DataStoreManager.adConfig.insertDramaUnlockDialog
        if (insertDramaUnlockDialog.isNullOrBlank()) return false
        // A missing rate counts as 0, which the check below never passes.
        val showRate = DataStoreManager.globalConfig.unlock_show_full_screen_ad_rate ?: 0
        // nextInt(100) gives 0..99 and the ad proceeds when random < rate: a rate of 30 passes 30
        // of 100 values, a rate of 0 none.
        val random = Random().nextInt(100)
        debugLog("random = $random , rate = $showRate", "adLoad")
        if (random >= showRate) {
            return false
        }

        // 每日上限，为空或 0 时不展示
        val showAdMaxNum =
            DataStoreManager.globalConfig.unlock_show_full_screen_ad_limit
        debugLog("InsertAdDialog 每日上限 showAdMaxNum = $showAdMaxNum ", "adLoad")
        if (showAdMaxNum == null || showAdMaxNum == 0) return false
        var showAdMaxDate = DataStoreManager.showInsertAdDateForUnlock
        // A stored date of 0, or one that is not today, starts a new day: the date is stamped with
        // the current time and the count reset to 0, so the limit applies per calendar day.
        if (showAdMaxDate == 0L || !TimeUtil.isToday(showAdMaxDate)) {
            DataStoreManager.showInsertAdDateForUnlock = System.currentTimeMillis()
            DataStoreManager.showInsertAdNumForUnlock = 0
        }
        val currentAdShowNum = DataStoreManager.showInsertAdNumForUnlock
        debugLog("InsertAdDialog 今天显示第 $currentAdShowNum 次广告了", "adLoad")

        // With a limit of 3, counts 0, 1 and 2 load an ad and a count of 3 returns false; the
        // count only rises in onShow after a successful show.
        if (currentAdShowNum < showAdMaxNum) {
            XInsertAd(activity, UserManager.userID).loadAd(
                insertDramaUnlockDialog,
                object : IInsertAdLoadListener {
                    override fun onAdClick(adId: String?, codeBits: String?) {
                        if (activity is DramaDetailActivity) {
                            TrackUtil.adClick(
                                advertisingSpace = adId,
                                advertisingType = "插屏广告",
                                codeBits = codeBits,
                                partNo = (activity.needUnLockIndex).toString(),
                                skitsId = activity.mDramaBean?.id.toString(),
                                skitsName = activity.mDramaBean?.title,
                                skitsSource = activity.sourceType,
                            )
                        } else {
                            TrackUtil.adClick(adId, "插屏广告", codeBits)
                        }
                    }

                    override fun onAdClosed() {
                        // Loading is dismissed on close and on show; callback runs on close or on
                        // a failed show, so the caller can continue in either case.
                        activity.dismissLoading()
                        callback?.invoke()
                    }

                    override fun onShow(
                        result: Boolean,
                        adId: String?,
                        codeBits: String?,
                        price: String?,
                        adPlatformId: Int?,
                    ) {
                        activity.dismissLoading()
                        if (result) {
                            // Counted only when the ad actually showed, so failed loads do not use
                            // up the daily limit.
                            DataStoreManager.showInsertAdNumForUnlock += 1
                            if (activity is DramaDetailActivity) {
                                TrackUtil.adShow(
                                    adId,
                                    "插屏广告",
                                    codeBits,
                                    price,
                                    partNo = (activity.needUnLockIndex).toString(),
                                    skitsId = activity.mDramaBean?.id.toString(),
                                    skitsName = activity.mDramaBean?.title,
                                    skitsSource = activity.sourceType,
                                    advertisingName = "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                                    advertisingPlatform = adPlatformId
                                )
                            } else {
                                TrackUtil.adShow(
                                    adId,
                                    "插屏广告",
                                    codeBits,
                                    price,
                                    advertisingName = "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                                    advertisingPlatform = adPlatformId
                                )
                            }
                        } else {
                            callback?.invoke()
                        }
                    }
                },
                object : ITrackListener {
                    override fun adRequest(adId: String) {
                        TrackUtil.adRequest(adId, "插屏广告")
                    }

                    override fun adReturn(adId: String, adCode: String?, platformId: Int?) {
                        TrackUtil.adReturn(adId, "插屏广告")
                    }
                }
            )
            // True is returned as soon as loading starts, before it is known whether the ad shows;
            // a failed show still reaches callback through onShow.
            return true
        } else { //达到当日上限了
            debugLog("InsertAdDialog 达到每日上限数量 showAdMaxNum = $showAdMaxNum ", "adLoad")
            return false
        }
    }

}
