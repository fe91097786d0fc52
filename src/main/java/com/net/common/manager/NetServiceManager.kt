/*
 * Builds two lazily created Retrofit Api services on one base URL and maps server error codes to
 * app reactions. The base URL is the stored custom domain, or a fixed default when that is blank.
 * Both services add HeadInterceptor; one adds RetryInterceptor and the other CacheInterceptor.
 * handleErrorCode sends 655 to a login-conflict dialog and 10010 to an account-deleted event. The
 * dialog relies on a flag in NetLaunchManager so only one is open at a time.
 */
package com.net.common.manager

import com.net.common.ext.getBoolean
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.navigation
import com.net.common.network.Api
import com.net.common.network.HeadInterceptor
import com.net.common.network.RetryInterceptor
import com.net.common.ui.splash.SplashActivity
import com.cyvozo.component.dialog.XThemeCommonDialog
import com.cyvozo.manager.CacheInterceptor
import com.xy.network.NetworkManager
import com.xy.xframework.lifecycle.ActivityManager

/**
 * 网络服务管理类
 */
object NetServiceManager {

    /**
     * 是否release debug模式
     */
    var isReleaseDebug = DataStoreManager.releaseDebug

    /**
     * 自定义域名
     */
    private var customDomain = DataStoreManager.customDomain

    /**
     * 是否开启开发者模式
     */
    private var isDeveloperModel = DataStoreManager.isDeveloperModel

    // A custom domain set in the store (a developer setting) replaces the default one.
    val domain = customDomain.ifBlank { "https://api.example" }


    /**
     * Retrofit Service
     */
    val apiService: Api by lazy {
        // Built on first access, using the domain fixed when this object was initialized, so later
        // store changes do not reach it.
        NetworkManager
            .buildWithBaseUrl(domain, "App")
            .addInterceptor(HeadInterceptor())
            .addInterceptor(RetryInterceptor())
            .createService(Api::class.java)
    }

    /**
     * Retrofit Service(缓存版)
     */
    val apiCacheService: Api by lazy {
        // The cached service signs its requests like apiService but does not retry them.
        NetworkManager
            .buildWithBaseUrl(domain, "AppCache")
            .addInterceptor(HeadInterceptor())
            .addInterceptor(CacheInterceptor())
            .createService(Api::class.java)
    }

    /**
     * 处理错误码 返回true则消费
     */
    fun handleErrorCode(code: Int?, message: String? = null, trackData: String? = null):Boolean {
        // Only 10010 returns true; 655 shows the dialog but still returns false, and null or any
        // other code returns false.
        var consume = false
        when (code) {
            655 -> {
                show655Dialog()
            }
            10010 -> {// 用户注销
                LiveEventBusKey.USER_ACCOUNT_DELETED.getBoolean().post(true)
                consume = true
            }
        }
        return consume
    }


    @Synchronized
    fun show655Dialog() {
        // The check and set of the shared flag run under this object's lock, so concurrent 655
        // errors open a single dialog.
        if (NetLaunchManager.dialog655Showing) {
            return
        }
        NetLaunchManager.dialog655Showing = true
        XThemeCommonDialog.newInstance(title = "账户在其他设备登录",
            content = "账户已在其他设备登录，请检查账号为本人操作",
            btnRight = "知道了",
            isHorizontal = true
        ).setBtnBlock { event ->
            NetLaunchManager.dialog655Showing = false
            // The flag was already cleared for every button event, so another 655 can open a new
            // dialog.
            when (event) {
                "rightOrDown" -> {
                    // After the user info refresh, a current SplashActivity is replaced by
                    // MainActivity and finished.
                    UserManager.requestUserInfo {
                        val activity = ActivityManager.getCurrentActivity()
                        if (activity is SplashActivity) {
                            "/app/MainActivity".navigation()
                            activity.finish()
                        }
                    }
                }
                else -> {}
            }
        }.showDialog()
    }

}
