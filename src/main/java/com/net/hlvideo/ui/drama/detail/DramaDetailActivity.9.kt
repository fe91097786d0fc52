package com.net.hlvideo.ui.drama.detail

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.ext.request
import com.net.common.manager.DataStoreManager
import com.net.common.network.Request
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaWidgetCallback
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.net.hlvideo.ui.dialog.UnLockBuyDialog
import com.net.hlvideo.ui.dialog.UnLockDramaDialog3
import com.net.hlvideo.ui.dialog.UnLockVipDialog
import com.zalrotia.xad.XBanner
import com.cyvozo.dialog.web.XThemeWebDialog
import com.cyvozo.ext.launchMainCatch
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.zl.hlvideo.redbean.R
import kotlinx.coroutines.Job
import kotlin.jvm.JvmField

@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>()
    , DramaWidgetListener
{

    companion object

    @Autowired
    @JvmField
    var exposedTypeFrom: String? = "6"

    // Written from player callbacks and read under the activity lock, so it is volatile.
    @Volatile
    var mDramaBean: DramaBean? = null

    private var mDramaWidget: IDramaWidget? = null

    var videoInitOpDialog: Boolean = true

    var waitToastTip: String? = null

    private var baseSwitchShowFloatView = true
    private var baseSwitchShowOpDialog = false
    private var keepScreenOn: Boolean = true

    // Holds indices already reported by the detail-show event; 2000 is only the starting capacity,
    // not a limit.
    private var mExposedIndexList: ArrayList<Int> = ArrayList(2000)

    @Autowired
    @JvmField
    var trackSortName: String? = ""
    private var unLockAdDialog: UnLockDramaDialog3? = null
    private var unLockVipDialog: UnLockVipDialog? = null
    private var unLockBuyDialog: UnLockBuyDialog? = null
    private var dramaWidgetCallback: DramaWidgetCallback? = null
    private var showAdIfNeeded = false
    var bannerAdJob: Job? = null
    private var playPauseJob: Job? = null
    private var showAdIfNeededJob: Job? = null
    private var playJob: Job? = null
    // Index awaiting unlock; showAdIfNeeded sets it before any branch reads it with !!.
    var needUnLockIndex: Int? = null
    var isShowingDialog = false
    var switchDrama = false

    private var firstInitPlay: Boolean = false
    var paySuccessByWeb = false
    private var pauseDramaPlayDialog:PauseDramaPlayDialog? = null
    var payFinishJob: Job? = null
    var webDialog: XThemeWebDialog? = null
    var xBanner: XBanner? = null

    override fun onVideoPlayStart(drama: DramaBean?) {
        super.onVideoPlayStart(drama)
        firstInitPlay = true
        // A null drama is treated as index 1.
        val currentIndex = drama?.index ?: 1
        val totalDuration = drama?.totalDuration
        // A locked episode is paused before any bean fields, history or reports are updated, so
        // progress is recorded only for playable episodes.
        if (!canPlayDrama(currentIndex)) {
            debugLog("onVideoPlayStart: pausePlay,currentIndex=$currentIndex", TAG)
            pausePlay()
            return
        }
        mDramaBean?.index = currentIndex
        mDramaBean?.totalDuration = totalDuration
        // A new episode starts its watched position at zero; onVideoSeekTo moves it later.
        mDramaBean?.currentDuration = 0

        val episodeNum = mDramaBean?.getEpisodeNum(currentIndex)
        TrackUtil.part_no = episodeNum.toString()
        Log.d(TAG, "onVideoPlayStart:  showEpisodeNumber")
        showEpisodeNumber(currentIndex)
        binding.c.visibility = View.GONE
        Log.d(TAG, "onVideoPlayStart1: isPlaying=${mDramaWidget?.isPlaying()},currentIndex=$currentIndex,episodeNumber=$episodeNum,totalDuration=${drama?.totalDuration},")

        val isOverWatch = mDramaBean?.isOverWatch(currentIndex) ?: false
        Log.d(TAG, "onVideoPlayStart2:currentIndex=$currentIndex,currentDuration=${mDramaBean?.currentDuration}, totalDuration=${mDramaBean?.totalDuration},isOverWatch = $isOverWatch")

        // Throws if mDramaBean is null at this point; the earlier safe calls do not guard this
        // line.
        DataStoreManager.setLastWatchDramaBean(mDramaBean!!)
        saveDramaHistory()
        val dramaBean = mDramaBean
        Request.reportStartDrama(dramaBean, pageCode).request(false) {
            // A missing response or missing flag is passed on as 1.
            viewModel.setStopRenderAdFlag(it?.stopRenderAdFlag ?: 1)
        }
        startWatchCount()
        Log.d(TAG, "onVideoPlayStart2:${mDramaBean?.toJsonString()}}")

        // Each index is tracked as shown at most once per activity. After the first report the
        // source resets to "6", so only the first episode shown carries the value passed in
        // through routing.
        if(!mExposedIndexList.contains(currentIndex)){
            TrackUtil.dramaDetailShow(exposedTypeFrom, mDramaBean?.id.toString(), mDramaBean?.title, currentIndex.toString(), mDramaBean?.sourceType, trackSortName)
            mExposedIndexList.add(currentIndex)
            exposedTypeFrom = "6"
        }
    }

    override fun onVideoSeekTo(position: Int, time: Long) {
        super.onVideoSeekTo(position, time)
        Log.d(TAG, "onDPSeekTo: position=$position , time=$time")
        mDramaBean?.currentDuration = time
    }

    override fun setBaseSwitchShowFloatView(baseSwitchShowFloatView: Boolean) {
        this.baseSwitchShowFloatView = baseSwitchShowFloatView
    }

    override fun setBaseSwitchShowOpDialog(baseSwitchShowOpDialog: Boolean) {
        this.baseSwitchShowOpDialog = baseSwitchShowOpDialog
    }

    override fun setKeepScreenOn(keepScreenOn: Boolean) {
        this.keepScreenOn = keepScreenOn
    }

    @Synchronized
    override fun showAdIfNeeded(drama: DramaBean?, index: Int, callback: DramaWidgetCallback?) {
        val isFreeUnlock = mDramaBean?.isFreeUnlock(index) ?: false
        debugLog("showAdIfNeeded: $showAdIfNeeded, isFreeUnlock= $isFreeUnlock", TAG)
        pauseDramaPlayDialog?.setBtnCallBack(null)
        pauseDramaPlayDialog?.dismissAllowingStateLoss()
        playPauseJob?.cancel()
        playJob?.cancel()
        // A free-unlock episode grants the reward at once to both the new callback and any
        // callback still held from an earlier request, then clears all pending unlock state.
        if (isFreeUnlock) {
            callback?.onDramaRewardArrived(true)
            dramaWidgetCallback?.onDramaRewardArrived(true)
            dramaWidgetCallback = null
            showAdIfNeeded = false
            showAdIfNeededJob?.cancel()
            return
        }
        // Only one unlock flow at a time: a request arriving while the flag is set or an unlock
        // dialog is visible is ignored, and its callback never receives a reward.
        if(showAdIfNeeded || unLockAdDialog?.isShown() == true || unLockVipDialog?.isShown() == true || unLockBuyDialog?.isShown() == true) return
        // The previously held callback is released with a reward before being replaced, so the
        // widget never waits on a callback that was overwritten.
        dramaWidgetCallback?.onDramaRewardArrived(true)
        dramaWidgetCallback = callback
        showAdIfNeeded = true
        setBaseCanTouch(false)
        needUnLockIndex = index
        showEpisodeNumber(index)
        this.showingNewDialog {
            setBaseCanTouch(false)
            showAdIfNeededJob?.cancel()
            // Relaunching cancels the earlier job, so only the newest unlock request reaches the
            // dialog logic.
            showAdIfNeededJob = lifecycleScope.launchMainCatch {
                val dramaBean = mDramaBean

                if (dramaBean?.vipUnlock() == true) {
                    showXTipToast("请完成广告，解锁${index}集")
                }else{
                    // When the widget reports all free unlocks watched, playback waits on the
                    // pause dialog and the flag is cleared at once, so the next request is not
                    // blocked.
                    if(mDramaWidget?.isSeeAllFreeUnlock() == true){
                        if(pauseDramaPlayDialog == null){
                            pauseDramaPlayDialog = PauseDramaPlayDialog.newInstance()
                        }
                        pauseDramaPlayDialog?.setBtnCallBack(object : OnDialogViewClick {
                            override fun onViewClick(id: Int) {
                                when(id){
                                    PauseDramaPlayDialog.BUTTON_START_PLAY ->{
                                        pauseDramaPlayDialog?.dismiss()
                                        pauseDramaPlayDialog = null
                                        mDramaWidget?.playVideo(true)
                                    }
                                }
                            }
                        })
                        pauseDramaPlayDialog?.show(this@DramaDetailActivity)
                        showAdIfNeeded = false
                    }else if(FloatingAdCacheManager.TYPE_DIRECT == OsConfig.sHlBusAwardShowType && OsConfig.sHlBusAwardIndexStart > 0 && index < OsConfig.sHlBusAwardIndexStart){
                        showAdIfNeeded = false
                        mDramaWidget?.notifyReward(currentNum = needUnLockIndex!!)
                    }else{
                        unLockDramaDialog(needUnLockIndex)
                    }
                }
            }
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.haolu_activity_drama_detail
    }

    override fun getPageCode(): String {
        return "videoDetailsPage"
    }

    override fun getPageName(): String {
        return "短剧详情"
    }

    @Synchronized
    fun showEpisodeNumber(index: Int){
        val dramaBean = mDramaBean
        val num = dramaBean?.getEpisodeNum(index)
        binding.i.tvTitle?.text = "第${num}集"
        binding.r.text = "第${num}集"
        Log.d(TAG, "showEpisodeNumber 第${num}集")
    }


    override fun onPageClose() {
        super.onPageClose()
    }

    override fun onVideoRequestFail(type: Int, msg: String?, data: Map<String, Any>?) {
        super.onVideoRequestFail(type, msg, data)
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
