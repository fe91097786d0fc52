/*
 * Runs rewarded and interstitial ad flows and reports ad revenue, keeping its settings and the one
 * preloaded ad in this singleton. initAd must run first: it starts the mediation SDK once and
 * builds mAdApi, which the request helpers depend on. playRewardAd reads an H5 ad request and
 * hands it to playRewardAdForAdResult. That method runs a VerifyAd, combines its close and
 * reward-verify callbacks into one AdResult, and sends it back to the web page. processPreLoadAd
 * fills mPreLoadAd from an order-info request, and preLoadClear releases it. postAupec sends an
 * encrypted, signed ECPM report.
 */
package com.zalrotia.xad

import android.app.Activity
import android.content.Context
import android.util.Base64

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.net.common.bean.AdResult
import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.RewardAdVerifyResult
import com.zalrotia.xad.net.AdApi
import com.zalrotia.xad.net.RequestAd
import com.net.common.ad.PreloadInsertVerifyAd
import com.net.common.ad.PreloadRewardAd
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.xy.network.NetworkManager
import com.xy.network.ext.request
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.extensions.getMD5
import com.xy.xframework.lifecycle.ActivityManager

import e.h.a.o

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Interceptor

object XAdManager {

    /**
     * Set only by initAd, so reading it before the first initAd call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdApi: AdApi

    var appAdId: String? = null

    //开场开屏广告id
    var splashDefaultAdId: String? = null
    //再次开屏广告id
    var splashAgainDefaultAdId: String? = null


    /**
     * Set to true before the SDK starts and never reset, so later calls to initAd only reach the
     * mAdApi check below.
     */
    var isInit = false

    /**
     * 初始化
     */

    @Synchronized
    fun initAd(
        context: Context,
        appAdId: String,                //应用广告APPID
        splashDefaultAdId: String,      //开场开屏广告id
        splashAgainDefaultAdId: String, //再次开屏广告id
        domain: String,                              //接口域名
        headInterceptor: Interceptor? = null,      //广告接口头部的其它参数
    ) {
        // The method is @Synchronized, so two threads calling initAd at once cannot both pass this
        // check and initialize the SDK twice.
        if (!isInit) {
            isInit = true
            this.appAdId = appAdId
            this.splashDefaultAdId = splashDefaultAdId
            this.splashAgainDefaultAdId = splashAgainDefaultAdId

            val config = GMAdConfig.Builder()
                .setAppId(appAdId)
                .setAppName(context.getString(R.string.app_name))
                .setDebug(false)
                .build()
            GMMediationAdSdk.initialize(context, config)
        }

        //广告接口尚未创建时创建
        if (!this::mAdApi.isInitialized) {
            // This check is separate from isInit and runs once. After the first successful build,
            // the domain and headInterceptor passed to later calls are ignored.
            val client = NetworkManager.buildWithBaseUrl(domain)
            //添加头部通用参数拦截器
            if (headInterceptor != null) {
                // The interceptor joins the client before createService, so every AdApi call made
                // through mAdApi carries the extra header parameters.
                client.addInterceptor(headInterceptor)
            }
            mAdApi = client.createService(AdApi::class.java)
        }
    }

