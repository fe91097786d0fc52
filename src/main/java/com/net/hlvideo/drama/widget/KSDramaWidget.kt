/*
 * Plays a DramaBean through the KsAdSDK tube page behind the IDramaWidget contract. initWidget
 * requests the tube by the bean's id and seeds the returned channel data with the bean's watch
 * progress and unlock counts. It then builds the content page and registers listeners, and the
 * other methods act on that page only after this has succeeded. SDK callbacks write playback state
 * into the shared dramaBean, isPlaying and currentPosition before passing it on to
 * mWidgetListener, which also decides lock gating and shows reward ads. Call setDramaListener
 * before playback: events that arrive while the listener is null are dropped, and lock checks then
 * default to unlocked.
 */
package com.net.hlvideo.drama.widget

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.detail.KSTubeEpisodeLoadListener
import com.kwad.sdk.api.tube.detail.KSTubeEpisodeResult
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.init.KSInitUtil
import com.cyvozo.ext.launchMainCatch
import com.xy.common.ext.toJsonString
import kotlinx.coroutines.GlobalScope

/**
 *  快手短剧Widget
 */
class KSDramaWidget : IDramaWidget {
    val TAG: String = "KSDramaWidget"
    override var mActivity: AppCompatActivity? = null
    override var dramaBean: DramaBean? = null
    override var dramaContainer: View? = null
    var mWidgetListener: DramaWidgetListener? = null
    /**
     * 1-based episode index derived from the SDK's 0-based item.position, so position 2 is stored
     * as 3.
     */
    var currentPosition = 1
    /**
     * Volatile because SDK callbacks write it while startPlay and pausePlay read it to decide
     * whether to call into KsAdSDK.
     */
    @Volatile
    override var isPlaying = false
    private var mKsContentPage: KsContentPage? = null
    private var mKSTubePage: KsTubePage? = null
    private var tubeData: KSTubeChannelData? = null
    /**
     * Becomes true only after a non-empty list has been delivered, so an empty or failed fetch is
     * retried on the next play start.
     */
    var requestEpisodeNum = false// 是否已经请求过剧集列表
    private var unlockCallback: KsTubePage.RewardCallback? = null// 解锁回调


    override fun initWidget(
        activity: AppCompatActivity,
        drama: DramaBean,
        containerView: View,
        callback: ((Boolean) -> Unit)?
    ) {
        mActivity = activity
        dramaBean = drama
        dramaContainer = containerView
        // Reset so that a reused widget fetches the episode list again for the new drama.
        requestEpisodeNum = false
        // When the SDK gives no page, the callback reports false at once and no request is made.
        val mTubePage = KSInitUtil.getKSTubePage() ?: run {
            callback?.invoke(false)
            return
        }
        // Requests a single tube by id; only the first result is used below.
        val tubeList = mutableListOf<Long>(drama.id)
        mTubePage.requestTube(tubeList, object : KSTubeLoadListener {
            override fun onError(code: Int, msg: String) {
                Log.d(TAG, "onError code:$code, msg:$msg")
                mTubePage.destroy()
                callback?.invoke(false)
            }

            override fun onSuccess(tubeResult: KSTubeResult) {
                Log.d(TAG, "onSuccess tubeResult:$tubeResult")
                val resultList = tubeResult.tubeList
                // If the result list is null or empty, the callback reports failure.
                if (resultList != null && resultList.size > 0) {
                    this@KSDramaWidget.tubeData = resultList[0]
                    if (this@KSDramaWidget.tubeData != null) {
                        this@KSDramaWidget.tubeData?.apply {
                            // Seeds progress from the bean: lastWatchTime defaults to 0 when the
                            // duration is null, and the free and unlock counts each default to 1.
                            watchEpisodeNum = drama.episodeNumber
                            lastWatchTime = drama.currentDuration ?: 0L
                            freeEpisodeCount = drama.freeSet ?: 1
                            unlockEpisodeCount = drama.unLockSet ?: 1

                        }
                        Log.d(TAG, "onSuccess tubeData:${this@KSDramaWidget.tubeData.toString()}")
                        //要跳转指定某一集，可通过设置tubeData.watchEpisodeNum 指定集数
                        mKSTubePage = KSInitUtil.getKSTubePage(drama.singleEpisode)//获取pageView对象
                        mKsContentPage = mKSTubePage?.loadTubeContentPage(this@KSDramaWidget.tubeData)//获取ContentPage对象
                        // Must run after mKSTubePage is assigned, because every listener is
                        // registered on it; if it is null, the registrations are skipped.
                        initListener()
                        Log.d(TAG, "onSuccess mKsContentPage:${mKsContentPage.toString()}")
                        // Success means a content page exists; the same result is stored globally
                        // in KSInitUtil.initSuccess.
                        callback?.invoke(mKsContentPage != null)
                        KSInitUtil.initSuccess = mKsContentPage != null
                    } else {
                        callback?.invoke(false)
                    }
                } else {
                    callback?.invoke(false)
                }
            }
        })
    }

