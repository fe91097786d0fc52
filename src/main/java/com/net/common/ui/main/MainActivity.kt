/*
 * Runs the app's main screen: it builds one fragment per configured bottom tab, puts them in a
 * ViewPager that cannot be swiped, and keeps the bottom bar, the current page and tabName in step.
 * The tab list comes from the companion's mainTabList, filled by init(), or else from
 * XThemeDataStoreManager. initView builds the tabs only while the network is available. The
 * deferred "url" extra is opened once the update check reports false. Event-bus observers switch
 * tabs, hide or show the tab bar, show an interstitial ad, handle account deletion and gate the
 * update dialog. onNewIntent reselects a tab and opens a new url on an already running screen.
 */
package com.net.common.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.MyApplication
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivityMainBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.addWebCommonParameter
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NotificationManager
import com.net.common.manager.UserManager
import com.net.common.ui.dialog.DeleteConfirmDialog
import com.net.common.ui.dialog.QuiteAppDialog
import com.net.common.ui.main.tab.TestTabFragment
import com.net.common.ui.mine.MineFragment
import com.net.common.util.AppUpdateUtil
import com.net.common.util.TimeUtil
import com.net.hlvideo.ui.drama.DramaListFragment
import com.net.hlvideo.ui.home.DramaHomeFragment
import com.net.hlvideo.ui.vip.SuperVipDramaFragment
import com.tencent.smtt.sdk.WebView
import com.cyvozo.base.XThemeBaseFragment
import com.cyvozo.base.XThemeFragmentAdapter
import com.cyvozo.bean.XThemeTabBean
import com.cyvozo.ext.isNull
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.manager.XThemePreloadWeb
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.xframework.extensions.networkAvailable
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.web.WebBaseFragment
import com.xy.xframework.web.WebCallback
import java.net.URLDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 首页 Tab 字段
const val TAB_HOME = "home"

// 短剧列表 Tab 字段
const val TAB_DRAMA_LIST = "dramaList"

// 我的 Tab 字段
const val TAB_MINE = "mine"

// 会员中心 Tab 字段
const val TAB_VIP = "dramaVip"

// web 页面 tab 字段
const val TAB_WEB = "web"
/**
 * Intent extra key for the tab to open; the code below reads the same key as the literal
 * "tabName".
 */
const val TAB_NAME = "tabName"
const val WEB_URL = "webUrl" // web 页面地址字段

