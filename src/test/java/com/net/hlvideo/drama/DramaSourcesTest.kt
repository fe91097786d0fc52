/*
 * Asks drama factories for lists through their callbacks and checks what comes back, with
 * TestBackend started in init before any request. load passes a callback that records either the
 * result or the error, runs the host for three seconds for the asynchronous answer, and fails with
 * code and message when no result came.
 */
package com.net.hlvideo.drama

import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.drama.factory.IDramaFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.TestBackend

/** Drama sources: the lists the home/VIP pages page through, from the backend and the KS SDK. */
@RunWith(RobolectricTestRunner::class)
class DramaSourcesTest {
    init {
        TestBackend.server
    }

    private val host = AppHost()


    private fun load(request: (IDramaFactory.IDramaCallback) -> Unit): DramaResultData {
        var result: DramaResultData? = null
        var failure: String? = null
        request(object : IDramaFactory.IDramaCallback {
            override fun onSuccess(resultData: DramaResultData?, info: Map<String, Any>?) { result = resultData }
            override fun onError(code: Int, msg: String?) { failure = "$code $msg" }
        })
        // The callbacks arrive while the host runs; without this wait, result would still be null.
        host.run(3000)
        return result ?: error("no result: $failure")
    }

    @Test
    fun apiCategoryPage() {
        val page = load { DramaManager.factory("API").requestDramaByCategory("2", 1, 20, null, it) }
        val byTitle = page.resultList.associateBy { it.title }
        // DramaBean.status: 0 finished, 1 ongoing
        assertEquals(1, byTitle.getValue("夜班司机").status)
        assertEquals(0, byTitle.getValue("重启人生").status)
        // One page of 20 is expected to be the last page for category "2".
        assertFalse(page.hasMore)
    }

    @Test
    fun ksDramasKeepTheAppsStatusMeaning() {
        // DramaManager is initialised with the app and "KS" before the KS factory is asked.
        DramaManager.init(host.app, "KS")
        val dramas = load { DramaManager.factory("KS").requestDrama(listOf(3001L, 3003L), null, it) }.resultList
        assertEquals(listOf("隔壁的甜点师" to 0, "星光下的你" to 1), dramas.map { it.title to it.status })
    }
}
