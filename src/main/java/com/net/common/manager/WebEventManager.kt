/*
 * Bridges requests from web pages to native app features, taking a WebEvent whose event id selects
 * the action and whose data string carries the page's parameters. receiveWebData is the single
 * entry point. Queries such as app info, notification state and whether WeChat or Alipay is
 * installed are answered at once as a JSON string. Every other action is started on the main
 * thread and returns null. Those actions later report back through the event's web fragment or
 * activity (authResult, payResult, postH5), addressed by webViewUuid, or they post to LiveEventBus
 * channels that other screens observe.
 */
package com.net.common.manager

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.pay.ISimpleAuthListener
import com.zalrotia.pay.ISimplePayListener
import com.zalrotia.pay.PayManager
import com.zalrotia.pay.PayParams
import com.net.common.MyApplication
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseActivity
import com.net.common.bean.AdResult
import com.net.common.ext.navigation
import com.net.common.share.ShareListener
import com.net.common.ui.main.MainActivity
import com.net.common.ui.web.WebActivity
import com.net.common.util.ShareUtil
import com.net.common.util.TrackUtil
import com.net.common.util.WechatUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.analytics.sdk.AnalysisManager
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.common.ext.isJson
import com.xy.common.ext.toJsonObjectOrNull
import com.xy.common.ext.toJsonString
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.pxToDp
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.statusBar.StatusBarUtil
import e.h.a.o as ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Desc: web 中调用 App 功能的统一管理类
 */
object WebEventManager {

    /**
     * Runs once, the first time the object is touched, and observes forever, so every auth cancel
     * or failure posted on this channel is reported to TrackUtil, whoever started the auth.
     */
    init {
        // 授权取消或失败时上报埋点
        LiveEventBus.get("PayAuthLiveData", AuthResult::class.java).observeForever {
            if (it.authState == AuthState.AUTH_CANCEL || it.authState == AuthState.AUTH_FAIL) {
                TrackUtil.authFail(it)
            }
        }
    }

    /**
     * 获取App的信息
     *
     * @return json string
     */
    private fun appInfo(webEvent: WebEvent): String {
        // Builds the answer for the "appInfo" query, which the page receives synchronously as
        // fastjson text.
        val jsonObject = JSONObject()
        //app信息
        jsonObject.put("appKey", XBaseConfig.appKey)
        jsonObject.put("webId", webEvent.webViewUuid)
        jsonObject.put("appPackage", XBaseConfig.appPackage)
        jsonObject.put("platform", "android")
        jsonObject.put("clientSystemVersion", DeviceInfo.osVersion)
        jsonObject.put("appVersion", XBaseConfig.appVersion)
        jsonObject.put("channel", AppManager.getTrackChannel())
        jsonObject.put("appSecret", AppManager.getAppSecret())
        jsonObject.put("clientChannel", XBaseConfig.appChannel)
        jsonObject.put("isReleasePackage", true)
        jsonObject.put("ab-exp", XBaseConfig.abExp ?: "")
        jsonObject.put("ab-isol", XBaseConfig.abIsol ?: "")
        jsonObject.put("mapingFlag", if (XThemeDataStoreManager.trackSuccess) "1" else "0")
        jsonObject.put("adPlatform", XThemeDataStoreManager.trackAdPlatform)
        jsonObject.put("advertiserId", XThemeDataStoreManager.trackAdvertiserId)
        jsonObject.put("adCampaignId", XThemeDataStoreManager.trackAdCampaignId)
        jsonObject.put("adCreativeId", XThemeDataStoreManager.trackAdCreativeId)
        jsonObject.put("clientCurrentPage", AppManager.getActivityPageCode())

        // Track data is added only when event_source is non-blank. It is serialised to a string
        // before being stored, so the page gets trackData as a JSON string that it must parse
        // again, not as a nested object.
        val eventSource = TrackUtil.event_source
        if (eventSource.isNullOrBlank().not()) {
            val trackDataObj = org.json.JSONObject()
            trackDataObj.put("event_source", TrackUtil.event_source)
            trackDataObj.put("resource_id", TrackUtil.resource_id)
            trackDataObj.put("resource_name", TrackUtil.resource_name)
            jsonObject.put("trackData", trackDataObj.toString())
        }

        // The height is converted from pixels to dp, the unit web layouts use.
        jsonObject.put("statusBarHeight", StatusBarUtil.getStatusBarHeight(MyApplication.instance).pxToDp())

        // Device fields are sent only after the first privacy rule is accepted; otherwise the four
        // device keys carry placeholder text. uaUserId and uaToken are left out entirely in that
        // case. A logged-out user gets the token "anonymous".
        if (DataStoreManager.isAgreeFirstRule()) {
            //隐私政策已同意，可以上传设备信息
            jsonObject.put("deviceId", DeviceInfo.deviceId)
            jsonObject.put("model", DeviceInfo.model)
            jsonObject.put("brand", DeviceInfo.brand)
            jsonObject.put("sysVersion", DeviceInfo.osVersion)
            //用户信息
            jsonObject.put("uaUserId", UserManager.userID)
            jsonObject.put("uaToken", if (UserManager.isLogin()) UserManager.getUserToken() else "anonymous")
        } else {
            //隐私政策未同意，不能上传设备信息
            jsonObject.put("deviceId", "未通过隐私政策")
            jsonObject.put("model", "未通过隐私政策")
            jsonObject.put("brand", "未通过隐私政策")
            jsonObject.put("sysVersion", "未通过隐私政策")
        }
        return jsonObject.toJSONString()
    }

