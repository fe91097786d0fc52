/*
 * Starts the ad, analytics and short-drama SDKs in a fixed order and reports the drama SDK's
 * outcome to the rest of the app. AppLog is set up first, then TTAdSdk or TTVfSdk depending on
 * which classes can be loaded, and DJXSdk is initialised and started only from that SDK's success
 * callback in the main process. Three volatile flags record progress, and one coroutine job holds
 * any pending retry. Success or final failure is posted as a DramaInitEvent on the "DramaSDKInit"
 * channel and followed by DramaManager.syncDramaData("CSJ").
 */
package com.net.hlvideo.drama.init

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView

import androidx.annotation.Keep

import com.bykv.vk.openvk.TTVfConfig
import com.bykv.vk.openvk.TTVfSdk
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.MyApplication
import com.net.common.bean.DramaInitEvent
import com.net.common.manager.UserManager
import com.net.hlvideo.drama.DramaManager
import com.qq.e.R
import com.cyvozo.ext.getCurrentProcessName
import com.cyvozo.ext.isMainProcess
import com.cyvozo.ext.withContextMain
import com.xy.xframework.extensions.resourceString

import e.d.b.m
import e.h.a.o

import java.util.HashMap
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 穿山甲SDK工具类
 */
@Keep
object CSJInitUtil {
    private const val TAG = "CSJInitUtil"

    /**
     * Set to true only from the ad SDK's success callback. While it is false, init runs the whole
     * chain again.
     */
    @Volatile
    var initAdSdkSuccess: Boolean = false

    @Volatile
    var initDJXSuccess: Boolean = false

    /**
     * Guards against a second DJXSdk init while one is running. It is cleared on success and
     * before every retry or final failure.
     */
    @Volatile
    var initDJXIng: Boolean = false
    /**
     * The pending retry coroutine, if any. It is cancelled before a new attempt starts so two
     * retries never overlap.
     */
    private var initDJXJob: Job? = null

