/*
 * Robolectric tests that reach the review screens through AppHost by an ARouter path, a deep link,
 * or a fragment added to a plain FragmentActivity. Their assertions cover the top activity's name,
 * visible texts, the latest toast and what DataStoreManager stored. Taps go through host.tap and
 * time through host.run. Several tests sleep in real time between clicks because of the one-second
 * click guard noted below.
 */
package review

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.ui.majia.ContentHintFragment
import com.net.hlvideo.ui.majia.DramaInfoFragment
import com.net.hlvideo.ui.majia.JumpAppFragment
import com.net.hlvideo.bean.ReviewDramaListDoubleBean
import com.net.hlvideo.ui.review.ReviewDramaHomeListFragment
import com.alibaba.fastjson.JSONObject
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import start.AppHost
import start.StartJobsTest.Companion.link
import start.TestBackend

/** R1-R4: the review screens, opened by link or hosted where the program would join them. */
@RunWith(RobolectricTestRunner::class)
class ReviewJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            // TestBackend.server is read once before any test so the shared backend is set up
            // before the first AppHost is created.
            TestBackend.server
        }
    }

    /**
     * JUnit creates a new instance per test, so each test gets its own AppHost.
     */
    private val host = AppHost()


    /** A fragment without a route, in a plain activity on the host's stack. */
    private fun show(fragment: Fragment): AppHost {
        val name = ComponentName(host.app, FragmentActivity::class.java)
        // A plain FragmentActivity is not declared for the app, so it is registered with the
        // shadow package manager before host.start can resolve it.
        shadowOf(host.app.packageManager).addActivityIfNotPresent(name)
        host.start(Intent().setComponent(name))
        (host.top as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host.run(3000)
    }

    @Test
    fun r1DramaListOpensDetailWithWantToSee() {
        show(ReviewDramaHomeListFragment(Bundle())).tap("归来的掌门").run(3000)
        assertEquals("DramaDetailPageActivity", host.topName)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("归来的掌门", "已完结", "共12集")))
        Thread.sleep(1000) // a click within a second of the last one is ignored (real time)
        host.tap("我想看")
        assertTrue(DataStoreManager.favoriteDramaList.containsKey("1001&1001"))
    }

    @Test
    fun r1TripleListPagesFollowOnWithoutGaps() {
        // 21 extra dramas go into category 99. The finally block removes them so that other tests
        // see the original data.
        val added = (1..21).map { JSONObject(mapOf("id" to 9900 + it, "source" to "KS", "cat" to 99, "title" to "分页$it", "total" to 1, "status" to 1)) }
        TestBackend.server.edit { it.getJSONArray("dramas").addAll(added) }
        try {
            val fragment = ReviewDramaHomeListFragment(bundleOf("dramaListType" to "triple", "dramaCategory" to "99"))
            show(fragment)
            val first = fragment.viewModel.mDramaMultipleListData.value!!
            fragment.viewModel.getReviewCategoryVideoList("triple", false, "99") // as its load-more does
            host.run(3000)
            val rows = first + fragment.viewModel.mDramaMultipleListData.value!!
            val titles = rows.filterIsInstance<ReviewDramaListDoubleBean>().flatMap { it.listDouble }.map { it.videoTitle }
            // The first page plus one load-more must give titles 1 to 21 in order, with none
            // missing or repeated across the page boundary.
            assertEquals((1..21).map { "分页$it" }, titles)
        } finally {
            TestBackend.server.edit { it.getJSONArray("dramas").removeAll(added) }
        }
    }

    @Test
    fun r2ArticleListsOpenTheArticle() {
        show(DramaInfoFragment()).tap("本周热播短剧盘点").run(1000)
        assertEquals("ReviewArticleDetailActivity", host.topName)
        assertTrue(host.texts().toString(), host.texts().contains("本周热播短剧盘点"))
    }

    @Test
    fun r3TeleprompterRefusesEmptyAndSavesANewHint() {
        // The screen is opened by its route path rather than hosted, and the host is run so the
        // activity comes up.
        ARouter.getInstance().build("/app/TeleprompterActivity").navigation()
        host.run(1000)
        assertEquals("TeleprompterActivity", host.topName)
        val edit = host.top!!
        edit.findViewById<android.view.View>(com.zl.hlvideo.redbean.R.id.e).performClick()
        host.run(1500)
        // A click with nothing entered is refused with a toast.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast())
        edit.findViewById<EditText>(com.zl.hlvideo.redbean.R.id.b).setText("开场")
        edit.findViewById<EditText>(com.zl.hlvideo.redbean.R.id.a).setText("大家好")
        // After a 600 ms real-time pause, the second click saves; the newest history entry then
        // has the title "开场", and ContentHintFragment lists the entered content.
        Thread.sleep(600)
        edit.findViewById<android.view.View>(com.zl.hlvideo.redbean.R.id.e).performClick()
        host.run(2000)
        assertEquals("开场", DataStoreManager.hintHistoryData.first().hintTitle)
        show(ContentHintFragment())
        assertTrue(host.texts().toString(), host.texts().contains("大家好"))
    }

    @Test
    fun r4JumpAppOpensOnlyAnInstalledApp() {
        show(JumpAppFragment()).tap("抖音首页").run(1500)
        // Without the package installed, the tap only shows a toast; once the shadow package
        // manager knows the package, the same tap starts an external intent with that data string.
        assertEquals("请先安装抖音！", ShadowToast.getTextOfLatestToast())
        Thread.sleep(600)
        shadowOf(host.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.ss.android.ugc.aweme" })
        host.tap("抖音首页").run(1500)
        assertEquals("snssdk1128:///", host.external.last().dataString)
    }

    @Test
    fun r3HintPageOpenedByLinkScrollsItsContent() {
        ShadowChoreographer.setPaused(true) // frames come with time, as on a device (the endless scroll would run in no time)
        val page = "fullfun://app/ShowHintContentActivity?mHintShowContent=" + Uri.encode("大家好")
        // The deep link is opened, "同意" is tapped, and the host is run until nothing more is
        // waiting, which leaves the hint page on top.
        host.open(link(page)).runUntilWaiting().tap("同意").runUntilWaiting()
        assertEquals("ShowHintContentActivity", host.topName)
        val text = host.top!!.findViewById<TextView>(com.zl.hlvideo.redbean.R.id.d)
        assertEquals("大家好", text.text.toString())
        val from = text.translationY
        host.run(2000)
        // Over two seconds of frames the text's translationY must fall, which means the content
        // has scrolled upward.
        assertTrue("${text.translationY} < $from", text.translationY < from)
    }
}
