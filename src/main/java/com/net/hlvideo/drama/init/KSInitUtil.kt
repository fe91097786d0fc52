/*
 * Initializes the Ks ad SDK in the main process and hands out its load manager for building
 * short-drama tube pages. Callers reach getKSTubePage or getLoadManager, which start init while
 * initSuccess is false. The success callback sets the shared flags, posts a DramaInitEvent and
 * syncs drama data. The failure callback schedules a delayed retry through initFailWithRetry. The
 * volatile flags and the two jobs are shared state that keep starts from overlapping and timers
 * from stacking.
 */
package com.net.hlvideo.drama.init

import android.app.Application
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.SdkConfig
import com.kwad.sdk.api.tube.KSTubeParam
import com.net.common.MyApplication
import com.net.common.bean.DramaInitEvent
import com.net.common.manager.UserManager
import com.net.hlvideo.drama.DramaManager
import com.qq.e.R
import com.cyvozo.ext.isMainProcess
import com.cyvozo.ext.withContextMain
import com.xy.xframework.extensions.resourceString
import e.h.a.o
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object KSInitUtil {

    private const val TAG = "KSInitUtil"

    /**
     * Each new retry cancels the previous job, and each init call cancels any pending one, so at
     * most one retry timer stays live.
     */
    private var initJob: Job? = null              // 初始化协程
    /**
     * getLoadManager replaces this job on every call made before init succeeds, so repeated calls
     * push the 10 s resync back instead of stacking several.
     */
    private var syncDramaJob: Job? = null         // 同步互动剧数据

    private const val APP_ID = "YOUR_KS_APP_ID"
    private const val SCENE_POS_ID = 12752000251

    /**
     * Makes init return early while a start is in flight; initSuccess() and the retry path clear
     * it.
     */
    @Volatile
    var initIng = false
    @Volatile
    var initSuccess = false

    /**
     * 获取短剧
     */
    fun getKSTubePage(singleMode: Boolean = false): KsTubePage? {
        // Goes through getLoadManager, so calling this before the SDK is ready also starts init;
        // the page is null when there is no load manager.
        val page = getLoadManager()?.loadTubePage(
            KsScene.Builder(SCENE_POS_ID).build(),
            getKSTubeParam(singleMode)
        )
        return page
    }

    private fun getKSTubeParam(singleMode: Boolean = false): KSTubeParam {
        // Both episode counts are 10000; singleMode selects detail page mode 1 instead of 0 and
        // also hides the play seek bar.
        val param = KSTubeParam.obtain()
            .setFreeEpisodeCount(10000)
            .setUnlockEpisodeCount(10000)
            .setShowTitleBar(false)
            .setUserId(UserManager.userID)
            .setUserName(UserManager.userInfo.userName)
            .setDisableUnLockTipDialog(true)
            .setUnLockTipDialogCloseNextStep(2)
            .setDisableAutoOpenPlayPage(false)
            .setDisableShowTubePanelEntry(true)
            .setDetailPageMode(if (singleMode) 1 else 0)
            .setHideDetailTitleBar(true)
            .setHideDetailBottomTitle(true)
            .setHideDetailBottomDesc(true)
            .setHideDetailPlaySeekbar(singleMode)

        return param
    }

    fun getLoadManager(): KsLoadManager? {
        // When the SDK is not ready, this starts init and schedules a resync after 10 s, and
        // returns the loader, which is null while the SDK has none yet.
        if (!initSuccess) {
            init(MyApplication.instance)
            syncDramaJob?.cancel()
            // 未初始化成功时，10s后再同步一次短剧数据
            syncDramaJob = CoroutineScope(Dispatchers.Default).launch {
                delay(10000)
                DramaManager.syncDramaData("KS")
            }
        }
        return KsAdSDK.getLoadManager()
    }

    /**
     * Synchronized so two threads cannot both pass the initIng check. If the SDK already
     * succeeded, this re-posts the success event and resync instead of initializing again. Outside
     * the main process it returns without setting initIng.
     */
    @Synchronized
    fun init(context: Application, initCount: Int = 0) {
        Log.i(TAG, "init sdk start")
        if (initIng) return
        initJob?.cancel()
        if (initSuccess) {
            initSuccess()
            return
        }
        initIng = false
        if (!context.isMainProcess()) return
        initIng = true

        // Captured by the success callback to log how long init took.
        val startTime = System.currentTimeMillis()
        val initResult = KsAdSDK.init(
            context, SdkConfig.Builder()
                // 在快手联盟平台申请的appId
                .appId(APP_ID)
                .appName(R.string.app_name.resourceString())
                .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                .showNotification(true) //是否显示通知栏
                .customController(UserDataObtainController()) //个人信息配置
                .debug(false) // 开启调试模式，线上包一定要关闭
                .setInitCallback(
                    object : KsInitCallback {
                        override fun onSuccess() {
                            val endTime = System.currentTimeMillis()
                            Log.i(TAG, "init success time: ${endTime - startTime}")
                            initSuccess = true
                            initSuccess()
                        }

                        override fun onFail(code: Int, msg: String) {
                            Log.i(TAG, "init fail code:$code--msg:$msg")
                            // Passes the current attempt number on, so the retry delay grows with
                            // each failure.
                            initFailWithRetry(initCount, "KSSDK初始化失败: code:$code,msg:$msg")
                        }
                    },
                )
                .build()
        )

        Log.i(TAG, "init sdk initResult = $initResult")
    }

    /**
     * Example: a failure with initCount 0 retries at once, the next waits 1 s, then 2 s, and so
     * on. A failure with initCount 6 waits 6 s, then gives up, posts a failed DramaInitEvent and
     * still syncs drama data.
     */
    private fun initFailWithRetry(initCount: Int, toastMsg: String) {
        initJob?.cancel()
        // 按失败次数递增延迟后重试，超过5次则放弃并通知失败
        initJob = CoroutineScope(Dispatchers.Default).launch {
            delay(initCount * 1000L)
            withContextMain {
                // Checked on the main thread after the delay because a success may have arrived
                // meanwhile. initIng must be cleared here, or the next init call would return at
                // once.
                if (!initSuccess) {
                    initSuccess = false
                    initIng = false
                    if (initCount > 5) {
                        o.i(toastMsg)
                        LiveEventBus.get<DramaInitEvent>("DramaSDKInit")
                            .post(
                                DramaInitEvent().apply {
                                    sourceType = "KS"
                                    initResult = false
                                }
                            )
                        DramaManager.syncDramaData("KS")
                        initJob?.cancel()
                    } else {
                        init(MyApplication.instance, initCount + 1)
                    }
                } else {
                    initJob?.cancel()
                }
            }
        }
    }

    /**
     * Both the SDK callback and init's already-succeeded path call this, so DramaSDKInit
     * subscribers can get the success event more than once.
     */
    private fun initSuccess() {
        initSuccess = true
        initIng = false
        LiveEventBus.get<DramaInitEvent>("DramaSDKInit")
            .post(DramaInitEvent().apply {
                sourceType = "KS"
                initResult = true
            })
        DramaManager.syncDramaData("KS")
    }

}
