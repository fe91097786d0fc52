package com.net.hlvideo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import start.TestBackend
import start.AppHost

/** H1, H2, H5: the home tab, its list pages and search, as a user meets them. */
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
}
