package com.net.common.manager

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.net.common.MyApplication
import com.net.common.ad.AdManager
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.debugLog
import com.net.common.ext.getString
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.request
import com.net.common.ext.withParams
import com.net.common.network.Request
import com.net.common.ui.main.MainActivity
import com.net.common.ui.web.WebActivity
import com.cyvozo.base.XThemeBaseDialogFragment
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.xframework.extensions.openBrowser
import com.xy.xframework.lifecycle.ActivityManager
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 路由格式为协议：//host/path?参数1=值1&参数2=值2
 */
object RouterManager {

    /**
     * 路由 协议
     */
    const val ROUTER_SCHEME = "fullfun:/"

    private const val ROUTER_HOST_EVENT = "event"
    private const val ROUTER_HOST_APP = "app"
    private const val ROUTER_HOST_WEB = "web"
    private const val ROUTER_HOST_URI = "androidActionUri"
    private const val ROUTER_HOST_ANDROID = "android"//行为
    /**
     * Event paths are compared against uri.path within the event host, including the leading slash
     * that Uri keeps in the path.
     */
    private const val EVENT_REQUEST_GET = "/requestByGet"//get事件
    private const val EVENT_REQUEST_POST = "/requestByPost"//post事件
    private const val EVENT_SWITCH_DRAMA_LIST_TAB = "/switchDramaListTab"//切换剧列表指定分类

    /**
     * 登录页
     */
    const val ROUTER_LOGIN = "/app/LoginActivity"

    /**
     * 加载页
     */
    const val ROUTER_SPLASH = "/app/SplashActivity"

    /**
     * 首页
     */
    const val ROUTER_MAIN = "/app/MainActivity"

    /**
     * web类型页面
     */
    const val ROUTER_WEB = "/app/WebActivity"
    /**
     * The web route constants share the same /app prefix that routerPare prepends to app-host
     * paths before building the postcard.
     */
    const val ROUTER_WEB_DIALOG = "/app/WebDialog"
    const val ROUTER_WEB_NATIVE = "/app/WebNativeActivity"

    /**
     * 设置
     */
    const val ROUTER_SETTING = "/app/SettingActivity"

    /**
     * 开发者工具
     */
    const val ROUTER_DEVELOP_TOOL = "/app/DevelopToolActivity"

    //测试
    const val ROUTER_TEST = "/app/TestActivity"

    /**
     * udesk客服
     */
    const val ROUTER_UDESK = "/app/UDesk"

    /*注销账号*/
    const val ROUTER_DELETE_ACCOUNT = "/app/DeleteAccountActivity"

    //关于我们
    const val ROUTER_ABOUT_US = "/app/AboutUsActivity"

    /**
     * 搜索
     */
    const val ROUTER_SEARCH = "/app/SearchActivity"

    /**
     * 广告盾页面
     */
    const val ROUTER_SECOND_SPLASH_AD = "/app/SecondSplashAdActivity"

    /**
     * 播放广告
     */
    const val ROUTER_PLAY_REWARD_AD = "/app/playRewardAd"

    /**
     * 短剧详情页
     */
    const val ROUTER_DRAMA_DETAIL = "/app/DramaDetailActivity"

    /**
     * Set only after a route passes the scheme check and before any branch runs, so it keeps the
     * string even when handling later fails.
     */
    var currentRouter = ""

