package com.zalrotia.xad

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.xad.bean.GainRewardBean
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun start() { server = BackendServer.start(0) }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private fun activity(): AppCompatActivity {
        XAdManager.initAd(RuntimeEnvironment.getApplication(), "app1", "s1", "s2", server.baseUrl())
        return Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
    }

    /** Runs the main looper (ad callbacks, request results) until [done] or 10 s pass. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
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
}
