/*
 * Drives the app end to end through AppHost against the shared test backend: launch, accept the
 * agreement dialog, open screens by link and tap visible texts. loginPage and login enter a phone,
 * take the SMS code from the server's record and submit it, leaving UserManager holding that user.
 * webPage opens WebActivity on the server's member page and returns a function that calls the
 * page's XYBridge.postMessage by reflection, so a test can speak as the page. js reads the script
 * the app last evaluated back into that WebView, which is how each bridge reply is checked.
 */
package com.net.common.ui

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.manager.DataStoreManager
import com.net.common.manager.PermissionManager
import com.net.common.manager.UserManager
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xy.xframework.lifecycle.ActivityManager
import com.zl.hlvideo.redbean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import start.TestBackend
import start.AppHost
import start.StartJobsTest.Companion.link

/** M1 mine tab, M2 SMS login, M3 settings, M4 web pages, M5 pay / sign-in / share, M8 permissions, reached from the main screen. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    companion object {
        /**
         * Set once per class, so every test reads SMS codes and the base URL from the same server.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            server = TestBackend.server
        }
    }

    /**
     * JUnit makes a new instance per test method, so each test gets its own AppHost.
     */
    private val host = AppHost()
    private val phone = "13800000012"


    private fun open(route: String) = host.open(link(route)).runUntilWaiting()

    private fun loginPage(): AppHost {
        // Every start shows the agreement dialog first; the main screen is only reachable after
        // 同意.
        host.launch().runUntilWaiting().tap("同意").runUntilWaiting()
        open("fullfun://app/LoginActivity")
        assertEquals("LoginActivity", host.topName)
        host.top!!.findViewById<EditText>(R.id.e).setText(phone)
        return host
    }

    private fun login() {
        // The two seconds of running let the code request complete, so server.lastSms has the code
        // when it is read next.
        loginPage().tap("获取验证码").run(2000)
        host.top!!.findViewById<EditText>(R.id.d).setText(server.lastSms(phone))
        host.top!!.findViewById<View>(R.id.h).performClick()
        host.tap("登录").runUntilWaiting()
    }

    @Test
    fun m1MineTabListsTheServersRowsAndOpensSettings() {
        host.launch().runUntilWaiting().tap("同意").runUntilWaiting().tap("我的").runUntilWaiting()
        // The ad_insert_mine ad covers the tab first and is closed with 关闭 before the settings
        // rows are checked.
        assertTrue(host.texts().toString(), host.texts().contains("广告 ad_insert_mine"))
        host.tap("关闭").runUntilWaiting()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("清除缓存", "检查更新", "个性化推荐", "广告 ad_feed_mine")))
        host.tap("设置").runUntilWaiting()
        assertEquals("SettingActivity", host.topName)
    }

    @Test
    fun m2SmsCodeFromTheServerLogsIn() {
        login()
        assertEquals("MainActivity", host.topName)
        assertTrue(UserManager.isUserBindAccount())
    }

    @Test
    fun m2UntickedAgreementAsksBeforeLogin() {
        // Only the code field is filled before 登录; unlike login(), the agreement is left unticked.
        loginPage().top!!.findViewById<EditText>(R.id.d).setText("123456")
        host.tap("登录").run(1000)
        assertTrue(host.texts().toString(), host.texts().contains("登录前请阅读并同意《用户协议》与《隐私政策》"))
    }

    @Test
    fun m3SettingsSaveSwitchesOnTheServerClearTheCacheAndDeleteTheAccount() {
        login()
        // A 2048-byte file makes the cache size non-zero, so the later 0K text shows that clearing
        // happened.
        java.io.File(host.app.cacheDir, "page.bin").writeBytes(ByteArray(2048))
        open("fullfun://app/SettingActivity")
        host.tap("新消息通知").run(2000)
        // Clearing the local flag and refetching makes the assertion read what the server stored
        // after the switch was tapped.
        UserManager.userInfo.messageNotifyFlag = null
        UserManager.requestUserInfo()
        host.run(2000)
        assertEquals(0, UserManager.userInfo.messageNotifyFlag)
        assertFalse(host.texts().contains("0K"))
        host.tap("清除缓存").runUntilWaiting().tap("清除").run(2000)
        assertTrue(host.texts().toString(), host.texts().contains("0K"))
        host.tap("自动续费管理").runUntilWaiting()
        assertEquals("WebActivity", host.topName)
        host.back().runUntilWaiting().tap("注销账号").runUntilWaiting().tap("确认注销").runUntilWaiting()
        host.back().runUntilWaiting() // the main page, stopped beneath the settings, shows it
        assertTrue(host.texts().toString(), host.texts().contains("设备已注销"))
        host.tap("退出APP").runUntilWaiting()
        assertEquals(null, host.top)
    }

    @Test
    fun m4WebActivityLoadsThePageWithItsExtraAndCommonParameters() {
        host.launch().runUntilWaiting().tap("同意").runUntilWaiting()
        // The link's extend_param arrives renamed: for page P and x1 the loaded URL begins
        // P?extendParam=x1&uaUserId=, followed later by &uaToken=.
        val page = server.baseUrl() + "h5/member"
        open("fullfun://app/WebActivity?url=" + Uri.encode(page) + "&extend_param=x1")
        val url = shadowOf(web()).lastLoadedUrl
        assertTrue(url, url.startsWith("$page?extendParam=x1&uaUserId=") && url.contains("&uaToken="))
    }

    /** The WebView of the page on top, and its bridge as the page calls it: window.XYBridge.postMessage(id, data). */
    private fun web(v: View = host.top!!.window.decorView): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }

    private fun webPage(): (String, String?) -> String? {
        host.launch().runUntilWaiting().tap("同意").runUntilWaiting()
        open("fullfun://app/WebActivity?url=" + Uri.encode(server.baseUrl() + "h5/member"))
        val bridge = shadowOf(web()).getJavascriptInterface("XYBridge")
        // postMessage is looked up by reflection and made accessible, so the test can call it
        // whatever its visibility, as the page's script would.
        val post = bridge.javaClass.getDeclaredMethod("postMessage", String::class.java, String::class.java).apply { isAccessible = true }
        return { id, data -> post.invoke(bridge, id, data) as String? }
    }

    /**
     * A getter, so each read returns the newest evaluated script, i.e. the latest reply to the
     * page.
     */
    private val js get() = shadowOf(web()).lastEvaluatedJavascript

    @Test
    fun m4EveryBridgeEventAnswersThePage() {
        val post = webPage()
        val info = JSON.parseObject(post("appInfo", null))
        assertEquals(listOf("android", UserManager.userID), listOf(info["platform"], info["uaUserId"]))
        // In this environment neither check finds its app, so both answer the string "false".
        assertEquals(listOf("false", "false"), listOf(post("isWeChatInstalled", null), post("isAliPayInstalled", null)))
        // With notifications disabled, notificationsEnabled answers "false". The posts that follow
        // run together, and their effects are checked after host.run.
        shadowOf(host.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertEquals("false", post("notificationsEnabled", null))
        post("toast", "已领取")
        // An unknown event id is answered by calling appNoSupport with that id in the page.
        post("nope", null)
        host.run(500)
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", host.external.last().action)
        assertEquals("已领取", ShadowToast.getTextOfLatestToast())
        assertTrue(js, js.startsWith("appNoSupport('nope',"))
        // Without a payload, playRewardAd answers adVerifyResult carrying the 获取广告异常 error text.
        post("playRewardAd", null)
        host.run(500)
        assertTrue(js, js.startsWith("adVerifyResult(") && js.contains("获取广告异常"))
        post("openLoadDialog", null)
        host.run(500)
        assertTrue(host.texts().toString(), host.texts().contains("加载中…"))
        post("closeLoadDialog", null)
        host.run(500)
        assertFalse(host.texts().contains("加载中…"))
        val paid = mutableListOf<String>()
        LiveEventBus.get<String>("paySuccessByWeb").observeForever { paid += it }
        post("paySuccessByWeb", null)
        // recommendFlag is set locally to 7, so the 1 asserted below shows refreshUserInfo
        // replaced it from the server.
        UserManager.userInfo.recommendFlag = 7
        post("refreshUserInfo", null)
        // isShowMainTab with "0" hides MainActivity's bottomView, read through ActivityManager
        // because the main activity lies beneath the web page.
        post("isShowMainTab", "0")
        host.run(2000)
        assertEquals(listOf("paySuccessByWeb"), paid)
        assertEquals(1, UserManager.userInfo.recommendFlag)
        assertEquals(View.GONE, ActivityManager.getActivity("MainActivity")!!.findViewById<View>(R.id.bottomView).visibility)
        post("routerPath", "fullfun://app/SettingActivity")
        host.runUntilWaiting()
        assertEquals("SettingActivity", host.topName)
        // A page left stale (its auto-renew row hidden) reads its config from the server again.
        host.top!!.findViewById<View>(R.id.payContainer).visibility = View.GONE
        post("refreshData", null)
        host.run(1000)
        assertTrue(host.texts().contains("自动续费管理"))
        host.back().runUntilWaiting()
        // closeActivity finishes the web page and leaves MainActivity on top.
        post("closeActivity", null)
        host.runUntilWaiting()
        assertEquals("MainActivity", host.topName)
    }

    @Test
    fun m6TheWebPagesRewardAdAnswersItOnceTheAdIsClosed() {
        val post = webPage()
        val page = shadowOf(web())
        // With bizParams the app starts a reward ad. No reply reaches the page while the ad is
        // open, so lastEvaluatedJavascript stays null until 关闭.
        post("playRewardAd", """{"bizParams":"task-7"}""")
        host.runUntilWaiting()
        assertEquals("GMStandInAdActivity", host.topName)
        assertEquals(null, page.lastEvaluatedJavascript)
        host.tap("关闭").runUntilWaiting()
        assertTrue(js, js.startsWith("adVerifyResult(") && js.contains("orderNo"))
    }

    @Test
    fun m5PayAndSignInAnswerUnpaidAndCancelledAShareHandsItsContentOverAndWechatsCodeIsHandedOn() {
        val post = webPage()
        shadowOf(host.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        // A pay request, then a background and foreground round trip with no result, makes the
        // page receive PayCancel carrying tradeNo T1 and 未完成支付.
        post("pay", """{"payType":"2","prePayStr":"${server.baseUrl()}h5/member","outTradeNo":"T1"}""")
        host.run(1000).background().foreground().run(500)
        assertTrue(js, js.startsWith("PayCancel(") && js.contains("\"tradeNo\":\"T1\"") && js.contains("未完成支付"))
        // authWx answers AuthFail and authAli answers AuthCancel when no sign-in result comes
        // back.
        post("authWx", """{"bindType":"1"}""")
        host.run(500)
        assertTrue(js, js.startsWith("AuthFail("))
        post("authAli", """{"bindType":"1","authInfo":"app_id=1"}""")
        host.run(1000)
        assertTrue(js, js.startsWith("AuthCancel("))
        // platformType "1" with shareType "2" is expected to become a WEIXIN_CIRCLE share of the
        // web link; ShareAction.SHARED keeps each share for reading back.
        post("share", """{"platformType":"1","shareType":"2","webUrl":"https://share.example/d1","title":"剧","description":"好看"}""")
        host.run(500)
        val shared = ShareAction.SHARED.last()
        assertEquals(listOf<Any?>(SHARE_MEDIA.WEIXIN_CIRCLE, "https://share.example/d1", "剧", "好看"),
            listOf(shared.platform, shared.media.url, shared.media.title, shared.media.description))
        // WeChat answers a sign-in by opening the app's WXEntryActivity, which hands the code on.
        val codes = mutableListOf<String>()
        LiveEventBus.get<String>("wechatCode").observeForever { codes += it }
        // errCode 0 with a code and the login transaction is a successful sign-in reply; its
        // bundle is sent to WXEntryActivity as WeChat would send it.
        val answer = SendAuth.Resp().apply { errCode = 0; code = "wx-code-1"; transaction = "login" }
        MMessageActV2.send(host.app, MMessageActV2.Args().apply {
            targetPkgName = host.app.packageName
            targetClassName = "com.net.fullfun.wxapi.WXEntryActivity"
            content = "weixin://sendresp"
            bundle = Bundle().also { answer.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        host.run(500)
        assertEquals(listOf("wx-code-1"), codes)
        // Handing the code on leaves the web page on top.
        assertEquals("WebActivity", host.topName)
    }

    @Test
    fun m8PermissionIsExplainedRequestedAndAskedAgainWhenRefused() {
        host.launch().runUntilWaiting().tap("同意").runUntilWaiting()
        val main = host.top as FragmentActivity
        val answers = mutableListOf<Boolean?>()
        // The explanation dialog names the feature first; answers collects each answer the
        // callback receives.
        PermissionManager.requirePermission(main, "美颜设置") { answers += it }
        host.run(500)
        assertTrue(host.texts().toString(), host.texts().contains("为了美颜设置，需要获取您的相机权限"))
        // The system's permission screen answers the request it was started with.
        fun answer(result: Int) {
            // The request leaves the app as an external intent whose names extra must list CAMERA
            // alone.
            val ask = host.external.last()
            val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
            assertEquals(listOf(Manifest.permission.CAMERA), ask.getStringArrayExtra(names)!!.toList())
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
            // The system screen is not shown here, so its result is fed back to the activity with
            // one result per requested name, as that screen would return it.
            shadowOf(main).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra(names, ask.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
            host.run(500)
        }
        // After a denial the app shows 相机权限未开启 and asks again through 允许. The callback receives
        // only the final true, so answers holds a single item.
        host.tap("允许").run(500)
        answer(PackageManager.PERMISSION_DENIED)
        assertTrue(host.texts().toString(), host.texts().contains("相机权限未开启，相关功能无法使用"))
        host.tap("允许").run(500)
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf<Boolean?>(true), answers)
    }
}
