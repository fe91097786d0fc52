/*
 * Each test gets its own AppHost, since JUnit makes a new instance per test. It drives the host
 * like a user through taps, links, back presses, time in the background and broadcasts. Then it
 * checks the activity on top, the texts shown or the screens reported. waitUser appends every
 * screen name that runUntilWaiting reports to screens. toMain is the shared path to the main
 * screen and returns the host for chaining. The backend is shared by the whole run, so a test that
 * edits its data puts it back.
 */
package start

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** S1-S8: the start jobs, from the launcher, a link, the push SDK or the background, as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            // Reading TestBackend.server starts the shared server and sets its properties before
            // any test of this class boots the app.
            server = TestBackend.server
        }

        /** A link opened from outside: RouterActivity reads the route from its url parameter. */
        fun link(route: String) = "fullfun://app/router?url=" + Uri.encode(route)
    }

    private val host = AppHost()
    private val screens = mutableListOf<String>()


    private fun waitUser() = host.runUntilWaiting { screens += it }

    /** The splash stays while the app starts its business over the network, which a busy machine answers late. */
    private fun waitPastSplash() = repeat(5) { if (it == 0 || host.topName == "SplashActivity") waitUser() }

    private fun toMain(): AppHost {
        host.launch()
        waitUser()
        host.tap("同意")
        // Waits once, then up to four more times while SplashActivity is still on top, so a slow
        // start gets at most five waits.
        waitPastSplash()
        assertEquals("MainActivity", host.topName)
        return host
    }

    @Test
    fun s1FirstStartAsksConsentThenShowsMain() {
        host.launch()
        waitUser()
        assertTrue(host.texts().contains("同意"))
        host.tap("同意")
        waitUser()
        assertEquals("MainActivity", host.topName)
    }

    @Test
    fun s1RefusingConsentClosesTheApp() {
        host.launch()
        waitUser()
        host.tap("不同意")
        waitUser()
        host.tap("退出应用")
        waitUser()
        assertNull(host.top)
    }

    @Test
    fun s2LaterStartGoesToMainWithoutDialog() {
        toMain()
        // Clearing keeps only what the second launch reports, so the splash passed on the way into
        // toMain doesn't fail the check below.
        screens.clear()
        host.launch()
        waitUser()
        assertTrue(screens.toString(), screens.none { it.startsWith("SplashActivity+") })
        assertEquals("MainActivity", host.topName)
    }

    @Test
    fun s3MainShowsTheServersTabs() {
        toMain()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("首页", "剧场", "会员", "我的")))
    }

    @Test
    fun s3AnUpdateWithoutAPopupLimitShowsItsDialog() {
        var latest: Any? = null
        server.edit {
            val settings = it.getJSONObject("settings")
            latest = settings["latestVersion"]
            // The changes go to clone() of latestVersion, not to the object saved in latest. The
            // settings entry is then swapped for the changed copy.
            settings["latestVersion"] = settings.getJSONObject("latestVersion").clone().apply {
                remove("totalPopupNums")
                put("versionName", "9.9.9")
                put("popupFrequency", 0)
                put("upgradePopupFlag", 1)
            }
        }
        // The original goes back even when toMain fails. The dialog is already on screen by the
        // time it does.
        try {
            toMain()
        } finally {
            server.edit { it.getJSONObject("settings")["latestVersion"] = latest }
        }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("发现新版本", "立即更新")))
    }

    @Test
    fun s4BackAsksThenExits() {
        toMain().back()
        waitUser()
        assertTrue(host.texts().contains("确定要退出吗？"))
        host.tap("退出")
        waitUser()
        assertNull(host.top)
    }

    @Test
    fun s6DeepLinksOpenPagesAndRefuseOtherSchemes() {
        // An http route is refused, and MainActivity stays on top.
        toMain().open(link("http://127.0.0.1/app/TestActivity"))
        waitUser()
        assertEquals("MainActivity", host.topName)
        // The page url is encoded into the web route, and link() encodes that again. The page is
        // looked for as the data of the last intent in host.external, not as the top screen.
        host.open(link("fullfun://web?url=" + Uri.encode("http://127.0.0.1/page"))).run(2000)
        assertEquals("http://127.0.0.1/page", host.external.last().dataString)
        host.open(link("fullfun://app/TestActivity"))
        waitUser()
        assertEquals("TestActivity", host.topName)
    }

    @Test
    fun s6ColdLinkStartsTheAppThenOpensThePageOverMain() {
        // A link opened before any launch still meets the consent dialog first. Afterwards the
        // linked page is on top, and back reveals MainActivity beneath it.
        host.open(link("fullfun://app/SearchActivity"))
        waitUser()
        host.tap("同意")
        waitPastSplash()
        assertEquals(screens.toString(), "SearchActivity", host.topName)
        host.back()
        waitUser()
        assertEquals("MainActivity", host.topName)
    }

    @Test
    fun s5BackFromAWhileInTheBackgroundShowsSecondSplash() {
        // 1 000 ms away is under the server's 30 000 ms, so the last activity opened on return is
        // MainActivity itself.
        toMain().background().run(1000).foreground()
        waitUser()
        assertEquals("MainActivity", host.opened.last())
        host.background().run(31_000).foreground() // the server's app_second_time_show_ad_time: 30 s
        waitUser()
        // After 31 000 ms, SecondSplashAdActivity is opened on return. Yet MainActivity is on top
        // once the app waits again.
        assertEquals("SecondSplashAdActivity", host.opened.last())
        assertEquals("MainActivity", host.topName)
    }

    @Test
    fun s7BackgroundNotificationOpensTheLastDrama() {
        toMain().tap("长安小医女")
        waitUser()
        host.background().run(3000)
        // Robolectric's shadow lists the posted notifications. single() also asserts there is
        // exactly one, and android.title is Notification's title extra.
        val notes = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals("长安小医女", notes.single().extras.getCharSequence("android.title")?.toString())
        // The shadow gives back the Intent the PendingIntent wraps, and it is started as a tap on
        // the notification would.
        host.start(shadowOf(notes.single().contentIntent).savedIntent)
        waitUser()
        assertEquals("DramaDetailActivity", host.topName)
        assertTrue(host.texts().toString(), "长安小医女" in host.texts())
    }

    @Test
    fun s8PushClickOpensItsLink() {
        toMain().tap("我的")
        waitUser()
        // A pass_through message sent only to the app's own package. Its JSON content carries the
        // link expected to open TestActivity.
        host.app.sendBroadcast(Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(host.app.packageName)
            .putExtra("type", "pass_through").putExtra("content", "{\"url\":\"fullfun://app/TestActivity\"}"))
        waitUser()
        assertEquals("TestActivity", host.topName)
    }
}