@Route(path = "/app/MainActivity")
class MainActivity : MBBaseActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * Link taken from the launch intent's "url" extra. It is opened at most once, after the update
     * check, and then cleared so that a retried initData does not open it again.
     */
    var holderUrl: String? = null
    /**
     * Name of the selected tab. It is replaced from the intent in initTab, where it may become
     * null and drop the "home" default, and is also updated by the tab callback, the mainTabChange
     * event and onNewIntent.
     */
    var tabName: String? = "home"
    /**
     * Holds one fragment per tab, in tab-list order, so a list index is both the ViewPager
     * position and the bottom bar index.
     */
    private val fragmentTabList = mutableListOf<Fragment>()

    /**
     * The target page and its init data arrive as "webUrl" and "initJsonParams" query parameters.
     * getQueryParameter already decodes them once, and each non-blank value is decoded a second
     * time. For example, "a%2520b" becomes "a%20b" and then "a b". If decoding throws, the
     * once-decoded value is kept.
     */
    private fun createWebFragment(linkUrl: String): Fragment {
        var webFragment = WebBaseFragment()
        // All four callbacks are empty, so titles, back interception and close requests from the
        // page are ignored here.
        webFragment.setWebCallback(
            object : WebCallback {
                override fun initView(webView: WebView) {
                }

                override fun interceptBack(canBack: Boolean) {
                }

                override fun onCloseWeb(webView: WebView) {
                }

                override fun onReceivedTitle(title: String?) {
                }
            }
        )

        val parseUrl = Uri.parse(linkUrl)
        var webUrl = parseUrl.getQueryParameter("webUrl")
        var jsonParams = parseUrl.getQueryParameter("initJsonParams")
        if (!webUrl.isNullOrBlank()) {
            try {
                webUrl = URLDecoder.decode(webUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (!jsonParams.isNullOrBlank()) {
            try {
                jsonParams = URLDecoder.decode(jsonParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A missing webUrl is stored as a null "url". Common parameters are appended only to a
        // non-null url.
        webFragment.arguments =
            Bundle().apply {
                putString("initJsonParams", jsonParams)
                putString("url", webUrl?.addWebCommonParameter())
            }
        return webFragment
    }

    /**
     * A "web" tab without a linkUrl and any unknown tab name both fall back to TestTabFragment.
     * Every tab therefore gets a fragment, and the fragment list stays the same length as the tab
     * list.
     */
    private fun getFragment(tabBean: XThemeTabBean): Fragment {
        var fragment: Fragment? =
            when (tabBean.tabName) {
                "web" -> {
                    tabBean.linkUrl?.let {
                        createWebFragment(it)
                    }
                }

                "home" -> {
                    DramaHomeFragment()
                }

                "dramaList" -> {
                    DramaListFragment()
                }

                "dramaVip" -> {
                    SuperVipDramaFragment()
                }

                "mine" -> {
                    MineFragment()
                }

                else -> {
                    null
                }
            }
        if (fragment == null) {
            fragment =
                TestTabFragment(tabBean.tabName)
        }
        return fragment
    }

    /**
     * The bounds check covers the time before initTab fills the list, and tabs whose fragment is
     * not an XThemeBaseFragment also give null. Any exception, such as one from binding access,
     * yields null as well.
     */
    override fun getCurrentFragment(): XThemeBaseFragment<*, *>? =
        try {
            binding.viewPager.currentItem.let {
                if (it >= 0 && it < fragmentTabList.size) {
                    fragmentTabList[it] as? XThemeBaseFragment<*, *>
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * When there is no current base fragment, the home page code and name are reported.
     */
    override fun getPageCode(): String = getCurrentFragment()?.getPageCode() ?: "dramaHomePage"

    override fun getPageName(): String = getCurrentFragment()?.getPageName() ?: "主页面"

    /**
     * Posts "<tabName>@<position>", for example "home@2", so that the matching tab can switch its
     * inner tab. Nothing is posted when either part is missing.
     */
    private fun goToSecondTab(secondTabPosition: String? = null) {
        if (tabName.isNull() || secondTabPosition.isNullOrEmpty()) {
            return
        }

        val eventKey = "$tabName@$secondTabPosition"
        LiveEventBus.get("secondTabChange", String::class.java).post(eventKey)
    }

    private fun initData() {
        initTab()

        // The holder link waits for the update check, so a false result is the only case in which
        // it is opened.
        viewModel.getAppUpdate {
            //回调为false时才跳转holderUrl
            if (!it) {
                holderUrl?.navigation()
                holderUrl = null
            }
        }
    }

    /**
     * An empty tab list leaves the pager without an adapter and skips the second-tab event. The
     * fragments are created before tabName is read from the intent.
     */
    private fun initTab() {
        val tabList = mainTabList ?: XThemeDataStoreManager.mainTabList
        if (tabList.isEmpty()) {
            return
        }

        val tmpList = tabList.map { getFragment(it) }.toMutableList()
        tabName = intent?.getStringExtra("tabName")

        binding.bottomView.initTabList(tabList, tabName)
        fragmentTabList.clear()
        // The list is cleared before it is refilled because a network retry runs initData, and so
        // this method, again.
        fragmentTabList.addAll(tmpList)

        binding.viewPager.apply {
            adapter = XThemeFragmentAdapter(this@MainActivity, fragmentTabList)
            // Keeps every tab fragment alive instead of recreating it when its tab is left.
            offscreenPageLimit = fragmentTabList.size
            // Swiping is disabled, so only the bottom bar or the events below can change the page.
            isUserInputEnabled = false
        }

        // The bottom bar drives the pager without animation and records the chosen tab name.
        binding.bottomView.setTabSelectCallback { tabBean, position, isReset ->
            binding.viewPager.setCurrentItem(position, false)
            tabName = tabBean.tabName
        }
        // The tab is selected first, and only then is the second-tab event posted, which builds
        // its key from tabName.
        this@MainActivity.switchTab()
        this@MainActivity.goToSecondTab(intent?.getStringExtra("secondTabPosition"))
    }

    /**
     * The bar is made visible for every tab except "web", even when tabName is null. The lookup
     * searches only the companion's mainTabList. When that list is null or holds no matching name,
     * the first tab is selected.
     */
    private fun switchTab() {
        try {
            if (tabName != "web") {
                binding.bottomView.visibility = View.VISIBLE
            }

            if (tabName.isNull()) {
                return
            }

            var isFound = false
            mainTabList?.let {
                for (index in 0 until it.size) {
                    val tab = it[index]
                    if (tabName == tab.tabName) {
                        binding.bottomView.selectTab(index)
                        isFound = true
                        break
                    }
                }
            }

            if (!isFound) {
                binding.bottomView.selectTab(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * While offline, only the error view is shown and no tabs are built. The title bar's left
     * click retries and builds the tabs once the network is back.
     */
    override fun initView() {
        super.initView()
        if (networkAvailable()) {
            binding.topLayout.networkErrorView.visibility = View.GONE
            binding.contentView.visibility = View.VISIBLE
            initData()
        } else {
            binding.contentView.visibility = View.GONE
            binding.topLayout.networkErrorView.visibility = View.VISIBLE
        }
        binding.topLayout.titleBar.setLeftClickListener {
            if (networkAvailable()) {
                binding.topLayout.networkErrorView.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE
                initData()
            }
        }
        NotificationManager.notifyBackgroundRunning()
    }

    override fun onResume() {
        super.onResume()
        // User info is requested again on every resume, including a return from another screen.
        UserManager.requestUserInfo()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The event's payload is ignored. An ad is shown only when an interstitial ad id is
        // configured.
        LiveEventBus.get("show_insert_ad", String::class.java).observe(this) {
            val adId = DataStoreManager.adConfig.insertCloseDramaplay
            if (!adId.isNullOrBlank()) {
                AdManager.showInsertAd(this, adId, "退出短剧详情--插屏广告")
            }
        }

        LiveEventBus.get<String>("mainTabChange").observe(this) {
            binding.bottomView.selectTab(it)
            tabName = it
        }

        // Only the value "1" shows the bar, and any other value hides it.
        LiveEventBus.get<String>("isShowMainTab").observe(this) {
            binding.bottomView.visibility =
                when (it) {
                    "1" -> View.VISIBLE
                    else -> View.GONE
                }
        }

        // A sticky observer also receives a deletion that was posted before this screen started.
        // The static showed flag keeps a second dialog from stacking over the first. After the
        // exit button is pressed, false is posted so that the sticky true does not trigger the
        // dialog again.
        getBoolean(LiveEventBusKey.USER_ACCOUNT_DELETED).observeSticky(this) {
            GlobalScope.launchMainCatch {
                delay(500)

                if (it) {
                    if (!DeleteConfirmDialog.showed) {
                        DeleteConfirmDialog.showed = true
                        DeleteConfirmDialog
                            .newInstance(
                                "设备已注销",
                                "",
                                "",
                                "退出APP"
                            ).apply {
                                putString("mode", "2")
                                setBtnCallBack {
                                    ActivityManager.finishAllActivity()
                                    this@MainActivity.lifecycleScope.launch {
                                        delay(500)
                                        ActivityManager.exitApp()
                                    }
                                    DeleteConfirmDialog.showed = false

                                    getBoolean(LiveEventBusKey.USER_ACCOUNT_DELETED).post(false)

                                    true
                                }
                                show(this@MainActivity)
                            }
                    }
                }
            }
        }

        // Per-version cap: if totalPopupNums is 3 and this id has been shown 3 times, the dialog
        // is skipped unless upgradeMode is 2. A null or 0 total means there is no cap. The daily
        // count works as follows. If the last show was not today, the count is reset to 0 and the
        // dialog is queued without incrementing. Otherwise, with a popupFrequency of 2, counts of
        // 0 and 1 show the dialog and a count of 2 skips it.
        viewModel.appUpdateData.observe(this) {
            val updateShowNum = DataStoreManager.updateDialogShowMap[it.id] ?: 0
            val isFirstShow = updateShowNum < (it.totalPopupNums ?: 0)
            if (((it.totalPopupNums ?: 0) != 0) && !isFirstShow) {
                if (it.upgradeMode != 2) {
                    return@observe
                }
            }

            // A popupFrequency of 0, or an upgradeMode of 2, bypasses the daily limit entirely.
            if (it.popupFrequency == 0 || it.upgradeMode == 2) {
                addPriorityDialog(AppUpdateUtil.getUpdateDialog(it), Int.MAX_VALUE - 2000)
            } else {
                val isToday = TimeUtil.isToday(DataStoreManager.updateDialogLastShowTime)
                if (!isToday) {
                    DataStoreManager.updateDialogDayShowNum = 0
                    addPriorityDialog(AppUpdateUtil.getUpdateDialog(it), Int.MAX_VALUE - 2000)
                } else {
                    if (DataStoreManager.updateDialogDayShowNum < (it.popupFrequency ?: 0)) {
                        DataStoreManager.updateDialogDayShowNum++
                        addPriorityDialog(AppUpdateUtil.getUpdateDialog(it), Int.MAX_VALUE - 2000)
                    }
                }
            }
        }
    }

    /**
     * Back never closes the screen directly. The superclass is not called, and leaving always goes
     * through the quit dialog.
     */
    override fun onBackPressed() {
        val dialog = QuiteAppDialog.newInstance()
        dialog.setBtnCallBack {
            ActivityManager.finishAllActivity()
            lifecycleScope.launch {
                delay(500)
                ActivityManager.exitApp()
            }
        }
        dialog.show()
    }

    override fun getLayoutId(): Int = com.zl.hlvideo.redbean.R.layout.activity_main

    override fun showTitleBar() = false

    /**
     * The gray theme applies only when the config flag equals 1.
     */
    override fun showGayTheme(): Boolean = DataStoreManager.globalConfig.show_gray_theme == 1

    override fun fitsSystemWindows(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, before the launch intent is read.
        MyApplication.instance.listenerSecondSplash()
        holderUrl = intent?.getStringExtra("url")
        XThemePreloadWeb().preLoadWebView(this@MainActivity)
    }

    /**
     * The tabs are not rebuilt here. The new "url" is opened at once, without waiting for the
     * update check. A missing "tabName" makes tabName null, and switchTab then returns before
     * selecting a tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extendParam = intent?.getStringExtra("extend_param")
        XThemeDataStoreManager.writeExtendParam(TAG, extendParam)

        tabName = intent?.getStringExtra("tabName")
        binding.bottomView.selectTab(tabName)
        switchTab()
        goToSecondTab(intent?.getStringExtra("secondTabPosition"))
        intent?.getStringExtra("url")?.navigation()
    }

    companion object {
        /**
         * Tab list cached by init(). initTab prefers it over the data store, and switchTab
         * searches only this list.
         */
        var mainTabList: List<XThemeTabBean>? = null

        fun init() {
            mainTabList = XThemeDataStoreManager.mainTabList
        }
    }
}
