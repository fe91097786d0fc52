/*
 * An Application subclass that connects the host app to the theme layer. onCreate publishes the
 * instance, and the base hooks set the app key and channel and register the routes and the theme,
 * with a proxy for the user id and routing. initBusiness chains the start-up requests through
 * nested callbacks, so each one starts only after the one before it has answered.
 * listenerSecondSplash adds one observer of foreground and background changes for the whole
 * process.
 */
package com.net.common

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.cyvozo.base.XThemeApplication
import com.cyvozo.manager.XThemeManger
import com.cyvozo.manager.XThemePreLoadManager
import com.cyvozo.manager.XThemeProxy
import com.cyvozo.store.XThemeDataStoreManager
import com.net.common.bean.StartUpBean
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.manager.PrepareLoadManager
import com.net.common.manager.PushManager
import com.net.common.manager.RouterManager
import com.net.common.manager.UserManager
import com.net.common.manager.WebEventManager
import com.net.common.network.HeadInterceptor
import com.xy.common.base.XBaseConfig
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.lifecycle.ActivityStateType

/**
 * The app's start. At process start: base settings, the route tables and the theme layer. Once the
 * privacy policy is agreed (SplashActivity): the business start. While the main page lives: the
 * second splash on each return from the background.
 */
class MyApplication : XThemeApplication() {

    companion object {
        /**
         * The getter is renamed for the JVM so it does not clash with getInstance() below; only
         * onCreate assigns it, and reading it before then throws.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: MyApplication
            private set

        /**
         * A static entry point for Java callers.
         */
        @JvmStatic
        fun getInstance(): MyApplication = instance
    }

    /**
     * Makes sure listenerSecondSplash adds its observer only once per process.
     */
    private var secondSplashListening = false

    override fun onCreate() {
        // Set before super.onCreate so anything the base class runs during its onCreate can
        // already reach the instance.
        instance = this
        super.onCreate()
    }

    override fun initBaseConfig(config: XBaseConfig) {
        config.appKey = "YOUR_APP_KEY"
        config.appChannel = "official"
    }

    override fun preInit() {
        super.preInit()
        RouteRegistry.register()
        // The proxy's userId is a getter, so the theme layer reads the current user each time
        // rather than the user at start.
        XThemeManger.initTheme(NetServiceManager.domain, "fullfun", mutableListOf(HeadInterceptor()), object : XThemeProxy {
            override val userId: String?
                get() = UserManager.getUserID()

            // The router's message is turned into a string; a null message stays null.
            override fun navigationRouter(url: String?, callback: (success: Boolean, msg: String?) -> Unit) =
                url.navigation { success, msg -> callback(success, msg?.toString()) }
        })
    }

    /**
     * The business start: network watch and web core, Umeng, push, install tracking, the device's start-up
     * report (its user and AB groups), configs, the start page and the tab list. [callback] gets
     * "startJump@<url>" for a start page the server names (unless the splash carries a link, which
     * Main opens), then "business" once the main page can be built.
     */
    fun initBusiness(callback: (String) -> Unit) {
        // The SDK setups run first, in this order; the requests below start only from
        // initTrackInstall's callback.
        init()
        initUM("YOUR_UM_APP_KEY", XBaseConfig.appChannel.orEmpty())
        // push messages wait in the SDK until the mine page's jumpInvoke opens their link
        PushManager.init(this)
        // Read at call time from the current activity, so the splash must still be on top; with no
        // activity, the link and the extras are both null.
        val splashIntent = ActivityManager.currentActivity?.intent
        val link = splashIntent?.getStringExtra("url")
        // Captured before initTrackInstall runs: "1" unless the install has already been posted.
        val isFirst = if (XThemeDataStoreManager.postTrackInstall) "0" else "1"
        initTrackInstall {
            // The success flag is ignored, so the AB request, the ad config and the start page go
            // ahead even when no start-up data came back.
            XThemePreLoadManager.requestStartUp { _, data ->
                val startUp = (data as? String)?.let { JSON.parseObject(it, StartUpBean::class.java) }
                startUp?.user?.let { UserManager.updateUserInfo(it) }
                // A missing register time is sent as an empty string.
                requestAbTestData(UserManager.getUserID(), startUp?.registerTime?.toString().orEmpty())
                PrepareLoadManager.requestAdConfig()
                PrepareLoadManager.prepare()
                XThemePreLoadManager.startJump(isFirst, splashIntent?.getStringExtra("extend_param")) { found, jump ->
                    if (found && link.isNullOrBlank() && !jump?.linkUrl.isNullOrBlank()) callback("startJump@${jump?.linkUrl}")
                    // Example: if the server names a start page and the splash has no url extra,
                    // the callback first gets startJump@ with that link, then business once the
                    // tab list answers. With a splash url only business is sent, and the tab
                    // list's outcome is ignored.
                    XThemePreLoadManager.requestTabList { _, _ -> callback("business") }
                }
            }
        }
    }

    /**
     * From the main page on, a return from the background after at least the server's
     * app_second_time_show_ad_time seconds away shows the second splash first.
     */
    fun listenerSecondSplash() {
        if (secondSplashListening) return
        secondSplashListening = true
        // Local to this call but captured by the observer, so it carries the background time from
        // one event to the next.
        var backgroundAt: Long? = null
        ActivityManager.observeForever { state ->
            if (state == ActivityStateType.BACKGROUND) {
                // elapsedRealtime keeps counting in deep sleep and is not moved by wall-clock
                // changes.
                backgroundAt = SystemClock.elapsedRealtime()
            } else if (state == ActivityStateType.FOREGROUND && backgroundAt != null) {
                val away = SystemClock.elapsedRealtime() - backgroundAt!!
                // Cleared so that a foreground event with no background before it, including the
                // first one, shows nothing.
                backgroundAt = null
                // Example: a configured 30 gives 30000 ms, so 45 s away shows the second splash
                // and 10 s away does not; a missing value counts as 0, so every return shows it.
                if (away >= (DataStoreManager.globalConfig.app_second_time_show_ad_time ?: 0) * 1000) {
                    RouterManager.ROUTER_SECOND_SPLASH_AD.navigation()
                }
            }
        }
    }

    /**
     * Web page events are answered by WebEventManager, and its string goes back to the caller.
     */
    override fun webEvent(webEvent: WebEvent): String? = WebEventManager.receiveWebData(webEvent)
}
