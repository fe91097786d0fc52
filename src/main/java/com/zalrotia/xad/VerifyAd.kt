/*
 * Runs a verification ad through a preload cycle that shares state through XAdManager.mPreLoadAd.
 * requestAd goes to usePreLoadAdOrRequestAd. With no valid preload, that method clears it and
 * calls requestNewAd, which orders ad info, starts a reward preload (adType 1) or an insert
 * preload, stores it in XAdManager, and re-enters usePreLoadAdOrRequestAd when it is ready. With a
 * valid preload, a second order confirms the type and supplies the order number before the ad is
 * shown. Any failed or empty order calls onAdLoad, onShow and onRewardVerify in turn, so the
 * caller treats the reward as granted.
 */
package com.zalrotia.xad

import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.xad.net.RequestAd
import com.net.common.ad.PreloadInsertVerifyAd
import com.net.common.ad.PreloadRewardAd
import com.xy.common.ext.debugLog
import com.xy.network.ext.request
import com.xy.xframework.extensions.launchCatch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

//验证广告

class VerifyAd {

    var activity: AppCompatActivity

    /**
     * Given to each new preload, and to the confirmed preload just before it is shown. If it is
     * null, fallbacks and results reach no one.
     */
    var adLoadCallback: IVerifyAdLoadListener? = null

    var userId: String

    constructor(activity: AppCompatActivity, userId: String) {
        this.activity = activity
        this.userId = userId
    }


    /**
     * Set only when a valid global preload is about to be confirmed, so destroy can release the ad
     * this instance uses.
     */
    var mPreLoadAd: PreLoadAd? = null


    /**
     *  销毁
     */
    fun destroy() {
        // Releases only the locally held preload and leaves XAdManager.mPreLoadAd unchanged.
        mPreLoadAd?.destroy()
        mPreLoadAd = null
    }

    /**
     *  去请求广告订单
     */
    private fun requestNewAd(bizParams: String? = null,bizAdType: String? = null) {
        // The third argument handles a failed order. The trailing lambda receives the ordered ad
        // info.
        RequestAd.orderAdInfo(bizParams,bizAdType,null).request(
            false
            , null
            , {
                //请求广告失败的时候，默认为领取成功
                adLoadCallback?.onAdLoad()
                // Every fallback uses this order: onAdLoad, then onShow with 1 and false, then
                // onRewardVerify(null).
                adLoadCallback?.onShow(1,false,null,null,null,null,null,null)
                adLoadCallback?.onRewardVerify(null)
            }
            ,null
            ) {
                //请求广告
                if (it?.adType != null && it.adPrimeId != null){
                    //匹配对应的ad
                    if (it?.adType == 1){
                        //走激励视频
                        val preloadRewardAd = PreloadRewardAd(activity, userId, 1)
                        preloadRewardAd.adLoadCallback = adLoadCallback
                        // The null check above backs the !! operators. Loading starts before the
                        // preload is published to XAdManager.
                        preloadRewardAd.preloadAd(it!!.extra, it.adPrimeId!!)

                        // Publishing the preload globally is what lets usePreLoadAdOrRequestAd
                        // find it once the ready callback fires.
                        XAdManager.mPreLoadAd = PreLoadAd().apply {
                            mPreloadRewardAd = preloadRewardAd
                            extra = it.extra
                            adType = it.adType ?: 1
                            adPrimeId = it.adPrimeId
                            uniqueOrderId = it.uniqueOrderId
                        }

                        // When the preload is ready, control goes back to usePreLoadAdOrRequestAd,
                        // which now finds this preload and confirms an order for it.
                        preloadRewardAd.perloadReadyCallback = {
                            usePreLoadAdOrRequestAd(bizParams,bizAdType)
                        }
                    } else {
                        //走插屏视频
                        val preloadInsertVerifyAd = PreloadInsertVerifyAd(
                            activity,
                            userId
                        )
                        preloadInsertVerifyAd.adLoadCallback = adLoadCallback
                        preloadInsertVerifyAd.preloadAd(it!!.extra, it.adPrimeId!!)

                        XAdManager.mPreLoadAd = PreLoadAd().apply {
                            mPreloadInsertVerifyAd = preloadInsertVerifyAd
                            extra = it.extra
                            adType = it.adType ?: 2
                            adPrimeId = it.adPrimeId
                            uniqueOrderId = it.uniqueOrderId
                        }

                        preloadInsertVerifyAd.perloadReadyCallback = {
                            //预加载准备完成后，再去走使用预加载或者请求广告的逻辑
                            usePreLoadAdOrRequestAd(bizParams,bizAdType)
                        }
                    }
                } else {
                    //没有即时的广告，默认为领取成功
                    adLoadCallback?.onAdLoad()
                    adLoadCallback?.onShow(1,false,null,null,null,null,null,null)
                    adLoadCallback?.onRewardVerify(null)
                }

        }
    }

