package com.net.common.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import com.net.common.manager.UserManager
import com.zl.hlvideo.redbean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import start.TestBackend
import start.AppHost

/** M1 mine tab, M2 SMS login and M3 settings, opened by link from the main screen as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            server = TestBackend.server
        }
    }

    private val host = AppHost()
    private val phone = "13800000012"


    private fun open(route: String) = host.open("fullfun://app/router?url=" + Uri.encode(route)).runUntilWaiting()

    private fun loginPage(): AppHost {
        host.launch().runUntilWaiting().tap("同意").runUntilWaiting()
        open("fullfun://app/LoginActivity")
        assertEquals("LoginActivity", host.topName)
        host.top!!.findViewById<EditText>(R.id.e).setText(phone)
        return host
    }

    private fun login() {
        loginPage().tap("获取验证码").run(2000)
        host.top!!.findViewById<EditText>(R.id.d).setText(server.lastSms(phone))
        host.top!!.findViewById<View>(R.id.h).performClick()
        host.tap("登录").runUntilWaiting()
    }

    @Test
    fun m1MineTabListsTheServersRowsAndOpensSettings() {
        host.launch().runUntilWaiting().tap("同意").runUntilWaiting().tap("我的").runUntilWaiting()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("清除缓存", "检查更新", "个性化推荐")))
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
        loginPage().top!!.findViewById<EditText>(R.id.d).setText("123456")
        host.tap("登录").run(1000)
        assertTrue(host.texts().toString(), host.texts().contains("登录前请阅读并同意《用户协议》与《隐私政策》"))
    }

    @Test
    fun m4WebActivityLoadsThePageWithItsExtraAndCommonParameters() {
        host.launch().runUntilWaiting().tap("同意").runUntilWaiting()
        val page = server.baseUrl() + "h5/member"
        open("fullfun://app/WebActivity?url=" + Uri.encode(page) + "&extend_param=x1")
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val url = shadowOf(web(host.top!!.window.decorView)).lastLoadedUrl
        assertTrue(url, url.startsWith("$page?extendParam=x1&uaUserId=") && url.contains("&uaToken="))
    }
}
