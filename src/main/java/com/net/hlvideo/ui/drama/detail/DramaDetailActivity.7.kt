package com.net.hlvideo.ui.drama.detail

import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.xad.XBanner
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.ext.isNull
import com.net.common.manager.BusinessManager
import com.net.common.manager.UserManager
import com.net.common.util.CountTimer
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.AdConfigForDramaPlay
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.drama.widget.DramaWidgetCallback
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.dialog.SelectDramasDialog
import com.cyvozo.dialog.web.XThemeWebDialog
import com.cyvozo.ext.addRouterParam
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil
import com.xy.xframework.titlebar.TitleBarBuilder
import com.zl.hlvideo.redbean.R
import e.h.a.o
import kotlinx.coroutines.Job
import java.net.URLEncoder

@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(), DramaWidgetListener {
    /**传入参数：短剧id**/
    @Autowired
    @JvmField
    var dramaId: String? = null

    /**传入参数：短剧源**/
    @Autowired
    @JvmField
    var sourceType: String? = "CSJ"

    /**是否显示悬浮控件**/
    override var baseSwitchShowFloatView = true

    /**是否保持屏幕常亮**/
    override var keepScreenOn = true

    private var mDramaWidget: IDramaWidget? = null

    @Volatile
    var mDramaBean: DramaBean? = null
    var isShowingDialog = false
    override var baseSwitchShowOpDialog: Boolean = false
    var videoInitOpDialog: Boolean = true

    private var mDramaFavoriteClicked = false

    /**短剧广告显示任务**/
    private var showAdIfNeededJob: Job? = null

    /**广告的任务**/
    var bannerAdJob: Job? = null

    /**已曝光过的集数**/
    private var mExposedIndexList = ArrayList<Int>(2000)

    /** 播放器回调 **/
    private var dramaWidgetCallback: DramaWidgetCallback? = null

    /**需要解锁的短剧集数**/
    var needUnLockIndex: Int? = null

    /**是否通过web支付成功**/
    var paySuccessByWeb: Boolean = false

    /**是否处于广告播放**/
    private var showAdIfNeeded: Boolean = false

    var webDialog: XThemeWebDialog? = null

    var waitToastTip: String? = null

    var payFinishJob: Job? = null

    var xBanner : XBanner? = null

    /**切换下一部短剧**/
    var switchDrama: Boolean = false

    /**选集弹窗**/
    var selectDramasDialog: SelectDramasDialog? = null

    /**h5跳转会员中心埋点来源**/
    var h5MemberTrackFrom = "4"

    //region：定时器任务
    private var countTimer: CountTimer? = null
    //endregion：定时器任务

    fun unlockVipCallBack(url: String?, isRetention: Boolean = false) {
        showingNewDialog {
            webDialog = BusinessManager.showUniqueDialog(
                url?.addRouterParam(mutableMapOf("item_id" to h5MemberTrackFrom))
            ) {
                isShowingDialog = false
                // For a retention dialog the page closes when the dialog is dismissed without a
                // web payment having been reported.
                if (isRetention && !paySuccessByWeb) {
                    finish()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        // An id of "0" is treated the same as a missing id and closes the page before any SDK or
        // loading work starts.
        if (dramaId.isNull() || dramaId == "0") {
            o.i("短剧id为空")
            finish()
            return
        }
        if (sourceType.isNull()) {
            sourceType = "CSJ"
        }
        // The loading indicator is shown only while the SDK for this source is not ready; the
        // "DramaSDKInit" event hides it and requests the detail.
        if (!DramaManager.initSuccess(sourceType)) {
            showLoading("加载中...")
        }
        mExposedIndexList.clear()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.bannerAdConfig.observe(this) { play ->
            handleBannerAd(play)
        }
        // The flag is only ever set to true here; it decides whether closing a retention web
        // dialog also finishes the page.
        LiveEventBus.get<String>("paySuccessByWeb").observe(this) {
            paySuccessByWeb = true
        }
        // Detail is requested here once the SDK reports init, in addition to the request made in
        // onResume.
        LiveEventBus.get<Any>("DramaSDKInit").observe(this) {
            hideLoading()
            viewModel.getDramaDetail(dramaId, sourceType)
        }
        viewModel.closePageAD.observe(this) {
            finish()
        }
        viewModel.dramaData.observe(this) { bean ->
            mDramaBean = bean
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // A banner config already loaded is applied again on resume, because onPause cancels
            // the banner job.
            val bannerAd = viewModel.bannerAdConfig.value
            if (bannerAd is AdConfigForDramaPlay) {
                handleBannerAd(bannerAd)
            }
            mDramaWidget?.onResume()
            videoInitOpDialog = true
            // Detail is fetched on every resume so unlock and favorite state reflect changes made
            // while the page was away.
            viewModel.getDramaDetail(dramaId, sourceType)
            // The VIP badge shows only when memberFlag equals 1; a null user hides it.
            UserManager.requestUserInfo { userInfo ->
                val bAvad = userInfo?.memberFlag == 1
                binding.imgVip.visibility = if (bAvad) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            // Stopping the banner job and saving history happen before the widget pauses, so
            // history is written with the widget's state before its pause.
            bannerAdJob?.cancel()
            saveDramaHistory()
            mDramaWidget?.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These TrackUtil fields are static-like and shared; clearing them keeps later pages from
        // reporting this drama's ids.
        TrackUtil.item_id = null
        TrackUtil.part_no = null
        TrackUtil.skits_id = null
        TrackUtil.skits_name = null
        TrackUtil.skits_source = null
        if (null != mDramaWidget) {
            mDramaWidget?.onDestroy()
        }
        countTimer?.destroy()
        mDramaWidget = null
        selectDramasDialog?.dismissAllowingStateLoss()
        mExposedIndexList.clear()
    }

    override fun onBackPressed() {
        debugLog("onBackPressed", TAG)
        showingNewDialog {
            if (isShowDetainmentDialog()) {
                debugLog("onBackPressed showDetainmentDialog 挽留弹窗", TAG)
                showDetainmentDialog()
            } else {
                debugLog("onBackPressed showPageConfigDialog 运营弹窗", TAG)
                viewModel.showOperationDialog(
                    getPageCode(),
                    "back",
                    getExtendParams(),
                    {
                        isShowingDialog = true
                    },
                    {
                        finish()
                    }
                )
            }
        }
    }

    override fun getExtendParams(): String? {
        val map = mutableMapOf<String, String?>()
        val index = mDramaBean?.index
        // With no current index the episode number is looked up for index 1, while the raw index
        // entry below stays as the text "null".
        val episode = mDramaBean?.getEpisodeNum(index ?: 1)
        map["videoId"] = mDramaBean?.id.toString()
        map["videoSourceCode"] = mDramaBean?.sourceType
        map["videoDataCollectNo"] = episode.toString()
        map["videoDataCollectNoIndex"] = index.toString()

        val sb = StringBuilder()
        val iter: MutableIterator<Map.Entry<String, String?>> = map.entries.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            val key = entry.key
            val value = entry.value
            // Null values are turned into the text "null" by toString() before this check, so a
            // missing bean still produces entries such as videoId=null rather than being skipped.
            if (!key.isNull() && !value.toString().isNull()) {
                sb.append(key).append("=").append(URLEncoder.encode(value.toString())).append("@")
            }
        }
        // Each kept pair ends with "@", so dropping the last char removes the trailing separator;
        // e.g. "videoId=12@videoDataCollectNoIndex=3@" becomes
        // "videoId=12@videoDataCollectNoIndex=3". An empty builder means nothing passed the filter
        // and yields null.
        return if (sb.length > 1) {
            sb.substring(0, sb.length - 1)
        } else {
            null
        }
    }

    override fun getExtraTrackMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["item_id"] = TrackUtil.item_id ?: ""
        map["skits_id"] = mDramaBean?.id.toString()
        map["skits_name"] = mDramaBean?.title
        map["skits_source"] = mDramaBean?.sourceType
        // Falls back to episode index 1 when the widget is absent.
        map["part_no"] = mDramaBean?.getEpisodeNum(mDramaWidget?.currentDramaIndex ?: 1)?.toString()
        return map
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        super.initListener()
        val builder = TitleBarBuilder()
        builder.setTitleTextColor(R.color.white)
        builder.setTitleGravity(0, 34)
        builder.setBackIcon(resources.getDrawable(R.drawable.haolu_drama_icon_back))
        builder.setBackgroundColor(R.color.transparent)

        binding.titleBar.titleBarBuilder = builder
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
        //短剧标题
        binding.titleBar.tvTitle.setSingleClick(listener = {
            onBackPressed()
        })

        //短剧收藏点击事件
        binding.imgFavorite.setSingleClick(1000, listener = {
            if (mDramaFavoriteClicked) {
                // The icon is toggled locally before the request, so the UI changes even if the
                // update call later fails.
                mDramaFavoriteClicked = false
                binding.imgFavorite.setImageResource(R.drawable.haolu_ic_zj_normal)
            } else {
                mDramaFavoriteClicked = true
                binding.imgFavorite.setImageResource(R.drawable.haolu_ic_zj_like)
            }
            viewModel.updateDramaFavoriteStatus(
                UserManager.getUserID(),
                (mDramaWidget?.currentDramaIndex ?: 1).toString(),
                mDramaBean?.id.toString(),
                mDramaBean?.coverImage,
                sourceType ?: "CSJ",
                mDramaBean?.title,
                mDramaBean?.total.toString()
            ) {
            }
        })

        //对应弹窗中，选择短剧列表事件
        binding.clBottomExpend.setSingleClick {
            debugLog("clBottomExpend.setSingleClick, ${mDramaBean?.episodeNumList}", TAG)
            //选集数据存在的话直接显示选集弹窗，否则先请求数据
            if (mDramaBean?.episodeNumList.isNullOrEmpty()) {
                mDramaWidget?.requestEpisodeNumList {
                    showSelectDramasDialog()
                }
            } else {
                showSelectDramasDialog()
            }
        }
    }

    /**
     * Synchronized because the block check may be called from player threads while the callback
     * and ad job fields are changed.
     */
    @Synchronized
    override fun isNeedBlock(drama:DramaBean?, index: Int, map: Map<String, Any>?): Boolean {
        val isFreeUnlock = mDramaBean?.isFreeUnlock(index) ?: false
        Log.d(TAG, "isNeedBlock: index = $index, isFreeUnlock = $isFreeUnlock")
        //当前集已免费解锁则回调并取消广告任务，否则暂停播放
        if (mDramaWidget != null && index == mDramaWidget?.currentDramaIndex) {
            if (isFreeUnlock) {
                dramaWidgetCallback?.onDramaRewardArrived(true)
                // The callback is cleared after firing once so a later free-unlock check for the
                // same episode cannot deliver the reward twice.
                dramaWidgetCallback = null
                showAdIfNeeded = false
                showAdIfNeededJob?.cancel()
            } else {
                debugLog("isNeedBlock: pausePlay", TAG)
                pausePlay()
                setBaseCanTouch(false)
            }
        }

        // The return value is the inverse of the free-unlock state, so an unknown bean (null)
        // counts as locked and blocks the episode.
        return !isFreeUnlock
    }

    override fun onDramaSwitch(drama : DramaBean?) {
        // Ignores null or unavailable dramas and a switch to the drama already shown, which would
        // otherwise tear down a working widget and reload the same detail.
        if (drama == null || !drama.isAvailable || drama.id == mDramaBean?.id) {
            return
        }
        dramaId = drama.id.toString()
        sourceType = drama.sourceType
        // The old widget is destroyed and dropped before the detail request, so nothing plays the
        // previous drama while the new data loads.
        mDramaWidget?.onDestroy()
        mDramaWidget = null
        isShowingDialog = false
        switchDrama = true
        videoInitOpDialog = true
        viewModel.getDramaDetail(dramaId, sourceType)
    }

}