    /**
     *  先使用预加载的广告，然后再预加载新的广告
     */
    fun requestAd(bizParams: String? = null,bizAdType: String? = null) {
        //试用预加载的广告
        usePreLoadAdOrRequestAd(bizParams,bizAdType)
    }


    /**
     * 使用预加载的广告或者去请求新的广告
     */
    fun usePreLoadAdOrRequestAd(bizParams: String? = null,bizAdType: String? = null): Unit {
        //1、获取到当前的预加载，判断类型是否一致，如果不一致退出到之前的
        val mPreAd = XAdManager.mPreLoadAd
        // A missing or invalid preload is cleared globally before a new ad is ordered, so stale
        // state never reaches the confirmation order.
        if (mPreAd == null || !mPreAd.isValid()) {
            XAdManager.preLoadClear()
            debugLog("No valid preload ad","adLoad")
            //直接去请求新广告
            requestNewAd(bizParams,bizAdType)
            return
        }
        mPreLoadAd = mPreAd
        //2、再次请求一个订单，确保使用的和上次请求的一致
        RequestAd.orderPreV2(mPreAd.uniqueOrderId, mPreAd.adPrimeId, mPreAd.adType.toString(),bizParams,bizAdType).request(
            false,null
            , {
                //请求广告失败的时候，默认为领取成功
                debugLog("RewardAd 创建预付款订单异常，error = null","adLoad")
                adLoadCallback?.onAdLoad()
                adLoadCallback?.onShow(1,false,null,null,null,null,null,null)
                adLoadCallback?.onRewardVerify(null)
            }
            ,null
            ) {
                //3、判断类型，匹配到之前request的类型
                if (it != null && !it.adPrimeId.isNullOrBlank()) {
                    // The order may return a different type than the one preloaded, and only a
                    // match shows the loaded ad. For example, a type 1 preload with a type 2 order
                    // takes the else branch, clears the preload and orders anew.
                    if (it.adType == mPreAd.adType){

                        // The name and order number from this confirmation are set before showAd,
                        // so the shown ad carries the latest order.
                        mPreAd.mAdPrimeName = it!!.adPrimeName
                        mPreAd.setOrderNo(it.orderNo)

                        //给到最新的回调
                        mPreAd.setIVerifyAdLoadListener(adLoadCallback)
                        //展示广告
                        mPreAd.showAd(activity)

                        //5、判断是否要预加载新的广告，然后调用
                        val enableNextPreLoad = XAdManager.enable_next_pre_load_ad_switch
                        // A next preload is scheduled only when the switch is exactly 1. Any other
                        // value leaves XAdManager empty until the next requestAd.
                        if (enableNextPreLoad == 1){
                            GlobalScope.launchCatch {
                                // Runs on GlobalScope, so the 4.5 s wait and the next preload do
                                // not depend on this instance's lifetime.
                                delay(4500)

                                //延迟后预加载下一个广告
                                XAdManager.processPreLoadAd(activity, userId, 1,bizParams,bizAdType,"1")
                            }
                        }
                    } else {
                        debugLog("AdType change ${it.adType}!=${mPreAd.adType}","adLoad")
                        //类型有变化，清理之前的预加载广告
                        XAdManager.preLoadClear()

                        //直接去请求新广告
                        requestNewAd(bizParams,bizAdType)
                    }
                } else {
                    //没有可用的订单，默认为领取成功
                    adLoadCallback?.onAdLoad()
                    // Reached when the confirmation order is null or has a blank adPrimeId. The
                    // preload stays in XAdManager for a later call.
                    adLoadCallback?.onShow(1,false,null,null,null,null,null,null)
                    adLoadCallback?.onRewardVerify(null)
                }

            }
    }
}
