/*
 * Loads a drama for the detail screen and publishes it through SingleLiveEvent fields.
 * getDramaDetail initialises the drama source for sourceType if needed, asks its factory for the
 * drama, and retries failures with growing delays. The first result then goes to
 * requestDramaDetail, which merges in the video-details response before dramaData is set. Each
 * detail response also overwrites the unlock popup fields and success tip, and supplies the banner
 * ad config once. The remaining methods fetch the close-page ad, send a favorite-status update or
 * fetch the review detail, and report failure through a callback or event.
 */
package com.net.hlvideo.ui.drama.detail

import android.app.Application
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.net.common.MyApplication
import com.net.common.bean.ClosePageAD
import com.net.common.ext.isNull
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.ui.main.tab.TabViewModel
import com.net.hlvideo.bean.AdConfigForDramaPlay
import com.net.hlvideo.bean.AdUnlockDialog
import com.net.hlvideo.bean.BuyUnlockDialog
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.bean.MemberUnlockDialog
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.drama.factory.IDramaFactory
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.xy.xframework.command.SingleLiveEvent

import e.h.a.o

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DramaDetailViewModel(application: Application) :
    TabViewModel(application) {

    /**
     * These fields are replaced on every successful requestDramaDetail response and become null
     * when the response lacks that popup, so they always reflect the latest query.
     */
    var memberUnlockDialog: MemberUnlockDialog? = null
    var buyUnlockDialog: BuyUnlockDialog? = null
    var adUnlockBeforeDialog: AdUnlockDialog? = null
    var unlockSuccessTip: String? = null

    /**
     * Only getDramaDetail publishes here; callers of requestDramaDetail that pass their own
     * callback do not.
     */
    var dramaData = SingleLiveEvent<DramaBean>()

    /**
     * Set at most once, from the first response that carries a banner config; later configs are
     * ignored while a value exists.
     */
    var bannerAdConfig = SingleLiveEvent<AdConfigForDramaPlay>()

    var stopRenderAdFlag = 1

    /**
     * The lock covers only this call; a retry re-enters later from a coroutine after its delay,
     * not while the lock is held.
     */
    @Synchronized
    fun getDramaDetail(dramaId: String?, sourceType: String?, retryCount: Int = 1) {
        // The string "0" counts as a missing id, just as null does.
        if (dramaId.isNull() || dramaId == "0") {
            o.i("短剧id为空")
            finish()
            return
        }
        //初始化
        if (!DramaManager.initSuccess(sourceType)) {
            DramaManager.init(MyApplication.instance, sourceType)
        }
        //请求短剧
        Log.d(TAG, "requestDrama dramaId = $dramaId")
        DramaManager.factory(sourceType)
            .requestDrama(dramaId, viewModelScope, object : IDramaFactory.IDramaCallback {
                override fun onError(code: Int, msg: String?) {
                    Log.d(TAG, "requestDrama request failed, code = $code, msg = $msg")
                    // retryCount starts at 1, so failures at counts 1 to 5 wait 1, 2, 3, 4 and 5
                    // seconds (15 s in all) before retrying. The sixth failure, at count 6, gives
                    // up.
                    if (retryCount > 5) {
                        o.i("加载短剧详情失败：$msg($code)，请稍后重试")
                        finish()
                    } else {
                        // Retry with a delay that grows with each attempt
                        viewModelScope.launch {
                            delay(1000L * retryCount)
                            getDramaDetail(dramaId, sourceType, retryCount + 1)
                        }
                    }
                }

                override fun onSuccess(resultData: DramaResultData?, info: Map<String, Any>?) {
                    Log.d(TAG, "requestDrama request success, drama size = ${resultData?.resultList?.size}")
                    if (resultData?.resultList != null && resultData.resultList!!.size > 0) {
                        // Only the first entry is used; any others are ignored.
                        val dramaResult = resultData.resultList!![0]
                        Log.d(TAG, "requestDrama request success, drama  = ${dramaResult.toJsonString()}")
                        requestDramaDetail(dramaResult, "0", null) {
                            if (it != null) {
                                dramaData.value = it
                            }
                        }
                    } else {
                        o.i("该剧已下架！")
                        // An empty or missing list is reported as unshelved, and the empty lambda
                        // discards the reply.
                        Request.updateVideoUnshelved(dramaId, sourceType)
                            .request(this@DramaDetailViewModel) { }
                        finish()
                    }
                }
            })

    }

    @Synchronized
    fun requestDramaDetail(
        dramaBean: DramaBean?,
        advUnlockSuccessFlag: String = "0",
        dramaIndex: String? = null,
        callback: ((DramaBean?) -> Unit)? = null
    ) {
        // An id of 0 is treated like a null bean.
        if (dramaBean == null || dramaBean.id == 0L) {
            o.i("短剧id为空")
            finish()
            return
        }
        Request
            .requestVideoDetailsV4(advUnlockSuccessFlag, dramaBean, dramaIndex)
            .request(this, null, false, false, null, {
                "requestDramaDetail error= ${it.message}".debugLog(TAG)
                // On failure the caller still receives the unchanged input bean, so loading can
                // proceed.
                if (callback != null) {
                    callback(dramaBean)
                }
            }, null, {
                memberUnlockDialog = it?.memberUnlockPopupVo
                buyUnlockDialog = it?.buyPopupConfigDto
                adUnlockBeforeDialog = it?.advUnlockPopupBeforeVo
                unlockSuccessTip = it?.unlockSuccessTip

                if (bannerAdConfig.value == null && it?.videoBannerAdvConfigDto != null) {
                    bannerAdConfig.postValue(it.videoBannerAdvConfigDto)
                }

                // The response is merged only if isAvailable passes; otherwise the original bean
                // is returned, though the popup fields above were already overwritten.
                if(it?.isAvailable() == true){
                    //更新
                    "requestDramaDetail result= ${it.toJsonString()}".debugLog(TAG)
                    callback?.invoke(dramaBean.mergeApiBean(it))
                }else{
                    //不更新
                    "requestDramaDetail dramaBean= ${dramaBean.toJsonString()}".debugLog(TAG)
                    callback?.invoke(dramaBean)
                }

            })
    }

    val closePageAD = SingleLiveEvent<ClosePageAD>()

    fun requestClosePageAd(){
        Request
            .getClosePageAd()
            .request(false, null, {
                // A failed request still emits an empty ClosePageAD, so observers get a value on
                // both paths.
                closePageAD.value = ClosePageAD()
            }, null){
                closePageAD.value = it
            }
    }

    fun updateDramaFavoriteStatus(
        useId: String?,
        videoCurrentEpisode: String?,
        videoId: String?,
        videoImg: String?,
        videoSourceCode: String?,
        videoTitle: String?,
        videoTotal: String?,
        callback: ((Boolean) -> Unit)? = null
    ) {
        Request
            .updateDramaFavoriteStatus(useId, videoCurrentEpisode, videoId, videoImg, videoSourceCode, videoTitle, videoTotal)
            .request(this, null, false, false, null, {
                // The callback gets false on failure and true on success; the response body is not
                // inspected.
                callback?.invoke(false)
            }, null) { callback?.invoke(true) }
    }

    /** 审核版短剧详情; null when it fails. */
    fun getVideoDetail(id: String?, callback: (ReviewDramaDetailBean?) -> Unit) {
        // The callback gets the parsed detail on success and null on failure.
        Request.getReviewVideoDetail(id).request(false, null, { callback(null) }, null) { callback(it) }
    }

}