    /**
     * 处理router事件
     * @param routerStr 路由字符串
     */
    private fun handleRouterEvent(routerStr: String, callback: ((Boolean, Any?) -> Unit)? = null) {
        val uri = routerStr.toUri()
        when (uri.path) {
            EVENT_REQUEST_GET -> {
                val url = uri.getQueryParameter("url")
                // A missing or blank url ends the method without invoking the callback, so callers
                // waiting on it get no answer.
                if (url.isNullOrBlank()) {
                    return
                }
                // Every other query parameter is forwarded as a request argument; the set of names
                // holds each key once, and getQueryParameter returns the first decoded value.
                val params: HashMap<String, Any?> = hashMapOf()
                uri.queryParameterNames?.forEach { key ->
                    if (key == "url") {
                        return@forEach
                    }
                    params[key] = uri.getQueryParameter(key)
                }
                // Success is reported with the response's own isSuccess flag and the response
                // object; network failure reports false with the error object.
                request(
                    request = Request.getRequest(url = url, args = params),
                    isSnack = true,
                    onSuccess = {
                        callback?.invoke(it.isSuccess(), it)
                    },
                    onFailed = {
                        callback?.invoke(false, it)
                    }
                )
            }

            EVENT_REQUEST_POST -> {
                val url = uri.getQueryParameter("url")
                if (url.isNullOrBlank()) {
                    return
                }
                val params: HashMap<String, Any?> = hashMapOf()
                uri.queryParameterNames?.forEach { key ->
                    if (key == "url") {
                        return@forEach
                    }
                    params[key] = uri.getQueryParameter(key)
                }
                request(
                    request = Request.postRequest(url, args = params),
                    isSnack = true,
                    onSuccess = {
                        callback?.invoke(it.isSuccess(), it)
                    },
                    onFailed = {
                        callback?.invoke(false, it)
                    }
                )
            }

            // Posts the tab id on the bus keyed by SCROLL_TO_DRAMA_LIST_TAB; this branch never
            // invokes the callback.
            EVENT_SWITCH_DRAMA_LIST_TAB -> {
                val tabId = uri.getQueryParameter("dramaTabId")
                // If isNull reports the id as missing, nothing is posted.
                if (isNull(tabId)) {
                    return
                }
                getString(LiveEventBusKey.SCROLL_TO_DRAMA_LIST_TAB).post(tabId)
            }
        }
    }

