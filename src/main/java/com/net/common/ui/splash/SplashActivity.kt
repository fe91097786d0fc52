/*
 * Runs the app's splash screen, which waits for two independent jobs before leaving: loading a
 * splash ad into the layout's container and the application's business start-up. If the stored
 * privacy flag is unset, a privacy dialog comes first; confirming it stores the flag and starts
 * the same two jobs, while refusing closes the screen. The ad listener and the business callback
 * each set their own ready flag and then call goMain, which navigates only once both flags are
 * true, so the arrival order does not matter. A sticky account-deleted event can hide the ad and
 * offer to exit the app.
 */
package com.net.common.ui.splash

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.xad.ISplashAdLoadListener
import com.zalrotia.xad.ITrackListener
import com.zalrotia.xad.XAdManager
import com.zalrotia.xad.XSplashAd
import com.net.common.MyApplication
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivitySplashBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.ext.pageRouter
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.manager.UserManager
import com.net.common.network.HeadInterceptor
import com.net.common.ui.dialog.DeleteConfirmDialog
import com.net.common.ui.dialog.PrivacyPolicyDialog
import com.net.common.ui.main.MainActivity
import com.net.common.util.AppTrafficStatsUtils
import com.net.common.util.TrackUtil
import com.cyvozo.ext.launchDefaultCatch
import com.cyvozo.ext.launchMainCatch
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.statusBar.StatusBarUtil
import com.zl.hlvideo.redbean.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/SplashActivity")
class SplashActivity : MBBaseActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * Released both in onDestroy and when the account-deleted event arrives.
     */
    var splashAd: XSplashAd? = null
    /**
     * Filled from business start-up messages; when non-blank it replaces the main page as the
     * destination.
     */
    var routerUrl: String? = null
    /**
     * Set by the ad callbacks; goMain leaves the splash only when this and businessReady are both
     * true.
     */
    var adReady = false
    var businessReady = false
    /**
     * When true, goMain returns at once, so the splash never navigates away.
     */
    var goToDevTool = false
    override fun getPageName(): String = "开屏页"

    override fun fitsSystemWindows(): Boolean = false


    override fun showTitleBar(): Boolean = false

    override fun interceptFinish(): Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        super.initView()
        Log.d("monitor", "@3 开屏页启动")
        super.initView()
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        AppTrafficStatsUtils.start()
        Log.d("monitor", "@4 开屏页初始化完成")
        // Both branches reach initBusiness; the dialog branch waits for the user's consent first.
        val agree = DataStoreManager.isAgreeFirstRule
        if (agree) {
            initBusiness()
        } else {
            showPrivacyPolicyDialog()
        }
    }

    private fun showBuildTime() {
    }

    var clickNum = 1
    private fun initBusiness() {
        showBuildTime()
        val splashFirst = DataStoreManager.adConfig.splashFirst
        // A null, empty or whitespace-only configured id falls back to the fixed id.
        var adId = if (splashFirst.isNullOrBlank()) {
            "102359494"
        } else {
            splashFirst
        }
        Log.d("startApp", "initAd")
        initAd(adId)
        Log.d("startApp", "initBusiness")
        // The callback can deliver several messages: "business" marks completion, and the other
        // messages may carry a route.
        MyApplication.instance.initBusiness { string ->
            if ("business" == string) {
                businessReady = true
                Log.d("startApp", "business finish")
                goMain()
            } else {
                // Any other message of the form "<tag>@<url>" carries the route to open after the splash
                if (string.contains("@")) {
                    try {
                        // For example, "open@/app/Foo" splits into two parts and sets routerUrl to
                        // "/app/Foo"; a string with two "@" splits into three parts and is
                        // ignored.
                        val strings = string.split("@")
                        if (strings.size == 2) {
                            routerUrl = strings[1]
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
        }

    }


    private fun initAd(adId: String) {
        XAdManager.initAd(
            this, "YOUR_CSJ_APP_ID", "YOUR_CSJ_SPLASH_AD_ID", "YOUR_CSJ_INTERSTITIAL_AD_ID",
            NetServiceManager.domain,
            HeadInterceptor()
        )
        // The ad renders into splashContainer from the layout.
        splashAd = XSplashAd(this, false, binding.splashContainer)
        splashAd?.loadAd(
            adId,
            object : ISplashAdLoadListener {
                override fun onAdClick(adId: String?, codeBits: String?) {
                    TrackUtil.adClick(adId, "开屏广告", codeBits)
                }

                // Closing the ad counts as the ad step being finished.
                override fun onAdClosed() {
                    adReady = true
                    Log.d("startApp", "ad show")
                    goMain()
                }

                override fun onShow(
                    result: Boolean,
                    adId: String?,
                    codeBits: String?,
                    price: String?,adPlatform: Int?
                ) {
                    if (result) {
                        TrackUtil.adShow(adId, "开屏广告", codeBits, price)
                    } else {
                        Log.d("startApp", "ad show")
                        adReady = true
                        goMain()
                    }
                }
            },
            object : ITrackListener{
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId, "开屏广告")

                }

                override fun adReturn(
                    adId: String,
                    adCode: String?,
                    adPlatform: Int?
                ) {
                    TrackUtil.adReturn(adId, "开屏广告")

                }

            },
        )


    }

    private fun showPrivacyPolicyDialog() {
        PrivacyPolicyDialog.newInstance().apply {
            this.setClickBtnListener (object : PrivacyPolicyDialog.ClickBtnListener{

                override fun onClickConfirmListener() {
                    // The flag is stored before start-up begins, so later launches skip this
                    // dialog.
                    DataStoreManager.isAgreeFirstRule = true
                    initBusiness()

                }

                override fun onClickRefuseListener() {
                    // Refusing closes the splash without starting the ad or the business start-up.
                    this@SplashActivity.finish()

                }

            })
            show(this@SplashActivity)
        }

    }


    private fun goMain() {
        if(goToDevTool) return
        Log.d(
            "startApp",
            "goMain 广告是否完成  = $adReady, 业务是否完成 = $businessReady"
        )

        // Runs only after a successful navigation. It waits 500 ms, then preloads into whichever
        // activity is current if the switch equals 1; if the current activity is not an
        // AppCompatActivity, nothing happens.
        val preloadAd = {
            GlobalScope.launchDefaultCatch {
                delay(500)
                if (DataStoreManager.functionSwitchBean.enable_first_pre_load_ad_switch==1){
                    val activity = ActivityManager.currentActivity as? AppCompatActivity
                    activity?.let {AppCompatActivity->
                        XAdManager.processPreLoadAd(AppCompatActivity,UserManager.getUserID(),1)
                    }
                }
            }
        }
        // This call sits before the readiness check, so it runs on every goMain call, including
        // the early ones.
        MainActivity.init()
        if (adReady && businessReady) {
            Log.d("startApp", "开始进入首页")
            // With no route from start-up, the main page is opened and given the intent's url and
            // extend_param extras.
            if (routerUrl.isNullOrBlank()) {
                // A link the app was opened with (RouterActivity) goes on to Main, which opens it.
                "/app/MainActivity".pageRouter(mapOf("url" to intent.getStringExtra("url"), "extend_param" to intent.getStringExtra("extend_param"))).navigation { isSucceed, errorMsg ->
                    if (isSucceed) {
                        // The splash finishes only on success, so a failed navigation leaves it
                        // open.
                        finish()
                        preloadAd.invoke()
                    }
                }
            } else {
                routerUrl?.let {
                    it.navigation { isSucceed, errorMsg ->
                        if (isSucceed) {
                            finish()
                            preloadAd.invoke()
                        }
                    }
                }
            }


        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Because the subscription is sticky, a value posted before this screen subscribed is
        // still delivered. Every delivery, even false, destroys the ad and hides its container
        // after 500 ms.
        getBoolean(LiveEventBusKey.USER_ACCOUNT_DELETED).observeSticky(this) { show ->
            GlobalScope.launchMainCatch {
                delay(500)
                splashAd?.destroy()
                binding.splashContainer.visibility = View.GONE

                if (show) {
                    // A shared flag keeps a second dialog from opening while one is already
                    // showing.
                    if (!DeleteConfirmDialog.showed) {
                        DeleteConfirmDialog.showed = true
                        DeleteConfirmDialog.newInstance("设备已注销", "", "", "退出APP")
                            .putString("mode", "2")
                            .setBtnCallBack {
                                // Finishes all activities now and exits the process 500 ms later
                                // on this activity's scope.
                                ActivityManager.finishAllActivity()
                                lifecycleScope.launch {
                                    delay(500)
                                    ActivityManager.exitApp()
                                }
                                DeleteConfirmDialog.showed = false
                                // Posting false replaces the sticky true, so later subscribers are
                                // not shown the dialog again.
                                getBoolean(LiveEventBusKey.USER_ACCOUNT_DELETED).post(false)
                                true
                            }
                            .show(this@SplashActivity)
                    }
                }

            }
        }


    }

    override fun onDestroy() {
        // The ad is released before the base teardown runs.
        splashAd?.destroy()
        super.onDestroy()
    }

}