    /**
     * 拉起授权功能
     *
     * @param webEvent webEvent
     * @param type     1-微信 2-支付宝
     */
    internal fun auth(webEvent: WebEvent, type: Int = 1) {
        // Does nothing when there is no activity or no data, and the page then gets no callback.
        // Malformed JSON throws out of parseObject to the caller.
        if (webEvent.webActivity != null && webEvent.mData.isNullOrEmpty().not()) {
            val jsonObject = JSON.parseObject(webEvent.mData)
            val trackData = jsonObject.getString("bindType")

            // Each outcome goes to the fragment's authResult with the event's webViewUuid and a
            // state string. Cancel and success overwrite authMsg, while fail keeps the message
            // PayManager supplied.
            val authListener = object : ISimpleAuthListener() {
                override fun authCancel(result: AuthResult) {
                    super.authCancel(result)
                    result.authMsg = "auth cancel"
                    webEvent.webFragment?.authResult(webEvent.webViewUuid, "AuthCancel", result)
                }

                override fun authFail(result: AuthResult) {
                    super.authFail(result)
                    webEvent.webFragment?.authResult(webEvent.webViewUuid, "AuthFail", result)
                }

                override fun authSuccess(result: AuthResult) {
                    super.authSuccess(result)
                    result.isSuccess = true
                    result.authMsg = "auth success"
                    webEvent.webFragment?.authResult(webEvent.webViewUuid, "AuthSuccess", result)
                }

                // The trackData here is the callback's parameter, not the outer bindType value,
                // and it is handed to awakeAuthWait once the third-party app has been woken.
                override fun awakenPlat(plat: Int, webUuid: String?, awakenState: Boolean, trackData: String?) {
                    super.awakenPlat(plat, webUuid, awakenState, trackData)
                    webEvent.webFragment?.awakeAuthWait(trackData)
                }
            }

            // Only type 1 takes the WeChat path; any other value, not just 2, goes to Alipay.
            when (type) {
                1 -> {
                    //拉起微信授权
                    debugLog("H5调起微信授权 , trackData = $trackData","payFail")
                    PayManager.startWxSimpleAuth("YOUR_WX_APP_ID", jsonObject.getString("bindType"), authListener)
                }
                else -> {
                    // The Alipay path needs both authInfo and bindType from the payload, while the
                    // WeChat path uses only bindType.
                    val authInfo = jsonObject.getString("authInfo")
                    //拉起支付宝授权
                    debugLog("H5调起阿里授权 , trackData = $trackData，authInfo = $authInfo","payFail")
                    PayManager.startAliSimpleAuth(authInfo, trackData, authListener)
                }
            }
        }
    }