    /**
     * 路由解析
     * @param routerStr       示例：fullfun://app/SearchActivity?key=value
     * @param callback        回调
     */
    fun routerPare(routerStr: String, callback: ((Boolean, Any?) -> Unit)? = null) {
        // Logs every route before validation, including empty or foreign-scheme strings.
        debugLog("路由router = $routerStr")
        // The outer try turns any exception thrown while parsing or starting a screen into
        // callback(false, message).
        try {
            if (routerStr.isNotEmpty()) {
                when {
                    routerStr.startsWith("${ROUTER_SCHEME}/") -> {
                        // A single snapshot of the current activity is used by every branch; only
                        // the dialog show call reads ActivityManager again.
                        var currentActivity = ActivityManager.currentActivity
                        this.currentRouter = routerStr;
                        val uri = routerStr.toUri()
                        when (uri.host) {
                            //android相关行为
                            ROUTER_HOST_ANDROID -> {
                                // A missing action leaves the intent without an action, which
                                // normally makes startActivity throw and leads to the fallback
                                // below.
                                val action = uri.getQueryParameter("action")
                                var intent = Intent()
                                try {
                                    // From API 26 the Settings extra keys are used, while older
                                    // releases get the literal app_package and app_uid keys.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        intent.action = action
                                        intent.putExtra(
                                            Settings.EXTRA_APP_PACKAGE,
                                            MyApplication.instance.packageName
                                        )
                                        intent.putExtra(
                                            Settings.EXTRA_CHANNEL_ID,
                                            MyApplication.instance.applicationInfo.uid
                                        )
                                    } else {
                                        intent.action = action
                                        intent.putExtra(
                                            "app_package",
                                            MyApplication.instance.packageName
                                        )
                                        intent.putExtra(
                                            "app_uid",
                                            MyApplication.instance.applicationInfo.uid
                                        )
                                    }
                                    // With no current activity nothing is started and no exception
                                    // occurs, so the fallback does not run.
                                    currentActivity?.startActivity(intent)
                                } catch (e: java.lang.Exception) {
                                    // The fallback reuses the same intent, keeping the extras
                                    // already added, and switches it to the app-details settings
                                    // action.
                                    e.printStackTrace()
                                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                    intent.putExtra("package", MyApplication.instance.packageName)
                                    // This call sits outside the inner try, so a failure here
                                    // reaches the outer catch and reports false.
                                    currentActivity?.startActivity(intent)
                                }
                            }

                            //androidActionUri  相关行为
                            ROUTER_HOST_URI -> {
                                try {
                                    val action = uri.getQueryParameter("action")
                                    val intentUri = uri.getQueryParameter("uri")
                                    // Intent(null) is accepted, so a route without an action still
                                    // builds an intent and relies on the catch if it cannot be
                                    // started.
                                    val intent = Intent(action);
                                    if (!intentUri.isNullOrBlank()) {
                                        // The uri parameter is decoded by getQueryParameter before
                                        // being parsed again, so it must be percent-encoded inside
                                        // the route.
                                        intent.data = intentUri.toUri()
                                    }

                                    // Every query key other than uri and action becomes a string
                                    // extra.
                                    uri.queryParameterNames?.forEach { key ->
                                        if (!key.isNullOrBlank() && key != "uri" && key != "action") {
                                            intent.putExtra(key, uri.getQueryParameter(key))
                                        }
                                    }

                                    // Exceptions here are only printed and the callback is never
                                    // invoked, unlike most other failures.
                                    currentActivity?.startActivity(intent)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                            //应用内页面跳转
                            ROUTER_HOST_APP -> {
                                // The ad paths are handled before the requiredLogin check, so they
                                // run without it, and only when the current activity is an
                                // AppCompatActivity.
                                if (uri.path == "/playRewardAd") {
                                    val bizParams = uri.getQueryParameter("bizParams")
                                    val adBizType = uri.getQueryParameter("bizAdType")
                                    val loadingType = uri.getQueryParameter("loadingType")
                                    (if (currentActivity is AppCompatActivity) currentActivity else null)?.run {
                                        AdManager.playRewardAdForWeb(this, bizParams, adBizType,loadingType)
                                    }
                                    // Returning here ends routerPare without invoking the
                                    // callback.
                                    return
                                }
                                if (uri.path == "/playInsertAd") {
                                    val adId = uri.getQueryParameter("adId")
                                    val adName = uri.getQueryParameter("adName")
                                    (if (currentActivity is AppCompatActivity) currentActivity else null)?.run {
                                        AdManager.showInsertAd(this, adId, adName)
                                    }
                                    return
                                }

                                // This path also returns early and never reaches ARouter, so
                                // /app/UDesk cannot be opened through this method.
                                if (uri.path == "/UDesk") {
                                    val msg = uri.getQueryParameter("msg")
                                    return
                                }

                                // toBoolean is case-insensitive, so requiredLogin=TRUE also
                                // triggers the check; any other value skips it.
                                if (uri.getQueryParameter("requiredLogin")?.toBoolean() == true) {
                                    // 绑定账号了才允许跳转
                                    if (!UserManager.isUserBindAccount()) {
                                        // The whole original route is handed to the login page as
                                        // routerUrl, and no callback is sent.
                                        navigation(withParams(ROUTER_LOGIN, "routerUrl", routerStr))
                                        return
                                    }
                                }
                                // Here the page before the current one is reloaded, not the
                                // current page; nothing happens unless it is a WebActivity and url
                                // is non-empty.
                                if (uri.path == "/refreshWebActivity") {
                                    //用于刷新webview页面
                                    var currentLastTwoActivity = ActivityManager.lastTwo
                                    val url = uri.getQueryParameter("url")
                                    if (currentLastTwoActivity is WebActivity && url != null && url.length > 0) {
                                        currentLastTwoActivity.loadUrl(url)
                                    }
                                    return
                                }
                                val postcard = ARouter.getInstance().build("/app" + uri.path)

                                var fastGoMain = false  //关闭除首页外的所有页面
                                var needFinishActivity = false
                                var needClearTop = false;// 是否需要清空Activity栈顶

                                //用户自定义是否需要finish当前的Activity
                                var customNeedFinishActivity: Boolean? = null

                                // 始终处理extend_param，路由未携带时使用当前页面保存的值
                                val keys = uri.queryParameterNames.toHashSet()
                                // The copy made by toHashSet lets extend_param be added without
                                // touching the Uri's own name set, so it is always processed.
                                if (!keys.contains("extend_param")) {
                                    keys.add("extend_param")
                                }
                                // A hash set gives no fixed order, but each key writes only its
                                // own extra or flag, so the order does not matter.
                                keys.forEach { key ->
                                    var values: String? = uri.getQueryParameter(key)

                                    // These branches form a single chain: only extend_param gets a
                                    // stored fallback, and fastGoMain or clearTop act only for
                                    // "1". Their values are still forwarded as string extras.
                                    if (key == "extend_param" && values == null) {
                                        values = XThemeDataStoreManager.readCurrentActivityExtendParam()
                                    } else if (key == "fastGoMain" && values == "1") {
                                        fastGoMain = true;
                                    } else if (key == "clearTop" && values == "1") {
                                        needClearTop = true;
                                    }
                                    // Blank values are dropped, so a key with an empty value never
                                    // reaches the target page.
                                    if (!values.isNullOrBlank()) {
                                        // URLDecoder is applied again to the already decoded
                                        // value, so "+" becomes a space and any remaining %xx
                                        // sequences are decoded.
                                        val decodeValues = URLDecoder.decode(values)
                                        debugLog("路由router key = $key , values = $decodeValues")
                                        // Only the exact lowercase strings "true" and "false"
                                        // become boolean extras; for example requiredLogin=true
                                        // arrives at the target as a boolean, while "True" stays a
                                        // string.
                                        if (decodeValues == "true" || decodeValues == "false") {
                                            if (key == "finishActivity") {
                                                // finishActivity 只决定是否关闭当前页面，不传给目标页面
                                                customNeedFinishActivity = decodeValues.toBoolean()
                                            } else {
                                                postcard.withBoolean(key, decodeValues.toBoolean())
                                            }
                                        } else {
                                            postcard.withString(key, decodeValues)
                                        }
                                    }
                                }

                                // After this step the flag is true only when finishActivity=true
                                // was passed; null or false leave it false.
                                if (needFinishActivity!=customNeedFinishActivity) {
                                    needFinishActivity = customNeedFinishActivity ?: false
                                }

                                // All activities except MainActivity are finished before
                                // navigating, so the new page opens on top of the main page.
                                if (fastGoMain) {
                                    ActivityManager.finishActivityExcept(MainActivity::class.java.simpleName)
                                }
                                // The clearTop flag is only added to the postcard; its effect
                                // depends on the target already being in the stack.
                                if (needClearTop) {
                                    postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }

                                // The listener exists only when a callback was supplied, and
                                // success is reported only on arrival; lost or interrupted routes
                                // report nothing.
                                val routerCallback = callback?.let {
                                    object : NavigationCallback {
                                        override fun onFound(postcard: Postcard?) {
                                        }

                                        override fun onLost(postcard: Postcard?) {
                                        }

                                        override fun onArrival(postcard: Postcard?) {
                                            // The one-second delay runs on the main dispatcher in
                                            // a new scope that is not tied to any lifecycle.
                                            CoroutineScope(Dispatchers.Main).launch {
                                                delay(1000) //延迟1s后回调
                                                it(true, null)
                                            }
                                        }

                                        override fun onInterrupt(postcard: Postcard?) {

                                        }
                                    }
                                }

                                // ARouter returns an instance for fragment routes, and that
                                // instance is handled below as a dialog.
                                val fragmentOrActivity =
                                    postcard.navigation(currentActivity, routerCallback)

                                // The source page is finished after the new one is launched, and
                                // MainActivity is never finished here.
                                if (needFinishActivity && currentActivity !is MainActivity && currentActivity != null) {
                                    currentActivity.finish()
                                }
                                // Dialog fragments receive the postcard extras as arguments and
                                // are shown on the current activity; the callback fires one second
                                // after the dialog is shown.
                                if (currentActivity is AppCompatActivity && fragmentOrActivity is XThemeBaseDialogFragment<*, *>) {
                                    fragmentOrActivity.arguments = postcard.extras
                                    fragmentOrActivity.addShowCallback {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            delay(1000) //延迟1s后回调
                                            callback?.invoke(true, null)
                                        }
                                    }
                                    (fragmentOrActivity).show(
                                        ActivityManager.currentActivity as AppCompatActivity
                                    )
                                }
                            }

                            //浏览器打开
                            ROUTER_HOST_WEB -> {
                                // A missing url makes URLDecoder.decode throw, which the outer
                                // catch reports as a failure; when the url is present, it is
                                // decoded once more before opening.
                                val url = uri.getQueryParameter("url")
                                currentActivity?.apply {
                                    openBrowser(
                                        this, URLDecoder.decode(url)
                                    )
                                }
                            }

                            // The full string is passed on so the event handler can reparse the
                            // path and query.
                            ROUTER_HOST_EVENT -> {
                                handleRouterEvent(routerStr, callback)
                            }
                        }
                    }

                    else -> {
                        //过滤非fullfun起始路由
                        debugLog("请使用正规跳转协议")
                        // Routes that are non-empty but use any other scheme are rejected here
                        // with a message and a false result.
                        callback?.invoke(false, "路由跳转协议错误")
                    }
                }
            } else {
                // An empty string is rejected before any parsing is done.
                debugLog("路由配置有问题：路由为空")
                callback?.invoke(false, "路由为空")
            }
        } catch (e: java.lang.Exception) {
            // The stack trace is printed before the failure message is sent to the callback.
            e.printStackTrace()
            callback?.invoke(false, e.message)
            debugLog("路由配置有问题: ${e.message}")
        }
    }
}
