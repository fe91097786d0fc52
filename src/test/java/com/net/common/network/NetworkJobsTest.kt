/*
 * Drives the app's Request functions and Retrofit Api against a local test backend. login fetches
 * an SMS code, reads it back from the server and stores the returned user in UserManager.
 * restoreUser puts the captured user back after each test, so later calls carry the right user.
 */
package com.net.common.network

import com.net.common.manager.UserManager
import com.net.hlvideo.bean.DramaBean
import com.sun.net.httpserver.HttpServer
import com.xy.network.NetworkManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import start.TestBackend
import java.net.InetSocketAddress

/** The rules every server call rests on, through the app's Request and its interceptors (the server checks each sign). */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    private val server = TestBackend.server
    private val before = UserManager.userInfo

    @After
    fun restoreUser() = UserManager.updateUserInfo(before)

    /**
     * Request functions hand back suspend lambdas; runBlocking runs one to completion and returns
     * its MBResponse.
     */
    private fun <T> call(block: suspend () -> MBResponse<T>) = runBlocking { block() }

    private fun login(phone: String) {
        assertEquals(1, call(Request.getSmsLoginCode(phone)).code)
        UserManager.updateUserInfo(call(Request.doLoginBySms(phone, server.lastSms(phone))).data!!.appUser)
    }

    @Test
    fun signedSmsLoginThenUserInfoAndAFieldChangedAfterSigningIsRefused() {
        login("13800000051")
        assertEquals("138****0051", call(Request.getUserInfo()).data!!.phone)
        // HeadInterceptor is added before the tampering interceptor, so the phone query changes
        // after the request was signed and the sent sign no longer matches.
        val tampered = NetworkManager.buildWithBaseUrl(server.baseUrl()).addInterceptor(HeadInterceptor()).addInterceptor {
            it.proceed(it.request().newBuilder().url(it.request().url.newBuilder().setQueryParameter("phone", "13800000052").build()).build())
        }.createService(Api::class.java)
        assertEquals(10001, runBlocking { tampered.getSmsLoginCode("13800000051") }.code)
    }

    @Test
    fun aNon2xxAnswerIsRetriedThenFails() {
        var hits = 0
        // Port 0 lets the system pick a free port; every request to this stub answers 503 with no
        // body and bumps hits.
        val down = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        down.createContext("/") { hits++; it.sendResponseHeaders(503, -1); it.close() }
        down.start()
        val api = NetworkManager.buildWithBaseUrl("http://127.0.0.1:${down.address.port}/")
            .addInterceptor(HeadInterceptor()).addInterceptor(RetryInterceptor()).createService(Api::class.java)
        val error = runCatching { runBlocking { api.getSmsLoginCode("13800000051") } }.exceptionOrNull()
        down.stop(0)
        // Four hits means the first request plus three retries before the 503 reaches the caller
        // as an HttpException.
        assertEquals(4, hits)
        assertTrue(error.toString(), (error as? HttpException)?.code() == 503)
    }

    @Test
    fun buyingAnEpisodeWithTooFewCoinsAnswers30002() {
        login("13800000053") // 50 coins; drama 1002 costs 30 an episode
        val drama = DramaBean().apply { id = 1002 }
        assertEquals(1, call(Request.buyVideoEpisode(drama, 3, "0")).code)
        // 50 − 30 leaves 20 coins after episode 3, below the 30 that episode 4 needs.
        assertEquals(30002, call(Request.buyVideoEpisode(drama, 4, "0")).code)
    }
}
