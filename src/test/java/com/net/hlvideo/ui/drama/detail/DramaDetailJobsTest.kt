package com.net.hlvideo.ui.drama.detail

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import start.TestBackend
import start.AppHost

/** D1-D2: a drama opened by link, a bad id refused, an episode picked from the 选集 dialog. */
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


    private fun openDrama(id: String): AppHost {
        host.launch().runUntilWaiting()
        host.tap("同意").runUntilWaiting()
        val route = "fullfun://app/DramaDetailActivity?dramaId=$id&sourceType=API"
        return host.open("fullfun://app/router?url=" + Uri.encode(route)).runUntilWaiting()
    }

    @Test
    fun d1AnEmptyIdIsRefused() {
        openDrama("0")
        assertEquals("短剧id为空", ShadowToast.getTextOfLatestToast())
        assertNotEquals("DramaDetailActivity", host.topName)
    }

}