    /**
     * Asks the listener whether this episode is locked, passing null params. If it is locked,
     * unlockCallback is released only when the reward arrives through showAdIfNeeded; otherwise it
     * is released at once. Both branches clear the callback afterwards, so it fires at most once.
     */
    private fun checkUnlock(index: Int) {
        val needBlock = mWidgetListener?.isNeedBlock(dramaBean, index, null) ?: false
        Log.d(TAG, "checkUnlock: isNeedBlock=$needBlock, index = $index")
        if (needBlock) {
            mWidgetListener?.showAdIfNeeded(dramaBean, index, object : DramaWidgetCallback {
                override fun onDramaRewardArrived(isRewardValid: Boolean) {
                    unlockCallback?.onRewardArrived()
                    unlockCallback = null
                }
            })
        } else {
            unlockCallback?.onRewardArrived()
            unlockCallback = null
        }
    }

    // 将ContentItem转成参数Map，转换失败时为null
    private fun getParamsMap(item: KsContentPage.ContentItem): Map<String, Any>? {
        // Serializes the item to JSON and parses it back into a map with fastjson; blank JSON or a
        // parse exception yields null, so listeners must accept null params.
        val json = item.toJsonString()
        return try {
            if (json.isNullOrBlank()) null
            else JSON.parseObject(json, object : TypeReference<Map<String, Any>>() {})
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Registers three listeners on mKSTubePage: page lifecycle, video playback, and interaction
     * (lock checks and reward ads).
     */
    private fun initListener() {
        //监听生命周期事件，页面进入、页面离开、页面可见、页面不可见
        mKSTubePage?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem) {
                Log.d(TAG, "页面进入: $item")
            }

            override fun onPageLeave(item: KsContentPage.ContentItem) {
                Log.d(TAG, "页面离开: $item")
                // Leaving the page counts as the end of playback: isPlaying is cleared, then
                // onVideoPlayOver and onPageClose fire in that order.
                isPlaying = false
                mWidgetListener?.onVideoPlayOver(dramaBean)
                mWidgetListener?.onPageClose()
            }

            override fun onPagePause(item: KsContentPage.ContentItem) {
                Log.d(TAG, "页面不可见: $item")
            }

            override fun onPageResume(item: KsContentPage.ContentItem) {
                Log.d(TAG, "页面可见: $item")
            }
        })
        //监听播放事件，播放开始、暂停、恢复、完成
        mKSTubePage?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem) {
                // On completion the listener gets onVideoPlayCompletion first and then
                // onVideoPlayOver.
                isPlaying = false
                Log.d(
                    TAG,
                    "播放完成:isPlaying=${isPlaying}, $item"
                )
                mWidgetListener?.onVideoPlayCompletion(dramaBean)
                mWidgetListener?.onVideoPlayOver(dramaBean)
            }

            override fun onVideoPlayError(item: KsContentPage.ContentItem, what: Int, extra: Int) {
                isPlaying = false
                Log.d(
                    TAG,
                    "播放出错:isPlaying=${isPlaying}, $item"
                )
                // The SDK's what value is passed as the error code and extra as a string message;
                // the params map may be null.
                mWidgetListener?.onVideoRequestFail(
                    what, extra.toString(),
                    getParamsMap(item)
                )

            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem) {
                Log.d(TAG, "播放暂停: $item")
                item.let {
                    isPlaying = false
                    // Pause, resume and start all sync the bean the same way (index from position
                    // + 1, plus episode number, description and duration from the item), so the
                    // listener always receives the episode that is currently shown.
                    currentPosition = item.position + 1
                    dramaBean?.index = currentPosition
                    dramaBean?.episodeNumber = it.tubeData.episodeNumber
                    dramaBean?.desc = it.tubeData.videoDesc
                    dramaBean?.totalDuration = it.videoDuration
                    Log.d(
                        TAG,
                        "播放暂停2:isPlaying=${isPlaying}, episodeNumber = ${it.tubeData.episodeNumber}, totalDuration=${it.videoDuration}, videoDesc=${it.tubeData.videoDesc}, index = ${dramaBean?.index}"
                    )
                    mWidgetListener?.onVideoPlayPause(dramaBean)
                }

            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem) {
                Log.d(TAG, "播放恢复: $item")
                item.let {
                    isPlaying = true
                    currentPosition = item.position + 1
                    dramaBean?.index = currentPosition
                    dramaBean?.desc = it.tubeData.videoDesc
                    dramaBean?.totalDuration = it.videoDuration
                    dramaBean?.episodeNumber = it.tubeData.episodeNumber
                    Log.d(
                        TAG, "播放恢复2:isPlaying=${isPlaying}, episodeNumber = ${it.tubeData.episodeNumber}, totalDuration=${it.videoDuration}, videoDesc=${it.tubeData.videoDesc}, index = ${dramaBean?.index}")

                    mWidgetListener?.onVideoPlayContinue(dramaBean)
                }
            }

            override fun onVideoPlayStart(item: KsContentPage.ContentItem) {
                Log.d(TAG, "播放开始: $item")
                item.let {
                    isPlaying = true
                    currentPosition = item.position + 1
                    dramaBean?.index = currentPosition
                    dramaBean?.episodeNumber = it.tubeData.episodeNumber
                    dramaBean?.totalDuration = it.videoDuration
                    dramaBean?.desc = it.tubeData.videoDesc
                    Log.d(
                        TAG,
                        "播放开始2:isPlaying=${isPlaying}, episodeNumber = ${it.tubeData.episodeNumber}, totalDuration=${it.videoDuration}, videoDesc=${it.tubeData.videoDesc}, index = ${dramaBean?.index}"
                    )
                    mWidgetListener?.onVideoPlayStart(dramaBean)

                }
                // The episode list is fetched after a play start until a non-empty list arrives;
                // requestEpisodeNumList turns errors into an empty list, which leaves the flag
                // false.
                if (!requestEpisodeNum) {
                    requestEpisodeNumList {
                        if (it.isNotEmpty()) {
                            requestEpisodeNum = true
                            mWidgetListener?.onVideoEpisodeNumList(it)
                        }
                    }
                }
            }

        })

        //监听快手内部的交互行为，点击合集、锁定前弹窗、观看激励广告
        mKSTubePage?.setPageInteractListener(object : KsTubePage.InteractListener {

            override fun isNeedBlock(item: KsContentPage.ContentItem): Boolean {
                Log.d(TAG, "isNeedBlock: $item")
                Log.d(TAG, "isNeedBlock2:index = ${item.tubeData.episodeNumber}")
                // The SDK asks whether this item is locked; the listener gets the 1-based position
                // and the item's params, and the answer is false when there is no listener.
                return mWidgetListener?.isNeedBlock(
                    dramaBean,
                    item.position + 1,
                    getParamsMap(item)
                ) ?: false
            }

            override fun onTubeChannelClick(channelData: KSTubeChannelData) {
                Log.d(TAG, "onTubeChannelClick: $channelData")
            }

            override fun showAdIfNeeded(
                activity: Activity,
                item: KsContentPage.ContentItem,
                callback: KsTubePage.RewardCallback
            ) {
                Log.d(TAG, "showAdIfNeeded: $item")
                Log.d(
                    TAG,
                    "showAdIfNeeded2: totalDuration =${dramaBean?.totalDuration}, episodeNumber = ${item.tubeData.episodeNumber}"
                )
                // Stores the 1-based position before launching; the coroutine passes whatever
                // currentPosition holds when it runs.
                currentPosition = item.position + 1
                // The ad request is launched with launchMainCatch on GlobalScope, and the SDK's
                // reward callback fires once the listener reports a reward.
                GlobalScope.launchMainCatch {
                    mWidgetListener?.showAdIfNeeded(
                        dramaBean, this@KSDramaWidget.currentPosition,
                        object : DramaWidgetCallback {
                            override fun onDramaRewardArrived(isRewardValid: Boolean) {
                                callback.onRewardArrived()
                            }
                        })
                }
            }
        })
    }

    /**
     * Setting the index maps it to an episode number through dramaBean.getEpisodeNum, falling back
     * to the index itself when that yields null, and asks the page to play that episode;
     * exceptions are only printed.
     */
    override var currentDramaIndex: Int
        get() = currentPosition
        set(index) {
        try {
            currentPosition = index
            val episodeNumber = dramaBean?.getEpisodeNum(index) ?: index
            Log.d(
                TAG,
                "playSelectPage: index=${index}, episodeNumber=${episodeNumber}"
            )
            mKSTubePage?.playSelectPage(episodeNumber)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setDramaListener(listener: DramaWidgetListener?) {
        mWidgetListener = listener
    }

    override fun refresh() {
        //刷新当前页面数据
        mKsContentPage?.tryToRefresh()
    }

    override fun startPlay() {
        // 通过KsAdSDK.resumeCurrentPlayer接口恢复KSTubePage中的视频。
        try {
            Log.d(TAG, "startPlay1: isPlaying=${isPlaying}")
            // Skips the resume when callbacks already report playback, which makes repeated calls
            // harmless.
            if (isPlaying) {
                return
            }
            KsAdSDK.resumeCurrentPlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pausePlay() {
        // 通过KsAdSDK.pauseCurrentPlayer接口暂停KSTubePage中的视频。
        try {
            Log.d(TAG, "pausePlay1: isPlaying=${isPlaying}")
            // Pauses only when callbacks report playback; otherwise the call does nothing.
            if (isPlaying) {
                KsAdSDK.pauseCurrentPlayer()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        try {
            // Lifecycle is forwarded to the tube page's fragment, while the fragment property
            // exposes the content page's fragment.
            mKSTubePage?.fragment?.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        try {
            mKSTubePage?.fragment?.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Destroys the tube page and clears isPlaying; the page references themselves are kept.
        mKSTubePage?.destroy()
        isPlaying = false
    }

    override val fragment: Fragment?
        get() = mKsContentPage?.fragment

    override fun onBackPressed(): Boolean {
        // With no content page, reports the back press as handled.
        return mKsContentPage?.onBackPressed() ?: true
    }

    override fun requestEpisodeNumList(block: (List<Int>) -> Unit) {
        // Uses the tubeData stored by initWidget. Errors reach the block as an empty list, which
        // callers cannot tell apart from an empty result, and a successful list is passed on as
        // is.
        mKSTubePage?.requestTubeEpisodeNumList(tubeData, object :KSTubeEpisodeLoadListener {
            override fun onError(code: Int, msg: String) {
                Log.d(TAG, "requestTubeEpisodeNumList onError code:$code, msg:$msg")
                block(mutableListOf())
            }

            override fun onSuccess(tubeResult: KSTubeEpisodeResult) {
                Log.d(TAG, "requestTubeEpisodeNumList onSuccess tubeResult:$tubeResult")
                val tubeEpisodeNumList = tubeResult.tubeEpisodeNumList
                block(tubeEpisodeNumList)
            }

        })
    }


}
