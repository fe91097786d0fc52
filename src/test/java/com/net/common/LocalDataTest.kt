/*
 * Robolectric tests, run under MyApplication, for local storage and the user request. Drama
 * history is saved through BusinessManager into the Room database and read back by id and by page.
 * DataStoreManager values are written and read back whole, including one seen through
 * XThemeDataStoreManager, so both managers share that value. The user test asks the shared backend
 * for user info and checks that UserManager now holds it.
 */
package com.net.common

import android.os.Looper
import app.drama.db.getDramaList
import com.cyvozo.store.XThemeDataStoreManager
import com.net.common.bean.UserInfo
import com.net.common.manager.BusinessManager
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.room.RoomDb
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.TeleprompterListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.TestBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class LocalDataTest {

    /** D3: the detail page's history save keeps the episode and progress; the KS cache reads it back. */
    @Test
    fun watchedEpisodeIsSavedAndReadBack() = runBlocking {
        // The episode list is out of order on purpose, so a lookup by position can be told apart
        // from a lookup by value.
        val drama = DramaBean().apply {
            id = 42; sourceType = "KS"; title = "归途"; index = 3; currentDuration = 12_000L
            episodeNumList = mutableListOf(1, 2, 4, 3)
        }
        // saveDramaHistory returns the save job; join waits for it so the read below sees the row.
        BusinessManager.saveDramaHistory(drama)!!.join()
        // The DAO is read on the IO dispatcher, and the row is looked up by id and source type.
        val back = withContext(Dispatchers.IO) { RoomDb.mDramaDao.getDramaById("42", "KS") }!!
        assertEquals(listOf(1, 2, 4, 3), back.episodeNumList)
        // The index is 1-based: index 3 gives the third entry of [1, 2, 4, 3], which is 4.
        assertEquals(4, back.getEpisodeNum(back.index))
        assertEquals(12_000L, back.currentDuration)
        // Page 1 with size 10 for source KS includes the saved drama.
        val page = withContext(Dispatchers.IO) { RoomDb.mDramaDao.getDramaList(1, 10, "KS") }!!
        assertTrue(page.map { it.id }.contains(42L))
    }

    /** Last watched drama (notification), hints, favourites, search history and consent read back whole. */
    @Test
    fun dataStoreValuesReadBackWhole() {
        DataStoreManager.lastWatchDramaBean = DramaBean().apply { id = 7; title = "夜航"; episodeNumber = 5; sourceType = "API" }
        DataStoreManager.hintHistoryData = mutableListOf(TeleprompterListBean().apply { hintTitle = "开场"; hintContent = "大家好" })
        // The key joins two ids with & and maps to a status string.
        DataStoreManager.favoriteDramaList = mutableMapOf("1&9" to "favorite")
        DataStoreManager.historySearchList = listOf("总裁")
        DataStoreManager.isAgreeFirstRule = true

        val last = DataStoreManager.getLastWatchDramaBean()
        // The read-back bean must count as available, or a notification built from it would have
        // nothing to show.
        assertTrue(last.isAvailable())
        assertEquals("夜航 5 API", "${last.title} ${last.episodeNumber} ${last.sourceType}")
        assertEquals("大家好", DataStoreManager.hintHistoryData[0].hintContent)
        assertEquals("favorite", DataStoreManager.favoriteDramaList["1&9"])
        assertEquals(listOf("总裁"), DataStoreManager.historySearchList)
        // Set through DataStoreManager and read through XThemeDataStoreManager, so both see the
        // same consent flag.
        assertTrue(XThemeDataStoreManager.isAgreeFirstRule)
    }

    /** The server's answer to getUserInfo becomes the user every screen reads: a guest with a token. */
    @Test
    fun userInfoFromServerUpdatesUserManager() {
        // Reading TestBackend.server makes sure the shared backend is up before the request is
        // sent.
        TestBackend.server
        run {
            var done = false
            var got: UserInfo? = null
            // The callback runs on the main looper, so the loop keeps running it for up to 10 s,
            // sleeping 20 ms per round.
            UserManager.requestUserInfo { got = it; done = true }
            val until = System.currentTimeMillis() + 10_000
            while (!done && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // After the answer, UserManager holds the same user the callback received.
            assertEquals(got!!.userName, UserManager.userInfo.userName)
            // The server's answer is a logged-in guest: isLogin is true and the user id is set.
            assertTrue(UserManager.isLogin() && UserManager.userID.isNotEmpty())
        }
    }
}