    /**
     * 统一使用加载校验广告(二次校验)
     * 直接使用，不用转发一次
     * 由于调用者页面已经不是一个对象可能被销毁了，需要回传到实际页面webview，所以需要传WebEvent对象
     *
     * @param webEvent H5传递的广告实体类
     */
    fun playRewardAd(
        userId: String,//用户id
        webEvent: WebEvent,
        adCallBack: IVerifyAdLoadListener? = null
    ) {
        //测试环境日志 ********************************************************************************
        if (webEvent.mData.isNullOrEmpty()) {
            // With no payload there is nothing to play, so a failure AdResult goes straight to the
            // page without touching any activity.
            val adResult = AdResult()
            adResult.msg = "获取广告异常，请稍后再试"
            val json = adResult.toJsonString()
            debugLog("通知H5广告结果，$json", "adLoad")
            // The JSON is put raw between single quotes here, while the success path below quotes
            // it with JSON.toJSONString.
            val js = "adVerifyResult('$json')"
            webEvent.webFragment?.postH5(js)
            return
        }
        //测试环境日志 ********************************************************************************

        val jsonObject = JSON.parseObject(webEvent.mData)
        // fastjson returns null for a missing key, so absent bizParams or bizAdType reach the
        // order request as null.
        val bizParams = jsonObject.getString("bizParams")//服务端返回的
        val bizAdType = jsonObject.getString("bizAdType")//服务端返回的

        //loading 类型，如：视频广告、小额广告、游戏广告、礼包广告等
        val loadingType = jsonObject.getString("loadingType")

        // If no activity is current, nothing is played and the page gets no adVerifyResult call at
        // all.
        ActivityManager.getCurrentActivity()?.let {
            // The result callback encodes the AdResult JSON again with JSON.toJSONString, so it
            // reaches adVerifyResult as one quoted JS string.
            playRewardAdForAdResult(
                userId,//用户id
                it,
                bizParams,
                bizAdType,
                loadingType,
                adResultBlock = { adResult ->
                    //测试环境日志 ********************************************************************************
                    val json = adResult.toJsonString()

                    debugLog("通知H5广告结果，$json", "adLoad")
                    //测试环境日志 ********************************************************************************

                    val js = "adVerifyResult(${JSON.toJSONString(json)})"
                    webEvent.webFragment?.postH5(js)
                },
                adCallBack = adCallBack
            )
        }
    }