    /**
     * 埋点统一处理
     */
    internal fun handlePoint(webEvent: WebEvent) {
        // Expects a payload like {"eventName":"x","eventData":"{...}"}. Both fields must be
        // non-empty, and eventData's text must parse as a JSON object for org.json, or the event
        // is dropped.
        if (webEvent.mData.isNullOrEmpty()) return

        try {
            // A payload that is not a JSON object gives null here, which makes eventName null and
            // ends the method at the check below.
            val jsonObject = webEvent.mData!!.toJsonObjectOrNull()

            val eventName = jsonObject?.getString("eventName")
            val eventData = jsonObject?.getString("eventData")

            if (eventName.isNullOrEmpty() || eventData.isNullOrEmpty()) {
                return
            }

            AnalysisManager.getInstance().track(eventName, org.json.JSONObject(eventData))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转路由页面
     */
    internal fun handleRouter(webEvent: WebEvent) {
        // The whole data string is treated as a route and passed to the navigation extension.
        // Failures are only printed.
        try {
            if (webEvent.mData.isNullOrEmpty()) return
            webEvent.mData?.navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only when some installed activity resolves a view intent for the alipays scheme. A
     * missing activity or a resolution error both give false.
     */
    private fun isAliPayInstalled(webEvent: WebEvent): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        var componentName: ComponentName? = null
        try {
            componentName = webEvent.webActivity?.let { intent.resolveActivity(it.packageManager) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return componentName != null
    }

    /**
     * 首页显示底部 Tab
     */
    private fun isShowMainTab(webEvent: WebEvent) {
        // Forwards the raw data string unchanged; observers of "isShowMainTab" decide what its
        // value means.
        CoroutineScope(Dispatchers.Main).launchCatch {
            LiveEventBus.get("isShowMainTab", String::class.java).post(webEvent.mData)
        }
    }


    /**
     * 支付
     *
     * @param webEvent webEvent
     */
    internal fun pay(webEvent: WebEvent) {
        // The page's data is deserialised straight into PayParams. Blank or malformed data yields
        // null and an early return, with no payResult sent to the page.
        if (webEvent.webActivity != null && webEvent.mData.isNullOrEmpty().not()) {
            val payParams = try {
                if (webEvent.mData.isNullOrBlank()) null else JSON
                    .parseObject<PayParams>(webEvent.mData, object : TypeReference<PayParams?>() {})
            } catch (e: Exception) {
                null
            }
            if (payParams == null) {
                return
            }
            //调起支付  这里payParam的内容，是H5给的
            PayManager.startSimplePay(payParams, object : ISimplePayListener() {
                // Every result is reported with the event's own webViewUuid, not the uuid passed
                // to the callback, so it reaches the page that asked.
                override fun paySuccess(webViewUuid: String?, orderNo: String?) {
                    super.paySuccess(webViewUuid, orderNo)
                    val data = JSONObject()
                    data.put("tradeNo", orderNo)
                    webEvent.webFragment?.payResult("PaySuccess", webEvent.webViewUuid, data.toJSONString())
                }

                // errorMsg that is JSON is nested as an object; anything else stays a string. For
                // example, "timeout" gives {"tradeNo":..,"errCode":..,"payFail":"timeout"}.
                override fun payError(webUuid: String?, orderNo: String?, errorCode: String?, errorMsg: String?, throwable: Throwable?) {
                    super.payError(webUuid, orderNo, errorCode, errorMsg, throwable)
                    val data = JSONObject()
                    data.put("tradeNo", orderNo)
                    data.put("errCode", errorCode)
                    if (errorMsg.isJson()) {
                        data.put("payFail", JSON.parseObject(errorMsg))
                    } else {
                        data.put("payFail", errorMsg)
                    }
                    webEvent.webFragment?.payResult("PayFail", webEvent.webViewUuid, data.toJSONString())
                }

                // Uses the same shape as payError, differing only in the "PayCancel" state sent to
                // the page.
                override fun onPayCancel(webUuid: String?, orderNo: String?, errorCode: String, errorMsg: String) {
                    super.onPayCancel(webUuid, orderNo, errorCode, errorMsg)
                    val data = JSONObject()
                    data.put("tradeNo", orderNo)
                    data.put("errCode", errorCode)
                    if (errorMsg.isJson()) {
                        data.put("payFail", JSON.parseObject(errorMsg))
                    } else {
                        data.put("payFail", errorMsg)
                    }
                    webEvent.webFragment?.payResult("PayCancel", webEvent.webViewUuid, data.toJSONString())
                }
            })
        }
    }

    /**
     * 播放激励视频广告
     *
     * @param webEvent webEvent
     */
    internal fun playRewardAd(webEvent: WebEvent) {
        // Missing data still produces a failure callback, so the page's adVerifyResult always
        // hears back on this path.
        if (webEvent.mData.isNullOrEmpty()) {
            val adResult = AdResult().apply {
                msg = "获取广告异常，请稍后再试"
            }
            val adResultJs = adResult.toJsonString()
            debugLog("通知H5广告结果，$adResultJs", "adLoad")
            // The serialised result is wrapped in single quotes, so adVerifyResult receives the
            // JSON text as a string.
            val js = "adVerifyResult('$adResultJs')"
            webEvent.webFragment?.postH5(js)
            return
        }
        val data = JSON.parseObject(webEvent.mData)
        val bizParams = data.getString("bizParams")
        val bizAdType = data.getString("bizAdType")
        val loadingType = data.getString("loadingType")
        // With no current activity the method returns without notifying the page.
        val currentActivity = ActivityManager.currentActivity ?: return
        AdManager.playRewardAdForWeb(currentActivity, bizParams, bizAdType, loadingType, { result: AdResult ->
            val adResult = result.toJsonString()
            debugLog("通知H5广告结果，(${webEvent.webFragment?.hashCode()})$adResult", "adLoad")
            // toJSONString on a String yields a double-quoted, escaped literal, so the page again
            // receives the JSON text as one string argument.
            val js = "adVerifyResult(${JSON.toJSONString(adResult)})"
            webEvent.webFragment?.postH5(js)
        })
    }

    /**
     * 刷新页面数据
     *
     * @param webEvent webEvent
     */
    internal fun refreshData(webEvent: WebEvent) {
        // Ignores the event's data. It refreshes only when the top activity is an MBBaseActivity
        // and otherwise does nothing.
        val topActivity = ActivityManager.currentActivity
        if (topActivity is MBBaseActivity<*, *>) {
            CoroutineScope(Dispatchers.Main).launchCatch {
                topActivity.refreshData()
            }
        }
    }

    /**
     * 分享
     *
     * @param webEvent webEvent
     */
    internal fun share(webEvent: WebEvent) {
        // Only platformType "1" is handled; other platforms, bad JSON, or a top activity that is
        // not a FragmentActivity lead to no share and no callback.
        try {
            val jsonObject = JSON.parseObject(webEvent.mData)
            if ("1" == jsonObject.getString("platformType")) {
                val appCompatActivity = ActivityManager.currentActivity as? FragmentActivity
                // 分享样式 1-网页分享 2-图片 3-文字
                val styleType = jsonObject.getString("styleType")
                // 目标平台， 1-好友 2-朋友圈
                val shareType = jsonObject.getString("shareType")
                val weburl = jsonObject.getString("webUrl")
                val title = jsonObject.getString("title")
                val description = jsonObject.getString("description")
                val image = jsonObject.getString("image")
                // shareType "2" selects the moments timeline; any other value, including null,
                // shares to a friend.
                var shareMedia = SHARE_MEDIA.WEIXIN
                if ("2" == shareType) {
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
                }
                val finalShareMedia = shareMedia
                // A blank styleType defaults to web-page sharing. Values outside 1–3 match no
                // branch, and nothing is shared.
                val finalShareStyleType = if (styleType.isNullOrBlank()) "1" else styleType
                // The share UI is started on the activity's UI thread, with a fresh ShareListener
                // for each share.
                appCompatActivity?.runOnUiThread {
                    val shareListener = ShareListener()
                    when (finalShareStyleType) {
                        "1" -> {
                            ShareUtil.shareWeb(appCompatActivity, finalShareMedia, weburl, title, description, image, shareListener)
                        }
                        "2" -> {
                            ShareUtil.sharePic(appCompatActivity, finalShareMedia, image, shareListener)
                        }
                        "3" -> {
                            ShareUtil.shareText(appCompatActivity, finalShareMedia, description, shareListener)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the state as it was before any settings jump, so a page told false is not told if
     * the user then enables notifications. Nothing launches when webActivity is null.
     */
    fun notificationsEnabled(webEvent: WebEvent): Boolean {
        // 通知是否开启
        val notificationManagerCompat = NotificationManagerCompat.from(MyApplication.instance)
        val isOpened = notificationManagerCompat.areNotificationsEnabled()
        if (!isOpened) {
            // 没开启，跳转设置页
            val intent = Intent()
            try {
                // API 26 and later read the platform extras; older releases read app_package and
                // app_uid. Both paths use the same action.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // android 8.0引导
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", MyApplication.instance.packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", MyApplication.instance.applicationInfo.uid)
                } else {
                    // android 8.0以下
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", MyApplication.instance.packageName)
                    intent.putExtra("app_uid", MyApplication.instance.applicationInfo.uid)
                }
                webEvent.webActivity?.startActivity(intent)
            } catch (e: Exception) {
                // 出现异常则跳转到应用设置
                e.printStackTrace()
                // The same intent is reused, so the extras set above stay on it alongside
                // "package" when the app details screen opens.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.putExtra("package", MyApplication.instance.packageName)
                webEvent.webActivity?.startActivity(intent)
            }
        }
        return isOpened
    }

    /**
     * 接收web发送的数据，根据eventId执行不同的操作
     * @param webEvent WebEvent
     * @return String
     */
    fun receiveWebData(webEvent: WebEvent): String? {
        // Only appInfo, notificationsEnabled, isWeChatInstalled and isAliPayInstalled return a
        // value. Every other event returns null at once, and its work runs later or through event
        // channels.
        try {
            debugLog("mEventId: ${webEvent.mEventId}, mData=${webEvent.mData},currentThread:+${Thread.currentThread()}")
            when (webEvent.mEventId) {
                "refreshData" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        refreshData(webEvent)
                    }
                }
                "authWx" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        auth(webEvent)
                    }
                }
                "authAli" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        auth(webEvent, 2)
                    }
                }
                "appInfo" -> {
                    return appInfo(webEvent)
                }
                "share" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        share(webEvent)
                    }
                }
                "pay" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        pay(webEvent)
                    }
                }
                "openLoadDialog" -> {
                    // "1" opens and "0" closes the web loading dialog, for whichever observer
                    // listens on "webLoadingDialogSwitch".
                    LiveEventBus.get("webLoadingDialogSwitch", String::class.java).post("1")
                }
                "closeLoadDialog" -> {
                    LiveEventBus.get("webLoadingDialogSwitch", String::class.java).post("0")
                }
                "paySuccessByWeb" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        LiveEventBus.get<String>("paySuccessByWeb").post("paySuccessByWeb")
                    }
                }
                "refreshUserInfo" -> {
                    // Requests fresh user info; the page gets no answer through this call.
                    UserManager.requestUserInfo()
                }
                "notificationsEnabled" -> {
                    // The Boolean is returned as its JSON text.
                    return notificationsEnabled(webEvent).toJsonString()
                }
                "playRewardAd" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        playRewardAd(webEvent)
                    }
                }
                "closeActivity" -> {
                    // 关闭当前页面
                    val topActivity = ActivityManager.currentActivity
                    // The main screen is never closed this way. Any other top activity is
                    // finished, and with no current activity nothing happens.
                    if (topActivity != null && topActivity is MainActivity) {
                        // no op
                    } else {
                        topActivity?.finish()
                    }
                }
                "isShowMainTab" -> isShowMainTab(webEvent)
                "postPointInfo" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        handlePoint(webEvent)
                    }
                }
                "isWeChatInstalled" -> {
                    // Answered synchronously, like the other installed-app check.
                    return WechatUtil.isWeChatInstalled().toJsonString()
                }
                "isAliPayInstalled" -> {
                    return isAliPayInstalled(webEvent).toJsonString()
                }
                "routerPath" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        handleRouter(webEvent)
                    }
                }
                "toast" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        // Shows the data string itself as the toast text.
                        ToastHelper.i(webEvent.mData)
                    }
                }
                else -> {
                    // App 不支持该事件
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        // Unknown ids are reported back with the app version. For example, event
                        // "foo" becomes appNoSupport('foo','<appVersion>'). This happens only when
                        // the event's activity is a WebActivity; otherwise the event is silently
                        // ignored.
                        val js = "appNoSupport('${webEvent.mEventId}','${XBaseConfig.appVersion}')"
                        if (webEvent.webActivity is WebActivity) {
                            (webEvent.webActivity as WebActivity).postH5(js)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously here, such as from appInfo or
            // notificationsEnabled, are caught; they are printed and null is returned.
            e.printStackTrace()
        }
        // Null tells the caller there is no synchronous answer for this event.
        return null
    }

}
