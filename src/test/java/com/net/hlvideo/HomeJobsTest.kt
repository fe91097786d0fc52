/*
 * Walks the home area as a user would: launch, accept the agreement, then tap texts on the main
 * screen against the shared backend. Each test checks which activity ends on top and, when a
 * detail page opens, the string extras its intent carries. h4 edits the server config before
 * starting and clears DataStoreManager's cached config so the app reads the edit. h5 relies on
 * search history surviving from one SearchActivity to the next.
 */
package com.net.hlvideo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.FragmentActivity
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.drama.widget.DramaWidgetFragment
import com.net.hlvideo.ui.vip.SuperVipDramaFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import start.TestBackend
import start.AppHost

/** H1-H5: the home tab, its list pages, the VIP and drama-list tabs and search, as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            server = TestBackend.server
        }
    }

    private val host = AppHost()


    private fun toMain() {
        host.launch().runUntilWaiting()
        host.tap("同意").runUntilWaiting()
        assertEquals("MainActivity", host.topName)
    }

    @Test
    fun h1HomeShowsCategoriesAndItsSearchBarOpensSearch() {
        toMain()
        assertTrue(host.texts().containsAll(listOf("推荐", "都市", "古装")))
        // the search box shows the server's hints in turn
        host.tap(listOf("搜索你想看的短剧", "热播：重启人生", "新剧：长安小医女").first { it in host.texts() }).runUntilWaiting()
        assertEquals("SearchActivity", host.topName)
    }

    @Test
    fun h2HomeListTapOpensDramaDetail() {
        toMain()
        host.tap("夜班司机").runUntilWaiting()
        assertEquals("DramaDetailActivity", host.topName)
    }

    @Test
    fun h3VipTabShowsTheServersPageAndOpensDetail() {
        toMain()
        host.tap("会员").runUntilWaiting()
        // the page config names CSJ and "古装": the grid autoplays its first card in the app's own player
        val vip = (host.top as FragmentActivity).supportFragmentManager.fragments.first { it is SuperVipDramaFragment }
        assertTrue(vip.childFragmentManager.fragments.any { it is DramaWidgetFragment })
        host.tap("将军的替身").runUntilWaiting()
        assertEquals("DramaDetailActivity", host.topName)
        val extras = host.top!!.intent
        // The detail page receives its values as strings: drama 2002, source CSJ and
        // exposedTypeFrom 14.
        assertEquals(listOf("2002", "CSJ", "14"), listOf("dramaId", "sourceType", "exposedTypeFrom").map { extras.getStringExtra(it) })
    }

    @Test
    fun h4DramaListTabPlaysTheFeedPausesAndGoesToTheNextEpisode() {
        server.edit { it.getJSONObject("config")["video_suspend_show_ad_type"] = "1" } // the pause dialog, not an interstitial
        DataStoreManager.mSysConfigBean = null // parsed once per process: this start is a fresh one
        // finally restores the config even if startup fails, so later tests against the same
        // server see "0".
        try {
            toMain()
        } finally {
            server.edit { it.getJSONObject("config")["video_suspend_show_ad_type"] = "0" }
        }
        host.tap("剧场").runUntilWaiting()
        // The feed card's text carries title, episode and state, so 播放中 changing to 已暂停 is how the
        // pause is seen.
        assertTrue(host.texts().containsAll(listOf("长安小医女 第1集 播放中", "共15集")))
        host.tap("长安小医女 第1集 播放中").runUntilWaiting()
        // the pause dialog over the paused feed, with its feed ad; "继续观看" plays on
        assertTrue(host.texts().containsAll(listOf("长安小医女 第1集 已暂停", "广告 ad_feed_pause")))
        host.tap("继续观看").runUntilWaiting()
        assertTrue(host.texts().contains("长安小医女 第1集 播放中"))
        host.tap("下一集").runUntilWaiting()
        assertEquals("DramaDetailActivity", host.topName)
        // 下一集 from episode 1 opens the detail page at dramaIndex 2 of drama 2001.
        assertEquals(listOf("2001", "2"), listOf("dramaId", "dramaIndex").map { host.top!!.intent.getStringExtra(it) })
        // Cleared again so the next start re-reads the restored config.
        DataStoreManager.mSysConfigBean = null
    }

    /**
     * Like h1, taps whichever search hint the box shows at that moment.
     */
    private fun openSearch() {
        host.tap(listOf("搜索你想看的短剧", "热播：重启人生", "新剧：长安小医女").first { it in host.texts() }).runUntilWaiting()
        assertEquals("SearchActivity", host.topName)
    }

    @Test
    fun h5SearchFindsByHotWordKeepsHistoryAndRefusesAnEmptyQuery() {
        toMain()
        openSearch()
        // the server's hot words and recommendations; a hot word searches the server
        assertTrue(host.texts().containsAll(listOf("重生", "掌门", "隔壁的甜点师")))
        host.tap("掌门").runUntilWaiting()
        // Results replace the recommendations: the match shows and 隔壁的甜点师 is gone.
        assertTrue("归来的掌门" in host.texts() && "隔壁的甜点师" !in host.texts())
        host.back().runUntilWaiting()
        openSearch()
        assertTrue(host.texts().containsAll(listOf("搜索历史", "掌门")))
        // Tapping 搜索 with an empty box gives a toast instead of a search.
        host.tap("搜索").run(500)
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        host.tap("掌门").runUntilWaiting() // the history row
        host.tap("归来的掌门").runUntilWaiting()
        assertEquals("DramaDetailActivity", host.topName)
        // 归来的掌门 comes from the KS source with id 1001.
        assertEquals(listOf("1001", "KS"), listOf("dramaId", "sourceType").map { host.top!!.intent.getStringExtra(it) })
    }
}