    /**
     * Hands off to the TTVfSdk path when isOppo is true. Otherwise it starts TTAdSdk
     * asynchronously and runs callback only from its success callback.
     */
    private fun initAdSdk(context: Context, callback: () -> Unit) {
        Log.e(TAG, "initAdSdk isOppo = ${isOppo()}")
        if(isOppo()){
            initOppoAdSdk(context,callback)
            return
        }
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .useTextureView(true)
                .appName(R.string.app_name.resourceString())
                .titleBarTheme(0)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build(),object :TTAdSdk.InitCallback{
                // On failure callback is never run, so DJXSdk is not started and initAdSdkSuccess
                // stays false until init is called again.
                override fun fail(code: Int, msg: String) {
                    o.i("AdSDK 初始化失败 code = $code, msg = $msg")
                    Log.e(TAG, "TTAdSdk aysnc init fail, code = $code msg = $msg")
                }

                override fun success() {
                    callback()
                    Log.e(TAG, "TTAdSdk aysnc init success")
                }
            })
    }

    private fun initOppoAdSdk(context: Context, callback: () -> Unit) {
        Log.e(TAG, "init initOppoAdSdk")
        // Mirrors initAdSdk's config for the TTVfSdk API. The one difference is that
        // directDownloadNetworkType takes two values.
        TTVfSdk.init(
            context,
            TTVfConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .useTextureView(true)
                .appName(R.string.app_name.resourceString())
                .titleBarTheme(0)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build(),object : TTVfSdk.InitCallback {
                // As in initAdSdk, a failure leaves the DJX step unstarted.
                override fun fail(code: Int, msg: String) {
                    o.i("AdSDK 初始化失败 code = $code, msg = $msg")
                    Log.e(TAG, "TTVfSdk aysnc init fail, code = $code msg = $msg")
                }

                override fun success() {
                    callback()
                    Log.e(TAG, "TTVfSdk aysnc init success")
                }
            })
    }

    /**
     * Returns true only when the class com.bykv.vk.openvk.TTVfNative can be loaded. That decides
     * which of the two ad SDK APIs is used.
     */
    private fun isOppo(): Boolean {
        try {
            Class.forName("com.bykv.vk.openvk.TTVfNative")
            return true
        } catch (e: ClassNotFoundException) {
            return false
        }

    }

    @Synchronized
    fun init(application: Application) {
        if(initAdSdkSuccess){
           initDJXSdk(application)
        }else{
            initAdSdkSuccess = false
            //必须先初始化穿山甲sdk后才能初始化dpsdk
            initAdDPSdk(application)
        }
    }

    @Synchronized
    fun initAdDPSdk(application: Application){
        // On API 28+ WebView.setDataDirectorySuffix must be called before any WebView is used in
        // the process. That is why this runs first.
        val processName: String = getCurrentProcessName(application)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // android p 以后一个应用里多个进程不能使用同一个webview目录
            if (processName.contains("miniapp")) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // AppLog is configured and started before the ad SDK. The logger lambda discards all
        // messages.
        val config = InitConfig("YOUR_APPLOG_APP_ID", "fullfun").apply {
            uriConfig = m.a(0)
            setLogger { s: String, throwable: Throwable? -> }
            setAbEnable(true)
            setAutoStart(true)
        }
        AppLog.init(application, config)

        // The DJX step is chained only in the main process, so other processes stop after the ad
        // SDK.
        initAdSdk(application) {
            initAdSdkSuccess = true
            if (application.isMainProcess()){
                initDJXSdk(application)
            }
        }
    }

    @Synchronized
    fun initDJXSdk(application: Application, initCount: Int = 0) {
        try {
            if (initDJXIng) return
            initDJXIng = false
            // Drops any scheduled retry, because this call either finishes the work or starts a
            // new attempt.
            initDJXJob?.cancel()
            // If the SDK is already started, it re-posts the success event and re-syncs instead of
            // initialising again.
            if (initDJXSuccess && DJXSdk.isStartSuccess()) {
                initDJXSuccess()
                return
            }

            initDJXIng = true
            Log.d(TAG, "initDJX") // 初始化DPSDK
            val settingConfig = "SDK_Setting_5400469.json"

            DJXSdk.init(application, settingConfig, DJXSdkConfig
                .Builder()
                .debug(false)
                .disableABTest(false)
                .build())

            //启动DPSDK
            DJXSdk.start { success, s ->
                initDJXSuccess = success
                // The callback's flag and DJXSdk.isStartSuccess() must both be true for the start
                // to count as a success.
                if (initDJXSuccess && DJXSdk.isStartSuccess()) {
                    initDJXSuccess()
                } else {
                    initDJXFailWithRetry(initCount, "DJXSdk初始化失败：$s")
                }

                Log.e(
                    TAG,
                    "initDJXSdk result=$success, isInitSuccess=${DJXSdk.isStartSuccess()}, msg=$s"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 随机字符串
     *
     * @param length 随机字符串长度
     * @return String
     */
    fun nonceRandom(length: Int): String {
        // Each character is picked independently from the 62-character alphabet, so a length of 16
        // yields 16 characters. A length of 0 or less yields an empty string.
        val random = Random()
        val sb = StringBuilder()
        for (i in 0 until length) {
            val s =
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            sb.append(s[random.nextInt(62)])
        }
        return sb.toString()
    }

    /**
     * The signature covers a 16-character nonce, a timestamp in seconds and the ouid from
     * UserManager. The login result is only logged.
     */
    private fun loginDJXSdk() {
        val nonce = nonceRandom(16)
        val timestamp = System.currentTimeMillis() / 1000
        val otherSign: MutableMap<String, String> = HashMap() // 根据业务需求可以传别的字段
        otherSign["ouid"] = UserManager.getUserID()

        /**
         * @param id 签名密钥
         * @param nonce 随机字符串 建议16位
         * @param timestamp 时间戳：当前时间（单位秒）
         */
        val signString = DJXSdk.service().getSignString("YOUR_DJX_SIGN_SECRET", nonce, timestamp, otherSign)

        DJXSdk.service().login(signString, object : IDJXService.IDJXCallback<DJXUser?> {
            override fun onError(code: Int, msg: String?) {
                Log.d(TAG, "loginDJXSdk onError: code=$code, msg=$msg")
            }

            override fun onSuccess(data: DJXUser?, others: DJXOthers?) {
                Log.d(TAG, "loginDJXSdk onSuccess:DJXUser=$data, DJXOthers=$others")
            }
        })
    }

    /**
     * Marks DJX as started and clears the in-progress flag. It then broadcasts a successful
     * DramaInitEvent for "CSJ" and triggers a drama data sync.
     */
    private fun initDJXSuccess() {
        Log.e(TAG, "initDJXSuccess")
        initDJXSuccess = true
        initDJXIng = false
        val event = DramaInitEvent()
        event.sourceType = "CSJ"
        event.initResult = true
        LiveEventBus.get<DramaInitEvent>("DramaSDKInit").post(event)
        DramaManager.syncDramaData("CSJ")
    }

    /**
     * The backoff is linear. Retry n waits n seconds, so starting from 0 the waits are 0,1,2,3,4,5
     * seconds. The attempt with initCount 6 then fails after a 6-second wait, for seven attempts
     * in all.
     */
    private fun initDJXFailWithRetry(initCount: Int, toastMsg: String) {
        Log.e(TAG, "initDJXFailWithRetry initCount=$initCount")
        initDJXJob?.cancel()
        initDJXJob = CoroutineScope(Dispatchers.Default).launch {
            delay(initCount.toLong() * 1000)
            withContextMain {
                // The state is checked again after the delay, because another init call may have
                // succeeded in the meantime.
                if (!initDJXSuccess || !DJXSdk.isStartSuccess()) {
                    initDJXSuccess = false
                    // initDJXIng must be cleared here, or the initDJXSdk call below would return
                    // at once.
                    initDJXIng = false
                    if (initCount > 5) {
                        o.i(toastMsg)
                        val event = DramaInitEvent()
                        event.sourceType = "CSJ"
                        event.initResult = false
                        LiveEventBus.get<DramaInitEvent>("DramaSDKInit").post(event)
                        DramaManager.syncDramaData("CSJ")
                        initDJXJob?.cancel()
                        Log.e(TAG, "initDJXFail")
                    } else {
                        // The retry uses the application instance from MyApplication rather than
                        // the one first passed in.
                        initDJXSdk(MyApplication.getInstance(), initCount + 1)
                    }
                } else {
                    initDJXJob?.cancel()
                }
            }
        }
    }
}
