package com.net.hlvideo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import start.TestBackend
import start.AppHost
import start.StartJobsTest.Companion.link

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

    @Before
    fun built() = assumeTrue("until MyApplication is in the build", host.app.javaClass.name == "com.net.common.MyApplication")

    private fun toMain() {
        host.launch().runUntilWaiting()
        host.tap("同意").runUntilWaiting()
        assertEquals("MainActivity", host.topName)
    }

    @Test
    fun h1HomeShowsCategoriesAndItsSearchBarOpensSearch() {
        toMain()
        assertTrue(host.texts().containsAll(listOf("推荐", "都市", "古装")))
        host.tap("搜索你想看的短剧").runUntilWaiting()
        assertEquals("SearchActivity", host.topName)
    }

    @Test
    fun h2HomeListTapOpensDramaDetail() {
        toMain()
        host.tap("归来的掌门").runUntilWaiting()
        assertEquals("DramaDetailActivity", host.topName)
    }

    @Test
    fun h5SearchRefusesEmptyQueryThenFindsByHotWord() {
        host.open(link("fullfun://app/SearchActivity")).runUntilWaiting()
        assertEquals("SearchActivity", host.topName)
        assertTrue(host.texts().contains("千金的账本"))
        host.tap("搜索").runUntilWaiting()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        host.tap("掌门").runUntilWaiting()
        assertTrue(host.texts().contains("归来的掌门"))
        assertFalse(host.texts().contains("千金的账本"))
        host.tap("归来的掌门").runUntilWaiting()
        assertEquals("DramaDetailActivity", host.topName)
    }
}
