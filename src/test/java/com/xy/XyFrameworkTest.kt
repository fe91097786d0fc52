/*
 * Exercises the shared framework under Robolectric, one concern per test: preference delegates,
 * foreground tracking, the request extension, install tracking against a local HTTP server, AB
 * data from the shared backend, and push link delivery. setUp initialises CacheStore before every
 * test, so the delegate-backed Prefs class can reach its stores. Tests that touch the network wait
 * on a CountDownLatch bounded at ten seconds. Results posted to the main thread are only seen
 * after its looper is idled.
 */
package com.xy

import android.app.Activity
import com.alibaba.fastjson.TypeReference
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xy.awake.rcdc.click.AfterClickUrlListener
import com.xy.awake.recall.consts.KeyConst
import com.xy.push.XYPushSDK
import com.xy.push.consts.SDK_TYPE
import com.xy.push.interfaces.OnRegisterListener
import com.xy.push.xiaomi.MiPushMessageReceiver
import com.xy.trackInstall.ABTestManager
import com.xy.common.base.XBaseConfig
import com.xy.common.dataStore.CacheStore
import com.xy.common.dataStore.DataStoreTools
import com.xy.network.XResponse
import com.xy.network.XResponseThrowable
import com.xy.network.ext.request
import com.xy.trackInstall.TrackInstallManager
import com.xy.trackInstall.postTrackInstallCache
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
import start.TestBackend
import android.os.Looper
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class XyFrameworkTest {
    private val app = RuntimeEnvironment.getApplication()

    class Prefs {
        // Both delegates keep their value in the store under the given key rather than in the
        // instance, which is why a second Prefs reads what the first one wrote.
        var agreed: Boolean by DataStoreTools.MMKVCommonProperty(false, null, "TestCommon")
        // The anonymous TypeReference subclass carries the List<String> type past erasure, so the
        // JSON is read back as a list of strings.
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
        // The observer records each state in arrival order. setup() takes the activity through
        // create, start and resume, and pause().stop() then sends the app to the background, so
        // exactly two entries are expected.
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
        // Code 1 is the success case here. The second block's code 655 must go to the error lambda
        // instead, so data keeps "drama" rather than becoming "wrong".
        val ok: suspend () -> XResponse<String> = { XResponse<String>().apply { code = 1; data = "drama" } }
        val refused: suspend () -> XResponse<String> = { XResponse<String>().apply { code = 655; message = "other device" } }
        var data: String? = null
        var failure: XResponseThrowable? = null
        ok.request { data = it }
        refused.request(error = { failure = it }) { data = "wrong" }
        // Idling the main looper runs anything request queued there, so both callbacks have fired
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("drama", data)
        assertEquals(655, failure?.code)
    }

    /** A server on 127.0.0.1 answering [body] on [path], standing for the placeholder [host]. */
    private fun serve(host: String, path: String, body: String, onHit: (HttpExchange) -> Unit): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext(path) { exchange ->
                onHit(exchange)
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
            // The property is written and initBaseData rerun only after start(), because the port
            // is not known before the bind.
            System.setProperty("xy.host.$host", "http://127.0.0.1:${address.port}")
            XBaseConfig.initBaseData(app)
        }

    @Test
    fun installTrackingPostsOnce() {
        val hits = AtomicInteger()
        var query: String? = null
        val server = serve("tracking.example", "/track_install", "{\"code\":0}") {
            hits.incrementAndGet()
            query = it.requestURI.query
        }
        try {
            XBaseConfig.appKey = "key-1"
            // the once-only mark lives in the framework's store, which stays open from earlier app boots
            postTrackInstallCache().removeValueForKey("InstallUploadedFix")
            val done = CountDownLatch(1)
            // Two posts go out back to back while the latch opens on the first success. The server
            // must then have seen exactly one hit, and its query must carry the app key set above.
            repeat(2) { TrackInstallManager.postTrackInstall(time = 5000L, success = { _, _ -> done.countDown() }) }
            assertTrue(done.await(10, TimeUnit.SECONDS))
            assertEquals(1, hits.get())
            assertTrue(query!!.contains("app_key=key-1"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun abTestAnswerIsKeptAndRead() {
        // the AB service keeps the address it was first built with: the run's one backend
        TestBackend.server
        val done = CountDownLatch(1)
        // The callback only counts the latch down; the parsed experiments are read afterwards from
        // ABTestManager.
        ABTestManager.requestAbTestData("2020-01-01 10:00:00", "42", 5000L) { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        val groups = ABTestManager.adExpList.sortedBy { it.expKey }
        assertEquals(listOf("ad_exp_feed", "ad_exp_reward"), groups.map { it.expKey })
        // abExp must hold the same pairs as adExpList, written as expKey-groupId in key order and
        // joined by commas. With group ids 3 and 5 it would read ad_exp_feed-3,ad_exp_reward-5.
        assertEquals(groups.joinToString(",") { "${it.expKey}-${it.groupId}" }, XBaseConfig.abExp)
    }

    @Test
    fun pushLinkReachesTheClickListenerOnce() {
        val urls = mutableListOf<String>()
        XYPushSDK.initSdk(app, KeyConst(), object : OnRegisterListener {
            override fun onRegister(sdkType: SDK_TYPE, token: String) {}
        })
        XYPushSDK.registerAfterClickURL(object : AfterClickUrlListener {
            override fun afterClick(url: String) {
                urls.add(url)
            }
        })
        // The pass-through message carries the link as the url field of its JSON content, and the
        // receiver is called directly.
        MiPushMessageReceiver().onReceivePassThroughMessage(app, MiPushMessage("t", "{\"url\":\"fullfun://app/MainActivity\"}"))
        // jumpInvoke runs twice but only one URL is expected, so the pending link reaches the
        // listener at most once.
        XYPushSDK.jumpInvoke()
        XYPushSDK.jumpInvoke()
        assertEquals(listOf("fullfun://app/MainActivity"), urls)
    }
}
