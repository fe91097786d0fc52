/*
 * Robolectric tests that drive the XTheme features against the run's shared local backend,
 * checking dialogs, floats, image loading, agreements, preload, config, the cache proxy and log
 * zipping. setUp resets the host state, initialises the libraries, and gives XThemeManger a proxy
 * that records each routed URL in routed and reports success. Network answers arrive off the main
 * thread, so tests poll with waitFor, which keeps running the main looper until a condition holds.
 * idle(seconds) moves Robolectric's clock forward so that delayed posts such as dialog show timers
 * and countdowns can run.
 */
package com.cyvozo

import android.os.Bundle
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvozo.base.XThemeBaseActivity
import com.cyvozo.base.XThemeBaseViewModel
import com.cyvozo.dialog.dialogList.XThemeVirtualDialog
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.cyvozo.bean.XThemeCountDownBean
import com.cyvozo.bean.XThemeFloatBean
import com.cyvozo.bean.XThemeOperationBean
import com.cyvozo.bean.XThemeOperationConfigBean
import com.cyvozo.bean.XThemeOperationData
import com.cyvozo.bean.XThemeOperationModuleBean
import com.cyvozo.component.floatView.FloatViewListener
import com.cyvozo.component.floatView.XThemeFloatItemView
import com.cyvozo.dialog.operation.XThemeOperationDialog
import com.cyvozo.ext.loadImage
import com.cyvozo.dialog.web.XThemeWebDialog
import com.cyvozo.manager.CacheInterceptor
import com.cyvozo.manager.CacheProxy
import com.cyvozo.manager.CacheStage
import com.cyvozo.manager.XThemeAgreementManager
import com.cyvozo.manager.XThemeManger
import com.cyvozo.manager.XThemePreLoadManager
import com.cyvozo.manager.request
import com.cyvozo.network.XThemeApi
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.network.NetworkManager
import com.xy.xframework.extensions.mLastClickMills
import com.cyvozo.log.packTimeRangeLogFilesBlock
import java.io.File
import java.util.zip.ZipFile
import kotlin.jvm.internal.Ref
import com.cyvozo.manager.XThemeProxy
import com.xy.common.dataStore.CacheStore
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.lifecycle.ActivityManager
import com.zl.hlvideo.redbean.R
import com.zalrotia.xtheme.databinding.XthemeDialogWebBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import start.AppHost
import start.TestBackend
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class XThemeJobsTest {
    /** A page of the app: its code decides which dialogs and floats the server sends. */
    open class Page : XThemeBaseActivity<XthemeDialogWebBinding, XThemeBaseViewModel>() {
        open val code = "testPage"
        override fun getLayoutId() = R.layout.xtheme_dialog_web
        override fun getPageCode() = code
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, as Android requires it to be in place before
            // any views are inflated.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds each URL passed to navigationRouter, in call order, for the tests to compare exactly.
     */
    private val routed = mutableListOf<String?>()

    @Before
    fun setUp() {
        AppHost() // a fresh install: no dialog or float shown or closed before
        XBaseApplication.application = app
        CacheStore.init(app)
        ActivityManager.init(app)
        ARouter.init(app)
        // userId "1" is what the library reads as the current user for its requests.
        XThemeManger.initTheme(server.baseUrl(), "fullfun", mutableListOf(), object : XThemeProxy {
            override val userId: String = "1"
            override fun navigationRouter(url: String?, callback: (Boolean, String?) -> Unit) {
                routed.add(url)
                // Each route is reported as succeeded with no message, so callers continue as if
                // navigation worked.
                callback(true, null)
            }
        })
    }

    /**
     * idleFor advances the main looper's clock by the given seconds and runs every task that falls
     * due; with 0 it runs only what is already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    /** Runs the main looper until the network answer has arrived. */
    private fun waitFor(condition: () -> Boolean) {
        // The 10-second limit is measured in real time because the network threads run in real
        // time; the 20 ms sleep gives them a chance to deliver before the looper is run again.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // If the deadline passed first, the test fails here with "timed out" instead of at a
        // later, less clear assertion.
        assertTrue("timed out", condition())
    }

    /**
     * Records its name in the shared log when it is actually shown; page sets the page code the
     * dialog belongs to.
     */
    private class Shown(private val log: MutableList<String>, val name: String, page: String? = null) : XThemeVirtualDialog() {
        init {
            showCurrentPageCode = page
        }

        override fun showDialog(activity: androidx.appcompat.app.AppCompatActivity) {
            super.showDialog(activity)
            log.add(name)
        }
    }

    @Test
    fun priorityDialogsShowHighestLevelFirstNextOnDismissAndDropOtherPages() {
        val page = Robolectric.buildActivity(Page::class.java).setup().get()
        val log = mutableListOf<String>()
        val low = Shown(log, "low")
        val high = Shown(log, "high")
        val elsewhere = Shown(log, "elsewhere", "otherPage")
        page.addPriorityDialog(low, 1)
        page.addPriorityDialog(elsewhere, 3)
        page.addPriorityDialog(high, 5)
        // The test expects touch to be blocked as soon as dialogs are queued, before any of them
        // is shown.
        assertTrue(!page.baseCanTouch)
        idle(1)
        assertEquals(listOf("high"), log)
        assertEquals(high, page.currentDialog)
        high.dismissDialog()
        assertEquals(listOf("high", "low"), log)
        low.dismissDialog()
        assertEquals(listOf("high", "low"), log)
        assertEquals(null, page.currentDialog)
    }


    class MinePage : Page() {
        override val code = "myCenterPage"
        /**
         * Turning this switch on makes page creation fetch operation dialogs from the server for
         * "myCenterPage".
         */
        override var baseSwitchShowOpDialog = true
    }

    @Test
    fun operationDialogsFromTheServerShowAsWebPageRouteOrImage() {
        val page = Robolectric.buildActivity(MinePage::class.java).setup().get()
        // The server answer sets baseOperationVirtualDialog; the following idle(1) gives the
        // dialog time to be shown.
        waitFor { page.baseOperationVirtualDialog != null }
        idle(1)
        // single() also asserts that exactly one web dialog fragment exists.
        val web = page.supportFragmentManager.fragments.filterIsInstance<XThemeWebDialog>().single()
        assertTrue(web.dialogArgument.getString("url")!!.endsWith("h5/member"))
        web.dismissDialog()
        idle()
        // A second batch is built locally. The "router" entry navigates at once through the proxy,
        // which is why routed holds exactly its URL before any idling. The "image" entry shows one
        // XThemeOperationDialog once a second has passed.
        val data = XThemeOperationData().apply {
            dialogPositionConfig = XThemeOperationConfigBean().apply { pageCode = "myCenterPage" }
            dialogList = listOf(
                XThemeOperationBean().apply { type = "router"; routerModuleVo = XThemeOperationModuleBean().apply { protocolUrl = "fullfun://app/SearchActivity" } },
                XThemeOperationBean().apply { type = "image"; image = server.baseUrl() + "media/img/op.png" })
        }
        page.handleOperationDialogData(data)
        assertEquals(listOf<String?>("fullfun://app/SearchActivity"), routed)
        idle(1)
        assertEquals(1, page.supportFragmentManager.fragments.filterIsInstance<XThemeOperationDialog>().size)
    }

    class HomePage : Page() {
        override val code = "dramaHomePage"
        /**
         * With the float switch on and code "dramaHomePage", creation fetches this page's floats.
         */
        override var baseSwitchShowFloatView = true
    }

    @Test
    fun floatViewsShowRouteCountDownAndStayClosed() {
        var page = Robolectric.buildActivity(HomePage::class.java).setup().get()
        waitFor { page.baseFloatView.childCount == 1 }
        val item = page.baseFloatView.getChildAt(0) as XThemeFloatItemView
        // The shared last-click time is reset before each click so the click debounce does not
        // swallow it.
        mLastClickMills = 0
        item.binding!!.clRoot.performClick()
        // single() also proves that the float click was the only route so far.
        assertTrue(routed.single()!!.startsWith("fullfun://app/WebActivity?url="))
        mLastClickMills = 0
        item.binding!!.ivClose.performClick()
        assertEquals(View.GONE, item.visibility)
        // A fresh page receives the float data again (baseFloatData is set), but adds no view, so
        // a float closed once stays closed on later pages.
        page = Robolectric.buildActivity(HomePage::class.java).setup().get()
        waitFor { page.viewModel.baseFloatData.value != null }
        assertEquals(0, page.baseFloatView.childCount)

        val over = mutableListOf<XThemeFloatBean>()
        // The countdown ends 2,500 ms from now; the test expects the seconds field to read "03" at
        // once, and countDownOver to have fired exactly once after four seconds.
        val bean = XThemeFloatBean().apply {
            countDownRes = XThemeCountDownBean().apply {
                countdownFlag = "1"
                countdownEndTime = (System.currentTimeMillis() + 2_500).toString()
            }
        }
        page.baseFloatView.setFloatList("p", listOf(bean), object : FloatViewListener {
            override fun countDownOver(bean: XThemeFloatBean) { over.add(bean) }
            override fun floatViewClick(bean: XThemeFloatBean) {}
            override fun floatViewClose(bean: XThemeFloatBean) {}
            override fun floatViewShow(bean: XThemeFloatBean) {}
        })
        val second = page.baseFloatView.getChildAt(0).findViewById<TextView>(R.id.tvSecond)
        assertEquals("03", second.text.toString())
        idle(4)
        assertEquals(listOf(bean), over)
    }

    @Test
    fun pagImagesTellOnlyTheLatestLoadAndAnswerOutsideAConstraintLayout() {
        val page = Robolectric.buildActivity(Page::class.java).setup().get()
        // A local file is given as filePath, so the test does not depend on downloading the .pag.
        val pag = File(app.cacheDir, "float.pag").apply { writeText("pag") }
        val heard = mutableListOf<String>()
        fun callback(name: String) = object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationStart(drawable: android.graphics.drawable.Drawable?) { heard.add(name) }
        }
        val image = ImageView(page).also { ConstraintLayout(page).addView(it) }
        // Two loads land on the same ImageView; only the second callback hears a start after
        // idling, so a newer load replaces the earlier one's listener.
        image.loadImage("${server.baseUrl()}float.pag", filePath = pag.path, animationCallback = callback("first"))
        image.loadImage("${server.baseUrl()}float.pag", filePath = pag.path, animationCallback = callback("second"))
        idle(1)
        assertEquals(listOf("second"), heard)
        var answered = false
        // No looper is run between the load and the assertion, so for an ImageView outside a
        // ConstraintLayout the request callback is expected to be called synchronously.
        ImageView(page).also { FrameLayout(page).addView(it) }.loadImage("${server.baseUrl()}float.pag", requestCallBack = { answered = true })
        assertTrue(answered)
    }

    @Test
    fun agreementListGivesThePageOfEachAgreement() {
        // The list request is asynchronous; after it arrives, each agreement URL can be read
        // either through the user-agreement getter or by its key.
        XThemeAgreementManager.requestAgreementList()
        waitFor { XThemeAgreementManager.getUserAgreement() != null }
        assertTrue(XThemeAgreementManager.getUserAgreement()!!.endsWith("h5/agreement?code=userAgg"))
        assertTrue(XThemeAgreementManager.getAgreement("memberBuyH5Link")!!.endsWith("h5/member"))
    }

    @Test
    fun preloadKeepsTheImagesAndWebPagesToLoadEarly() {
        var answer: Any? = null
        XThemePreLoadManager.preloadResource { ok, data -> if (ok) answer = data }
        waitFor { answer != null }
        // Two web pages are expected to be kept for preloading. The images finish later, so a
        // second wait checks that three file paths are recorded and that each file exists on disk.
        assertEquals(2, XThemeDataStoreManager.webPreload.size)
        waitFor { XThemeManger.imgCacheFilePath.size == 3 }
        assertTrue(XThemeManger.imgCacheFilePath.values.all { File(it).exists() })
    }

    @Test
    fun globalConfigAndStartUpDataComeFromTheXThemeApi() {
        var config: Any? = null
        var startUp: Any? = null
        // its two attempts count per process; earlier app starts in this run have used them
        XThemePreLoadManager.currentTime = 0
        XThemePreLoadManager.requestGlobalConfig { ok, data -> if (ok) config = data }
        XThemePreLoadManager.requestStartUp { ok, data -> if (ok) startUp = data }
        // Both requests run at the same time; the wait ends only when both have answered
        // successfully.
        waitFor { config != null && startUp != null }
        assertTrue(XThemeDataStoreManager.globalConfig.contains("app_user_title"))
        assertTrue(startUp.toString().contains("registerTime"))
    }

    @Test
    fun cacheProxyAnswersFromTheCacheWhenTheNetworkFails() {
        // A private server is used so that stopping it does not affect the run's shared backend.
        val own = BackendServer.start(0)
        val net = NetworkManager.buildWithBaseUrl(own.baseUrl()).createService(XThemeApi::class.java)
        // Both services call the same server; only the second has CacheInterceptor, so the proxy
        // gets one network path and one cache path.
        val cache = NetworkManager.buildWithBaseUrl(own.baseUrl()).addInterceptor(CacheInterceptor()).createService(XThemeApi::class.java)
        val proxy = CacheProxy<String, XThemeApi>(CacheStage.RESPONSE_DIF_TWICE) { it.getConfigInfo() }
        proxy.setNetApi(net)
        proxy.setCacheApi(cache)
        val answers = mutableListOf<String?>()
        val errors = mutableListOf<Throwable>()
        proxy.request(error = { errors.add(it) }) { answers.add(it) }
        waitFor { answers.size == 1 }
        // After the first answer the server is stopped, so the second request can only be answered
        // from the cache; it must match the first answer and raise no error.
        own.stop()
        proxy.request(error = { errors.add(it) }) { answers.add(it) }
        waitFor { answers.size == 2 }
        assertEquals(answers[0], answers[1])
        assertTrue(answers[0]!!.contains("app_user_title"))
        assertTrue(errors.isEmpty())
    }

    @Test
    fun logPackingZipsTheGivenLogFiles() {
        val log = File(app.cacheDir, "a.log").apply { writeText("line") }
        val zip = Ref.ObjectRef<File>()
        // The packing block is built with times 1 and 2 and invoked at once; it writes the result
        // file into the Ref, which is named from those two times and holds the log file under its
        // own name.
        packTimeRangeLogFilesBlock(app, 1, 2, listOf(log), zip)()
        assertEquals("log_1_2.zip", zip.element.name)
        ZipFile(zip.element).use { assertEquals(listOf("a.log"), it.entries().toList().map { e -> e.name }) }
    }

    /** The run's one backend: the app's XTheme service keeps the address it was first built with. */
    private val server get() = TestBackend.server
}