    /**
     * 统一使用加载校验广告(二次校验)
     *
     * 返回结果分为2种(有校验结果，无校验结果，请根据msg判断失败原因 )
     * result!=null 表示二次校验结果
     * result==null 最后状态返回(未校验或者其它原因)
     *
     * @param loadingType          loading 类型，如：视频广告、小额广告、游戏广告、礼包广告等，或者其它文案，选填
     * @param bizParams,bizAdType  如激励视频广告的额度  [bizParams]  [bizAdType] 的值选填
     * @param adResultBlock        广告结果
     */
    fun playRewardAdForAdResult(
        userId: String,//用户id
        activity: Activity,
        bizParams: String? = null,//服务端返回的
        bizAdType: String? = null,//服务端返回的
        loadingType: String? = null,//loading 类型，如：视频广告、小额广告、游戏广告、礼包广告等
        adResultBlock: ((result: AdResult) -> Unit)? = null,
        adCloseBlock: ((isArrive: Boolean) -> Unit)? = null,
        adCallBack: IVerifyAdLoadListener? = null
    ) {

        // lifecycleScope and the lifecycle observer below need an AppCompatActivity, so any other
        // activity fails at once with the generic message.
        if (activity !is AppCompatActivity) {
            val adResult = AdResult()
            adResult.msg = "获取广告异常，请稍后再试"
            adResultBlock?.invoke(adResult)
            o.i(adResult.msg)
            return
        }

        // One AdResult is shared by all callbacks below: onRewardVerify sets result and msg, and
        // onShow rewrites msg, so the last writer wins.
        val adResult = AdResult()
        adResult.msg = "没赋值"
        //广告关闭
        var isClose = false
        //广告到达
        var isArrive = false


        // Declared before the listener so onShow can cancel the delayed loading. It is assigned
        // only after usePreLoadAdOrRequestAd returns.
        var loadingDelay: Job? = null

        val ad = VerifyAd(activity, userId).apply {
            adLoadCallback = object : IVerifyAdLoadListener {

                //激励视频广告 有奖励发放 才可以继续处理，如或者代金券等
                var gainBean: GainRewardBean? = null

                //gainBean 只会赋值一次
                var rewardVerifyEd = false

                override fun onAdClick(adType: Int, adId: String?, codeBits: String?) {

                    debugLog("onAdClick() $adType $adId", "adLoad")

                    adCallBack?.onAdClick(adType, adId, codeBits)
                }

                override fun onAdClosed() {
                    isClose = true
                    debugLog("onAdClosed() isClose=$isClose isArrive=$isArrive", "adLoad")

                    // A result goes out only once both flags are set, in either order. If the
                    // reward is verified first, it goes out here; if the ad closes first, it goes
                    // out in onRewardVerify.
                    if (isArrive && isClose) {
                        dismissLoading(activity, adResult)
                        adResultBlock?.invoke(adResult)
                    }
                    //激励视频广告 有奖励发放 才可以继续处理，如或者代金券等
                    if (gainBean != null) {
                        // The close callback reports true only when a non-null reward was
                        // recorded; without one it is not called.
                        adCloseBlock?.invoke(true)
                    }
                    adCallBack?.onAdClosed()
                }

                override fun onAdLoad() {
                    if (activity is IAdLoading) {
                        activity.dismissAdLoading("2", 1000L)
                    }
                    adCallBack?.onAdLoad()
                }


                /**
                 * rewardVerifyResult 为空，显示完整看完广告后才可获得奖励
                 */
                override fun onRewardVerify(
                    rewardGainResult: GainRewardBean?,
                    rewardVerifyToast: String?
                ) {
                    isArrive = true

                    // A null rewardGainResult with a blank toast means the user did not watch to
                    // the end, so msg becomes the hint. Any other case gets an empty msg.
                    adResult.result = rewardGainResult
                    //设置2次校验成功后提示语，如实有奖励，为null或者空都无toast ,否则有toast提示
                    adResult.msg = if (rewardGainResult == null && rewardVerifyToast.isNullOrBlank()) {
                        "完整看完广告后才可获得奖励"
                    } else {
                        ""
                    }

                    debugLog(
                        "app 收到结果: $adResult ，result = $rewardGainResult isClose=$isClose isArrive=$isArrive",
                        "adLoad"
                    )

                    if (isArrive && isClose) {
                        dismissLoading(activity, adResult)
                        adResultBlock?.invoke(adResult)
                    }

                    //激励视频广告 有奖励发放 才可以继续处理，如或者代金券等
                    if (rewardGainResult != null && !rewardVerifyEd) {
                        gainBean = rewardGainResult
                        rewardVerifyEd = true
                    }

                    adCallBack?.onRewardVerify(rewardGainResult, rewardVerifyToast)
                }

                // This override only delegates to the interface's default verifyAd.
                override fun verifyAd(result: RewardAdVerifyResult) {
                    super.verifyAd(result)
                }

                override fun onShow(
                    adType: Int,
                    result: Boolean,
                    adId: String?,
                    adPrimeName: String?,
                    adPlatform: Int?,
                    codeBits: String?,
                    price: String?,
                    errorMsg: String?
                ) {
                    if (activity is IAdLoading) {
                        activity.dismissAdLoading(allClose = true)
                    }
                    adCallBack?.onShow(
                        adType,
                        result,
                        adId,
                        adPrimeName,
                        adPlatform,
                        codeBits,
                        price,
                        errorMsg
                    )

                    // A failed show delivers the result right away, because no close or reward
                    // callback follows to complete the pair.
                    if (result) {
                        adResult.msg = "广告展示成功"
                    } else {
                        adResult.msg = errorMsg ?: "获取广告异常，请稍后再试"
                        debugLog("app 准备发送异常事件: $adResult", "adLoad")
                        adResultBlock?.invoke(adResult)
                        o.i(adResult.msg)
                    }
                    // Any show, whether it succeeds or fails, stops the delayed loading job from
                    // showing a spinner after the ad is up.
                    loadingDelay?.cancel()
                }
            }
        }

        // The listener is already attached by apply, so every callback raised by this call reaches
        // the shared state above.
        ad.usePreLoadAdOrRequestAd(bizParams, bizAdType)

        //回到广告的时候广告没有完全关闭又弹出loading
        //体验优化： loading 晚显示的大部分情况是广告已加载，流畅，如果已经有广告关闭 进行隐藏loading
        loadingDelay = activity.lifecycleScope.launch {
            // The loading UI appears only if no onShow arrives within 500 ms, so fast ads never
            // flash a spinner.
            delay(500)
            if (activity is IAdLoading) {
                activity.showAdLoading(loadingType)
            }
        }


        // The lateinit var lets the observer lambda refer to itself and unregister itself.
        lateinit var observer: LifecycleEventObserver

        observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // On ON_DESTROY the ad is destroyed and the observer is removed, so neither stays
                // tied to the finished activity.
                ad.let {
                    it.destroy()
                }
                observer.let {
                    //防内存泄露
                    activity.lifecycle.removeObserver(it)
                }
            }
        }
        activity.lifecycle.addObserver(observer)
    }

    private val mCipherMode = "AES/ECB/PKCS5Padding"

    /**
     * Returns null on any exception, such as a key length that AES rejects (it needs 16, 24 or 32
     * bytes).
     */
    private fun encrypt(content: ByteArray, key: ByteArray): ByteArray? {
        return try {
            val cipher = javax.crypto.Cipher.getInstance(mCipherMode)
            val k = javax.crypto.spec.SecretKeySpec(key, "AES")
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, k)
            cipher.doFinal(content)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 汇报，采用对称加密方式
     */
    fun postAupec(
        userId: String,
        adId: String?,
        codeBits: String?,
        adPlatform: String?,
        price: String?,
        adType: String?,
        orderNo: String?,
        profitShareFlag: String = "1" //是否需要走公司分成
    ) {
        try {
            // One timestamp serves both the encrypted reqTimestamp and the signed aupecTimestamp,
            // so the two always match.
            val now = System.currentTimeMillis()

            val parameIds = hashMapOf<String, Any?>()
            parameIds["userId"] = userId//用户id

            parameIds["adPrime"] = adId//广告ID
            parameIds["adCodeBits"] = codeBits//广告位code
            parameIds["adPlatformId"] = adPlatform//平台
            parameIds["ecpm"] = price//ecpm价格
            parameIds["adType"] =adType//广告类型 1=激励视频广告     2=插屏广告

            parameIds["profitShareFlag"] = profitShareFlag //是否需要走公司分成

            parameIds["orderNo"] = orderNo//sdk 返回的唯一订单号

            parameIds["reqTimestamp"] = now//毫秒级

            // The map, including its null values, is serialized to JSON before encryption.
            val data = JSON.toJSONString(parameIds)

            val aesValue = data.toByteArray(Charsets.UTF_8)
            val aesKey = ad_user_predict_ecpm_aes_key.toByteArray(Charsets.UTF_8)
            // If encrypt returns null, the !! throws inside this try, so the exception is caught
            // and no report is sent.
            val encrypt = encrypt(aesValue, aesKey)!!
            // NO_WRAP keeps the Base64 text on one line, so the signed string and the posted data
            // are byte-for-byte the same.
            val encodeBase64 = Base64.encodeToString(encrypt, Base64.NO_WRAP)

            val aupecTimestamp = now.toString() //md5的时间戳  毫秒

            // The signature covers the timestamp and the encrypted payload in a fixed order and
            // format, which the receiver must rebuild to check it.
            val aupecKey =
                ("aupecTimestamp=" + aupecTimestamp + "&data=" + encodeBase64).getMD5(true)

            debugLog(
                "aupecTimestamp=$aupecTimestamp aupecKey=$aupecKey data=$encodeBase64 ",
                "@AES"
            )


            // The response block is empty, so the outcome of the report is ignored.
            request(RequestAd.postAupec(aupecTimestamp, encodeBase64, aupecKey)) {

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 是否预加载下一次广告时在某个开关(0关闭，1打开)下,
     */
    var enable_next_pre_load_ad_switch = 1

    /**
     * 广告收益上报(Analysis User Predict ECPM)
     * aes密钥
     */
    var ad_user_predict_ecpm_aes_key: String = "YOUR_AES_KEY_16B"


    /**
     * Holds one preloaded ad at a time. A new preload replaces it without destroying the old one,
     * which only preLoadClear does.
     */
    var mPreLoadAd: PreLoadAd? = null
    /**
     * Time of the last order request, used for the 3-second throttle below.
     */
    var loadTimeMillis: Long = 0


    fun preLoadClear() {
        // Destroys the held ad before dropping the reference, so its resources are released.
        mPreLoadAd?.destroy()
        mPreLoadAd = null
    }


    fun processPreLoadAd(
        activity: AppCompatActivity,
        userId: String,
        amount: Int = 1,
        bizParams: String? = null,
        bizAdType: String? = null,
        nextPreload: String? = null
    ) {
        //有广告
        if (nextPreload.isNullOrBlank()) {
            // Without a nextPreload value, a still-valid preloaded ad is reused and no request is
            // made.
            mPreLoadAd?.let {
                if (it.isValid()) {
                    return
                }
            }
        }
        //间隔3s调用
        val now = System.currentTimeMillis()
        // Example: with loadTimeMillis at 10000 and now at 12000, the gap of 2000 is under 3000,
        // so the call returns. A non-blank nextPreload skips this throttle.
        if (now - loadTimeMillis < 3000 && nextPreload.isNullOrBlank()) {
            return
        }
        // The time is stamped before the request, so calls made while it is in flight are
        // throttled too.
        loadTimeMillis = now

        // The dialog is off because this runs in the background and should not block the screen.
        request(
            RequestAd.orderAdInfo(bizParams, bizAdType, nextPreload),
            isShowDialog = false
        ) {
            //预加载下一次广告
            //预加载广告必须要有数据、广告类型和广告位
            if (it != null && it.adType != null && it.adPrimeId != null) {

                //广告安全区控制 1激励 其它插屏
                when (it.adType) {
                    // adType 1 preloads a rewarded ad. Any other non-null type falls through to an
                    // interstitial preload.
                    1 -> {
                        //激励预加载
                        val mPreloadRewardAd = PreloadRewardAd(activity, userId, amount)
                        // The !! cannot fail here, because adPrimeId was checked for null above.
                        mPreloadRewardAd.preloadAd(it.extra, it.adPrimeId!!)
                        mPreLoadAd = PreLoadAd().apply {
                            this.mPreloadRewardAd = mPreloadRewardAd
                            this.extra = it.extra
                            this.adType = it.adType ?: 1
                            this.adPrimeId = it.adPrimeId
                            this.uniqueOrderId = it.uniqueOrderId
                        }
                    }
                    else -> {
                        //插屏广告预加载
                        val mPreloadInsertVerifyAd = PreloadInsertVerifyAd(activity, userId)
                        mPreloadInsertVerifyAd.preloadAd(it.extra, it.adPrimeId!!)
                        mPreLoadAd = PreLoadAd().apply {
                            this.mPreloadInsertVerifyAd = mPreloadInsertVerifyAd
                            this.extra = it.extra
                            this.adType = it.adType ?: 2
                            this.adPrimeId = it.adPrimeId
                            this.uniqueOrderId = it.uniqueOrderId
                        }
                    }
                }
            }
        }
    }

    /**
     * 消失loading
     */
    fun dismissLoading(activity: AppCompatActivity, adResult: AdResult) {

        // Closes every loading layer before reporting, the same way a shown ad does in onShow.
        if (activity is IAdLoading) {
            activity.dismissAdLoading(allClose = true)
        }
        debugLog("app 准备发送结果事件: $adResult", "adLoad")
        // The msg goes to o.i only when no reward result exists, so a user who earned a reward
        // gets no message from this path.
        if (adResult.result == null) {
            o.i(adResult.msg)
        }
    }

}
