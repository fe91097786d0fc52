package com.xy

import android.app.Activity
import com.alibaba.fastjson.TypeReference
import com.sun.net.httpserver.HttpServer
import com.xy.common.base.XBaseConfig
import com.xy.common.dataStore.CacheStore
import com.xy.common.dataStore.DataStoreTools
import com.xy.network.XResponse
import com.xy.network.XResponseThrowable
import com.xy.network.ext.request
import com.xy.trackInstall.TrackInstallManager
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.lifecycle.ActivityStateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class XyFrameworkTest {
    private val app = RuntimeEnvironment.getApplication()

    class Prefs {
        var agreed: Boolean by DataStoreTools.MMKVCommonProperty(false, null, "TestCommon")
        var tabs: List<String> by DataStoreTools.MMKVJsonProperty(object : TypeReference<List<String>>() {}, emptyList(), null, "TestJson")
    }

    @Before
    fun setUp() {
        CacheStore.init(app)
    }

    @Test
    fun dataStoreDelegatesKeepValuesForANewInstance() {
        Prefs().apply { agreed = true; tabs = listOf("home", "mine") }
        val again = Prefs()
        assertTrue(again.agreed)
        assertEquals(listOf("home", "mine"), again.tabs)
    }

    @Test
    fun activityManagerReportsForegroundAndBackground() {
        ActivityManager.init(app)
        val states = mutableListOf<ActivityStateType>()
        ActivityManager.observeForever { states.add(it) }
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(ActivityManager.isApplicationInForeground())
        assertEquals(controller.get(), ActivityManager.currentActivity)
        controller.pause().stop()
        assertEquals(listOf(ActivityStateType.FOREGROUND, ActivityStateType.BACKGROUND), states)
        assertTrue(!ActivityManager.isApplicationInForeground())
    }

    @Test
    fun requestDeliversSuccessAndError() {
        val ok: suspend () -> XResponse<String> = { XResponse<String>().apply { code = 1; data = "drama" } }
        val refused: suspend () -> XResponse<String> = { XResponse<String>().apply { code = 655; message = "other device" } }
        var data: String? = null
        var failure: XResponseThrowable? = null
        ok.request { data = it }
        refused.request(error = { failure = it }) { data = "wrong" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("drama", data)
        assertEquals(655, failure?.code)
    }

    @Test
    fun installTrackingPostsOnce() {
        val hits = AtomicInteger()
        var query: String? = null
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/track_install") { exchange ->
                hits.incrementAndGet()
                query = exchange.requestURI.query
                val body = "{\"code\":0}".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            System.setProperty("xy.host.tracking.example", "http://127.0.0.1:${server.address.port}")
            XBaseConfig.initBaseData(app)
            XBaseConfig.appKey = "key-1"
            val done = CountDownLatch(1)
            repeat(2) { TrackInstallManager.postTrackInstall(time = 5000L, success = { _, _ -> done.countDown() }) }
            assertTrue(done.await(10, TimeUnit.SECONDS))
            assertEquals(1, hits.get())
            assertTrue(query!!.contains("app_key=key-1"))
        } finally {
            server.stop(0)
        }
    }
}
