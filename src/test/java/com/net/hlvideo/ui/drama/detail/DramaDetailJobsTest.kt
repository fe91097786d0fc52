/*
 * Opens the drama detail page by link after launch and the agreement, optionally logging in first,
 * then steps the host clock to check playback, unlocks and ads against the shared backend. playing
 * reads the global Jzvd.CURRENT_JZVD state, and pick opens the episode selector and taps a number.
 * page finds the URL last loaded into a WebView in any of the host's windows. Tests that edit the
 * server's JSON restore it in finally blocks, so other tests see the defaults.
 */
package com.net.hlvideo.ui.drama.detail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import cn.jzvd.Jzvd
import com.alibaba.fastjson.JSONObject
import com.cyvozo.dialog.web.XThemeWebDialog
import com.net.common.ad.AdManager
import com.net.common.network.Request
import com.net.common.room.RoomDb
import com.zl.hlvideo.redbean.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/**
 * D1-D8: a drama opened by link (sourceType API: a drama of the catalogue the server hands out at
 * start), its episode list, watch record, the three unlock ways, pause/back and the page's extras.
 * Each test is a fresh install, hence a fresh guest on the server.
 */
@RunWith(RobolectricTestRunner::class)
class DramaDetailJobsTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            server = TestBackend.server
        }
    }

    private val host = AppHost()

    private fun openDrama(id: String, phone: String? = null): AppHost {
        host.launch().runUntilWaiting()
        host.tap("同意").runUntilWaiting()
        // Logging in comes after the agreement and before the link, so the detail page loads as
        // that user.
        if (phone != null) login(phone)
        return open("fullfun://app/DramaDetailActivity?dramaId=$id&sourceType=API")
    }

    private fun open(route: String) = host.open(link(route)).runUntilWaiting()

    private fun login(phone: String) {
        open("fullfun://app/LoginActivity")
        host.top!!.findViewById<EditText>(R.id.e).setText(phone)
        host.tap("获取验证码").run(2000)
        host.top!!.findViewById<EditText>(R.id.d).setText(server.lastSms(phone))
        host.top!!.findViewById<View>(R.id.h).performClick()
        host.tap("登录").runUntilWaiting()
    }

    private fun pick(episode: Int) {
        host.tap("选集").run(1000)
        host.tap("$episode").runUntilWaiting()
    }

    /**
     * Whichever Jzvd player is current counts; with none, this is false.
     */
    private val playing get() = Jzvd.CURRENT_JZVD?.state == Jzvd.STATE_PLAYING

    private fun shows(vararg texts: String) = assertTrue(host.texts().toString(), host.texts().containsAll(texts.toList()))

    /** The address of the page shown in a web view on screen. */
    private fun page(): String? {
        // Depth-first search through view groups for the first WebView.
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        // Every window is searched, so a page shown inside a dialog is found too.
        return host.windows().firstNotNullOfOrNull { web(it) }?.let { shadowOf(it).lastLoadedUrl }
    }

    @Test
    fun d1AnEmptyIdIsRefused() {
        // An id of "0" counts as empty: the page toasts 短剧id为空 and does not stay on top.
        openDrama("0")
        assertEquals("短剧id为空", ShadowToast.getTextOfLatestToast())
        assertNotEquals("DramaDetailActivity", host.topName)
    }

    @Test
    fun d1d2TheLinkPlaysTheFirstEpisodeAndAPickedOnePlays() {
        openDrama("2001")
        shows("长安小医女", "共15集", "第1集")
        assertTrue(playing)
        host.tap("选集").run(1000)
        // The selector lists episodes 1 to 15.
        shows("1", "15")
        host.tap("2").runUntilWaiting()
        shows("第2集")
        assertTrue(playing)
    }

    @Test
    fun d3AWatchedEpisodeIsRecordedAndReported() {
        openDrama("2004")
        // 82 seconds of play carry the page to episode 2. The Room row for 2004 under CSJ then
        // holds index 2 and overWatchIndex "1".
        host.run(82_000)
        shows("第2集")
        val row = runBlocking { withContext(Dispatchers.IO) { RoomDb.mDramaDao.getDramaById("2004", "CSJ") } }!!
        assertEquals(2, row.index)
        assertEquals("1", row.overWatchIndex)
        // the server's record of the watch, which the home page's recent card shows
        val recent = runBlocking { Request.getRecentlyBrowserDrama()() }.data!!
        assertEquals(listOf("2004", "2"), listOf(recent.videoId.toString(), recent.videoCurrentEpisode))
    }

    @Test
    fun d4ALockedEpisodePlaysAfterTheRewardAd() {
        openDrama("3001")
        // Episode 4 of 3001 is locked for a guest, so the unlock dialog shows and playback holds.
        pick(4)
        shows("解锁剧集", "看广告解锁")
        assertFalse(playing)
        host.tap("看广告解锁").runUntilWaiting()
        shows("广告 ad_reward_unlock")
        host.tap("关闭").runUntilWaiting()
        shows("解锁成功", "继续观看")
        host.tap("继续观看").runUntilWaiting()
        shows("第4集")
        // No 加载中 text may remain once the unlocked episode plays.
        assertFalse(host.texts().toString(), host.texts().any { it.startsWith("加载中") })
        assertTrue(playing)
    }

    @Test
    fun d5CoinsUnlockUntilTheyRunOutThenTheRechargePage() {
        openDrama("2002", phone = "13800000051")
        pick(3)
        // The logged-in user starts with 50 coins.
        shows("解锁第3集", "余额：50金币")
        host.tap("确认解锁").runUntilWaiting()
        shows("第3集")
        assertTrue(playing)
        pick(4) // bought on its own: auto unlock was left ticked
        assertTrue(playing)
        pick(5) // 10 coins left: the server answers 30002
        assertFalse(playing)
        // Two unlocked episodes leave 10 of the 50 coins. The 30002 answer for episode 5 opens the
        // recharge page instead of playing.
        assertTrue(page(), page()!!.startsWith(server.baseUrl() + "h5/recharge"))
    }

    @Test
    fun d5WithoutCoinsTheRechargePageOpens() {
        // A guest on 3002 has no coins, so episode 3 goes straight to recharge.
        openDrama("3002")
        pick(3)
        assertFalse(playing)
        assertTrue(page(), page()!!.startsWith(server.baseUrl() + "h5/recharge"))
    }

    @Test
    fun d6AMemberEpisodeOpensTheMemberPageAndStaysLocked() {
        openDrama("3004")
        assertEquals(View.GONE, host.top!!.findViewById<View>(R.id.imgVip).visibility)
        pick(4)
        host.tap("开通会员").runUntilWaiting()
        assertTrue(page(), page()!!.startsWith(server.baseUrl() + "h5/member"))
        // Opening the member page does not unlock the episode; it stays paused.
        assertFalse(playing)
    }

    @Test
    fun d7PauseShowsAnAdBackOffersTheUnlockThenCloses() {
        AdManager.detainmentDialogShow = true // once per app process
        openDrama("2003")
        // Clicking the start button during play pauses, and the ad_insert_pause ad follows.
        Jzvd.CURRENT_JZVD.startButton.performClick()
        host.run(1000)
        assertFalse(playing)
        shows("广告 ad_insert_pause")
        host.tap("关闭").runUntilWaiting()
        // Back during play offers the unlock dialog once. Closing it with ivClose and pressing
        // back again leaves the page.
        host.back().runUntilWaiting()
        shows("解锁剧集", "看广告解锁")
        host.windows().last().findViewById<View>(R.id.ivClose).performClick()
        host.runUntilWaiting()
        host.back().runUntilWaiting()
        assertEquals("MainActivity", host.topName)
    }

    @Test
    fun d7TheServersDialogShowsAndLeavingShowsTheClosePageAd() {
        // A server dialog for videoDetailsPage at init that opens the member page; it is added to
        // the server's list and removed in finally.
        val dialog = JSONObject(mapOf("pageCode" to "videoDetailsPage", "positionCode" to "init", "type" to "custom",
            "uniquenessCode" to "detail-vip", "frequency" to 1, "keepPopupFlag" to 0, "latterDialogHandle" to 1, "page" to "member"))
        server.edit { it.getJSONObject("settings")["closePagePlayFlag"] = "1"; it.getJSONArray("dialogs").add(dialog) }
        try {
            AdManager.detainmentDialogShow = false // the retention dialog was shown already
            openDrama("2001")
            assertTrue(page(), page()!!.startsWith(server.baseUrl() + "h5/member"))
            (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<XThemeWebDialog>().single().dismissDialog()
            // Dismissing the single web dialog lets playback resume.
            host.runUntilWaiting()
            assertTrue(playing)
            host.back().runUntilWaiting()
            // With closePagePlayFlag "1", leaving the page shows ad_insert_close before
            // MainActivity returns.
            shows("广告 ad_insert_close")
            host.tap("关闭").runUntilWaiting()
            assertEquals("MainActivity", host.topName)
        } finally {
            server.edit { it.getJSONObject("settings")["closePagePlayFlag"] = "0"; it.getJSONArray("dialogs").remove(dialog) }
        }
    }

    @Test
    fun d8FavouriteIsKeptByTheServerAndTheBannerComesAndGoes() {
        openDrama("2001")
        // The page is reopened after the tap, so the filled icon must come from the server's saved
        // state.
        host.top!!.findViewById<View>(R.id.imgFavorite).performClick()
        host.run(2000)
        open("fullfun://app/DramaDetailActivity?dramaId=2001&sourceType=API")
        val icon = host.top!!.findViewById<android.widget.ImageView>(R.id.imgFavorite).drawable
        assertEquals(R.drawable.haolu_ic_zj_like, shadowOf(icon).createdFromResId)
        // Banner timeline on the page's clock: shown at 30 s, gone by 60 s, back by 122 s.
        host.run(30_000)
        shows("广告 ad_banner_play")
        host.run(30_000)
        assertFalse("广告 ad_banner_play" in host.texts())
        host.run(62_000)
        shows("广告 ad_banner_play")
    }
}
