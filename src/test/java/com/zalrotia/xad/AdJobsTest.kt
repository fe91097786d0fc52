/*
 * Drives the reward, interstitial and unlock-interstitial ad flows against the shared test
 * backend, with AppHost opening the screens the ads start and tapping their close buttons. Each
 * test calls activity() to initialise the ad manager and get a resumed host activity. It then
 * polls with waitFor until a listener has fired or a text is on screen. The cached system config
 * in DataStoreManager is reset after every test.
 */
package com.zalrotia.xad

import androidx.appcompat.app.AppCompatActivity
import com.cyvozo.store.XThemeDataStoreManager
import com.net.common.ad.AdManager
import com.net.common.bean.AdIdBean
import com.net.common.manager.DataStoreManager
import com.net.common.ui.test.TestActivity
import com.zalrotia.xad.bean.GainRewardBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppHost
import start.TestBackend

@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    /** The run's one backend: the ad API keeps the address it was first built with. */
    private val server = TestBackend.server
    private val host = AppHost() // opens the screens the ads start


    private fun activity(): AppCompatActivity {
        // initAd is repeated for every test with the backend's base URL, and the returned activity
        // is created, started and resumed.
        XAdManager.initAd(RuntimeEnvironment.getApplication(), "app1", "s1", "s2", server.baseUrl())
        return Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
    }

    /** Runs the main looper (ad callbacks, request results) until [done] or 10 s pass. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each pass advances the main looper by one AppHost step, which also sleeps real time so
        // network threads can answer. The deadline is wall-clock time, not looper time.
        while (!done() && System.currentTimeMillis() < end) host.run(100)
        // Asserted once more so that a timeout fails the test instead of letting it carry on.
        assertTrue(done())
    }

    @Test
    fun rewardAdOrderVerifiedByServerReachesOnRewardVerify() {
        var reward: GainRewardBean? = null
        var shown: Boolean? = null
        VerifyAd(activity(), "7").apply {
            adLoadCallback = object : IVerifyAdLoadListener {
                override fun onShow(adType: Int, result: Boolean, adId: String?, adPrimeName: String?, adPlatform: Int?, codeBits: String?, price: String?, errorMsg: String?) {
                    shown = result
                }

                override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
                    reward = result
                }
            }
        }.usePreLoadAdOrRequestAd()
        waitFor { shown != null }
        host.tap("关闭") // the app's order is verified once the ad closes
        // The reward callback is only expected after the close tap, hence the second wait.
        waitFor { reward != null }
        assertEquals(true, shown)
        assertEquals("10", reward!!.quantity)
        assertTrue(reward!!.orderNo!!.startsWith("AO"))
    }

    @Test
    fun interstitialWithoutAdIdReportsFailedShow() {
        var shown: Boolean? = null
        XInsertAd(activity(), "7").loadAd("", object : IInsertAdLoadListener {
            override fun onShow(result: Boolean, adId: String?, codeBits: String?, price: String?, adPlatform: Int?) {
                shown = result
            }
        })
        waitFor { shown != null }
        assertEquals(false, shown)
    }

    @After
    fun configFromServer() { DataStoreManager.mSysConfigBean = null }

    @Test
    fun unlockInterstitialStopsAtItsDailyLimit() {
        // A limit of 1 lets the first unlock request show its interstitial and the second be
        // refused, as the final asserts check.
        XThemeDataStoreManager.globalConfig = """{"unlock_show_full_screen_ad_rate":100,"unlock_show_full_screen_ad_limit":1,"ad_user_predict_ecpm_aes_key":"local-ecpm-key16"}"""
        DataStoreManager.mSysConfigBean = null
        DataStoreManager.adConfig = AdIdBean().apply { insertDramaUnlockDialog = "ad_insert_unlock_dialog" }
        activity()
        val page = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        var closed = false
        assertTrue(AdManager.showInsertAdForUnlockDrama(page) { closed = true })
        // The ad screen is recognised by a text containing the interstitial id set in adConfig
        // just above.
        waitFor { host.texts().contains("广告 ad_insert_unlock_dialog") }
        // The close callback must not fire while the ad is on screen, only after the tap.
        assertFalse(closed)
        host.tap("关闭")
        waitFor { closed }
        assertEquals(1, DataStoreManager.showInsertAdNumForUnlock)
        // With one show already counted against a limit of 1, a second call returns false.
        assertFalse(AdManager.showInsertAdForUnlockDrama(page))
    }
}
