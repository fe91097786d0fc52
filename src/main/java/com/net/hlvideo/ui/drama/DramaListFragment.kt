/*
 * Hosts a short-drama draw widget from DJXSdk inside a tab fragment. It creates the widget once
 * the SDK reports a successful start and swaps the widget's fragment into the container. The
 * widget's listener callbacks drive the page: play rebuilds the current DramaBean, reports the
 * start and fills the title, description, episode count and click handlers; over reports the final
 * duration; pause may, after a 500 ms debounce, show a pause dialog or an interstitial ad,
 * depending on global config. These callbacks keep isPlaying current, and pausePlay and startPlay
 * read it to decide whether to simulate clicks. Lifecycle and visibility events are forwarded to
 * the widget's fragment.
 */
package com.net.hlvideo.ui.drama

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.carbs.android.expandabletextview.library.ExpandableTextView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.MyApplication
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseActivity
import com.net.common.bean.DramaInitEvent
import com.net.common.databinding.HaoluFragmentVideoBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.ext.request
import com.net.common.ext.withParams
import com.net.common.manager.DataStoreManager
import com.net.common.network.Request
import com.net.common.ui.main.tab.TabFragment
import com.net.common.util.CountTimer
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.init.CSJInitUtil
import com.net.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.net.hlvideo.ui.drama.detail.DramaDetailViewModel
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.ext.performClick
import com.cyvozo.ext.withContextMain
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R
import e.h.a.o
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DramaListFragment : TabFragment<HaoluFragmentVideoBinding, DramaDetailViewModel>() {

    /**
     * Rebuilt from the map of each play callback. The over callback reads it for reporting, and
     * the pause dialog reads it for the episode, id and title.
     */
    private var dramaBean: DramaBean? = null
    /**
     * Assigned at most once, because initWidget returns early while it is non-null; the destroy in
     * onDestroy is the only teardown.
     */
    private var djxWidget: IDJXWidget? = null
    private var countTimer: CountTimer? = null
    private var mPauseDramaPlayDialog: PauseDramaPlayDialog? = null
    /**
     * Volatile because the pausePlay and startPlay loops read it on a GlobalScope coroutine while
     * the widget callbacks write it.
     */
    @Volatile
    var isPlaying = false
    /**
     * The pending delayed pause-ad coroutine. Play and onResume cancel it so no ad appears after
     * playback has restarted.
     */
    private var dialogShowJob: Job? = null
    /**
     * Shared by pausePlay and startPlay; each one cancels the other's loop before it decides
     * whether to start its own.
     */
    var playingJob: Job? = null

    override fun getLayoutId(): Int
        = R.layout.haolu_fragment_video

    override fun getPageCode(): String
        = "dramaListPage"

    override fun getPageName(): String
        = "短剧列表"

    /**
     * Synchronized so that calls from initView and from the SDK-init event cannot both pass the
     * null check and create two widgets.
     */
    @Synchronized
    private fun initWidget() {
        Log.d(TAG, "DJXSdk.isStartSuccess() ${DJXSdk.isStartSuccess()}")
        Log.d(TAG, "VideoADManager.isDJXSDKInit ${CSJInitUtil.initDJXSuccess}")
        if (djxWidget != null) return
        // Needs both the SDK's own start flag and the init helper's success flag; if either is
        // false, the loading branch below runs instead.
        if (DJXSdk.isStartSuccess() && CSJInitUtil.initDJXSuccess) {
            dismissLoading()
            djxWidget = DJXSdk.factory().createDraw(
                DJXWidgetDrawParams.obtain()
                    .titleTopMargin(10)
                    .bottomOffset(0)
                    .drawContentType(1)
                    .drawChannelType(1)
                    .hideChannelName(true)
                    .hideDramaInfo(true)
                    .hideDramaEnter(true)
                    .showGuide(false)
                    .dramaFree(1)
                    .hideClose(true, null)
                    .setEnterDelegate { _, drama, _ ->
                        val dramaId = drama?.id
                        // An id of 0 is treated the same as a null id, so navigation happens only
                        // for a real drama.
                        if (dramaId != null && dramaId != 0L) {
                            "/app/DramaDetailActivity".withParams("dramaId", dramaId)
                                .withParams("exposedTypeFrom", "13")
                                .withParams("sourceType", "CSJ")
                                .navigation()
                        } else {
                            o.i("短剧id为空")
                        }
                    }
                    .listener(object : IDJXDrawListener {
                        override fun onDJXClose() {
                            Log.d(TAG, "onDJXClose")
                            isPlaying = false
                        }

                        override fun onDJXPageChange(position: Int, map: MutableMap<String, Any>?) {
                            Log.d(TAG, "onDJXPageChange: $position")
                        }

                        override fun onDJXRefreshFinish() {
                            Log.d(TAG, "onDJXRefreshFinish")
                        }

                        override fun onDJXVideoCompletion(map: MutableMap<String, Any>) {
                            Log.d(TAG, "onDJXVideoCompletion: $map")
                            isPlaying = false
                            countTimer?.destroy()
                        }

                        override fun onDJXVideoContinue(map: MutableMap<String, Any>) {
                            Log.d(TAG, "onDJXVideoContinue")
                            isPlaying = true
                            countTimer?.start()
                        }

                        override fun onDJXVideoOver(map: MutableMap<String, Any>) {
                            Log.d(TAG, "onDJXVideoOver $map")
                            countTimer?.destroy()
                            isPlaying = false
                            // Reports only when the bean built by the last play passed
                            // isAvailable. A missing key becomes the string "null", which
                            // toLongOrNull turns into null, so the duration falls back to 0.
                            if (dramaBean != null && dramaBean!!.isAvailable()) {
                                val duration = map["video_duration"].toString().toLongOrNull() ?: 0L
                                dramaBean?.apply {
                                    totalDuration = duration
                                    Request.reportOverDrama(this, this@DramaListFragment.pageCode).request(false) { }
                                }
                            }
                        }

                        override fun onDJXVideoPause(map: MutableMap<String, Any>) {
                            Log.d(TAG, "onDJXVideoPause paused =${baseFragmentPause}")
                            isPlaying = false
                            countTimer?.onPause()
                            // Pause ads run only while the flag from the last start report equals
                            // 1, which is also the value stored when that response is null.
                            if (viewModel.stopRenderAdFlag == 1) {
                                // Skips the ad when the host fragment is itself paused, the
                                // activity is ending, or playback has already resumed.
                                if (baseFragmentPause || requireActivity().isFinishing || requireActivity().isDestroyed || isPlaying) return
                                (activity as? MBBaseActivity<*, *>)?.baseCanTouch = false
                                dialogShowJob?.cancel()
                                // The 500 ms delay lets a quick resume cancel this job (through
                                // the play callback or onResume) before anything is shown. The
                                // conditions are checked again after the wait because they may
                                // have changed.
                                dialogShowJob = lifecycleScope.launchMainCatch {
                                    delay(500)
                                    Log.d(TAG, "onDJXVideoPause delay paused =${baseFragmentPause}")
                                    if (!baseFragmentPause && !requireActivity().isFinishing && !requireActivity().isDestroyed && !isPlaying) {
                                        val activity = requireActivity() as? AppCompatActivity
                                        activity?.apply {
                                            (activity as? MBBaseActivity<*, *>)?.baseCanTouch = false
                                            // A value of "1" selects the custom pause dialog; any
                                            // other value selects an interstitial ad, and each
                                            // path also needs its own ad id to be non-blank.
                                            if (DataStoreManager.globalConfig.video_suspend_show_ad_type == "1") {
                                                if (!DataStoreManager.adConfig.feedDramaPlayPause.isNullOrBlank()) {
                                                    // Dismisses any earlier dialog first so that only
                                                    // one pause dialog is ever held in
                                                    // mPauseDramaPlayDialog.
                                                    mPauseDramaPlayDialog?.dismissAllowingStateLoss()
                                                    mPauseDramaPlayDialog =
                                                        PauseDramaPlayDialog.newInstance(
                                                            "${dramaBean?.index}",
                                                            "${dramaBean?.id}", dramaBean?.title, "穿山甲"
                                                        ).apply {
                                                            // The dialog's button resumes playback through the
                                                            // simulated-click path and then drops the reference.
                                                            setBtnCallBack {
                                                                startPlay()
                                                                mPauseDramaPlayDialog = null
                                                            }
                                                        }
                                                    mPauseDramaPlayDialog?.show(this@DramaListFragment)
                                                }
                                            } else {
                                                val insertAdId = DataStoreManager.adConfig.insertImmerseDramaListPause
                                                if (!insertAdId.isNullOrBlank()) {
                                                    AdManager.showInsertAd(
                                                        this,
                                                        insertAdId,
                                                        "沉浸式短剧列表暂停--插屏广告"
                                                    ) {
                                                        // Runs when the interstitial finishes and calls
                                                        // onResume on the widget's fragment directly.
                                                        djxWidget?.fragment?.onResume()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    (this@DramaListFragment.activity as? MBBaseActivity<*, *>)?.baseCanTouch = true
                                }
                            }
                        }

                        override fun onDJXVideoPlay(map: MutableMap<String, Any>) {
                            Log.d(TAG, "onDJXVideoPlay $map")
                            isPlaying = true
                            val duration = map["video_duration"].toString().toLongOrNull() ?: 0L
                            // A play means any pause dialog is stale, so it is closed here without
                            // waiting for the user.
                            mPauseDramaPlayDialog?.dismissAllowingStateLoss()
                            mPauseDramaPlayDialog = null
                            // A still-pending pause job had disabled touches and would have
                            // restored them only at its own end, so touches are restored here
                            // before it is cancelled.
                            if (dialogShowJob?.isActive == true) (activity as? MBBaseActivity<*, *>)?.baseCanTouch = true
                            dialogShowJob?.cancel()
                            dialogShowJob = null
                            // When newInstance yields null or an unavailable bean, the method
                            // returns early, so neither the report nor the text and click bindings
                            // below are updated.
                            dramaBean = DramaBean.newInstance(map)
                            if (dramaBean == null || !dramaBean!!.isAvailable()) return
                            dramaBean?.totalDuration = duration
                            dramaBean?.currentDuration = 0
                            val bean = dramaBean ?: return
                            Request.reportStartDrama(
                                bean, pageCode
                            ).request(false) {
                                // The stored flag decides whether the next pause callback shows an
                                // ad; it falls back to 1 when the response is null.
                                viewModel.stopRenderAdFlag = it?.stopRenderAdFlag ?: 1
                            }
                            // A no-op expand listener is installed on each play, replacing any
                            // earlier one.
                            binding.expandText.setExpandListener(object :
                                ExpandableTextView.OnExpandListener {
                                override fun onExpand(view: ExpandableTextView?) {
                                }

                                override fun onShrink(view: ExpandableTextView?) {
                                }
                            })
                            binding.expandText.text = bean.desc
                            binding.titleView.text = bean.title
                            binding.videoTitleText.text = bean.title
                            // For a bean with total 40, the count label reads 共40集.
                            binding.totalText.text = "共${bean.total}集"
                            // Shared by the tags area; unlike the widget's enter delegate, it
                            // passes no sourceType.
                            val enterDrama = {
                                if (bean.id != 0L) {
                                    "/app/DramaDetailActivity".withParams("dramaId", bean.id)
                                        .withParams("exposedTypeFrom", "13")
                                        .navigation()
                                } else {
                                    o.i("短剧id为空")
                                }
                            }
                            binding.tagsLayout.setSingleClick { enterDrama() }
                            // Opens the same detail page but asks for episode index 2, the episode
                            // after the one on screen.
                            binding.nextLayout.setSingleClick {
                                if (bean.id != 0L) {
                                    "/app/DramaDetailActivity".withParams("dramaId", bean.id)
                                        .withParams("dramaIndex", 2)
                                        .withParams("exposedTypeFrom", "13")
                                        .navigation()
                                } else {
                                    o.i("短剧id为空")
                                }
                            }
                        }
                    })
            )
            // The new widget fragment starts with this fragment's current visibility hint, because
            // later setUserVisibleHint calls only forward changes.
            djxWidget?.fragment?.setUserVisibleHint(userVisibleHint)
            val fragment = djxWidget ?: return
            // A fragment transaction needs this fragment attached, so the widget's fragment is
            // placed into flContainer only when isAdded is true.
            if (!isAdded) return
            childFragmentManager.beginTransaction().let {
                it.replace(R.id.flContainer, fragment.fragment)
                // commitNow places the widget's fragment synchronously, and the AllowingStateLoss
                // variant lets it run even after the host state was saved.
                it.commitNowAllowingStateLoss()
            }
        } else {
            showLoading("初始化...")
            // Starts SDK init only when none is already running. The result comes back through the
            // DramaSDKInit event observed in initView.
            if (!CSJInitUtil.initDJXIng) {
                CSJInitUtil.initDJXSdk(
                    MyApplication.instance,
                    0
                )
            }
            // 延时两秒关闭加载框
            lifecycleScope.launch {
                // The loading dialog is closed after 2000 ms whatever the init result; a later
                // success still builds the widget through the event.
                delay(2000)
                dismissLoading()
            }
        }
    }

    override fun initView() {
        initWidget()
        // Each DramaSDKInit event whose initSuccess("CSJ") is true retries initWidget, which does
        // nothing once the widget exists; any other result only hides the loading dialog.
        LiveEventBus.get<DramaInitEvent>("DramaSDKInit").observe(this) {
            if (it.initSuccess("CSJ")) {
                initWidget()
            } else {
                dismissLoading()
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Lets other screens close the pause dialog without holding a reference to this fragment.
        getBoolean(LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG).observe(this) {
            mPauseDramaPlayDialog?.dismissAllowingStateLoss()
            mPauseDramaPlayDialog = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        djxWidget?.destroy()
        countTimer?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d(TAG, "onHiddenChanged $hidden")
        djxWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        // Exceptions from super.onPause or the widget's fragment are caught and printed so they do
        // not end the host's pause.
        try {
            super.onPause()
            Log.d(TAG, "onPause")
            djxWidget?.fragment?.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            Log.d(TAG, "onResume")
            djxWidget?.fragment?.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning to the foreground drops any pending pause ad, first restoring the touches that
        // the job had blocked.
        if (dialogShowJob?.isActive == true) (activity as? MBBaseActivity<*, *>)?.baseCanTouch = true
        dialogShowJob?.cancel()
        dialogShowJob = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d(TAG, "setUserVisibleHint $isVisibleToUser")
        djxWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    fun pausePlay() {
        Log.d(TAG, "pausePlay1: isPlaying=$isPlaying")
        playingJob?.cancel()
        // Nothing to pause when nothing is playing, but the cancel above has already stopped a
        // running startPlay loop.
        if (!isPlaying) return
        var count = 0
        // 通过模拟点击暂停播放，最多尝试两次
        playingJob = GlobalScope.launch {
            while (true) {
                Log.d(TAG, "pausePlay: isPlaying=${isPlaying}")
                if (!isPlaying || count >= 2) break
                withContextMain {
                    // Touch is enabled just for the simulated click and then restored to its
                    // earlier value; a host that isn't an MBBaseActivity counts as true.
                    val originBaseCanTouch =
                        (activity as? MBBaseActivity<*, *>)?.baseCanTouch ?: true
                    (activity as? MBBaseActivity<*, *>)?.baseCanTouch = true
                    activity?.apply {
                        performClick(this)
                    }
                    (activity as? MBBaseActivity<*, *>)?.baseCanTouch = originBaseCanTouch
                }
                count++
                delay(1000)
            }
        }
    }

    fun startPlay() {
        Log.d(TAG, "startPlay1: isPlaying=$isPlaying")
        playingJob?.cancel()
        if (isPlaying) return
        var count = 0
        // 通过模拟点击恢复播放，最多尝试两次
        playingJob = GlobalScope.launch {
            while (true) {
                Log.d(TAG, "startPlay count = $count: isPlaying=${isPlaying}")
                if (isPlaying || count >= 2) break
                withContextMain {
                    // When the host isn't an MBBaseActivity, the block returns without clicking,
                    // yet count still rises, so the loop ends after two tries.
                    val originBaseCanTouch =
                        (activity as? MBBaseActivity<*, *>)?.baseCanTouch ?: return@withContextMain
                    (activity as? MBBaseActivity<*, *>)?.baseCanTouch = true
                    // The touch limit on touchContainer is lifted only around the simulated click
                    // and is set again right after it.
                    binding.touchContainer.setTouchLimit(false)
                    activity?.apply {
                        performClick(this)
                    }
                    binding.touchContainer.setTouchLimit(true)
                    (activity as? MBBaseActivity<*, *>)?.baseCanTouch = originBaseCanTouch
                }
                count++
                delay(1000)
            }
        }
    }

}
