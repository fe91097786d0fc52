/*
 * Loads two article lists through Request.getArticleList; the calls differ only in the string
 * argument. Each result is published to its own LiveData, which the callback sets with .value.
 */
package com.net.hlvideo.ui.majia

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.common.base.MBBaseViewModel
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.hlvideo.bean.ReviewInfoArticleListBean

class ReviewDramaInfoViewModel(application: Application) :
    MBBaseViewModel(application) {
    /**
     * Each LiveData holds the last list delivered by its request. Neither has a value until the
     * matching callback runs.
     */
    var mHotArticleData  = MutableLiveData<List<ReviewInfoArticleListBean>>()
    var mVideoArticleData  = MutableLiveData<List<ReviewInfoArticleListBean>>()

    /**
     * 热点文章
     */
    fun getHotArticleList(){
        Request.getArticleList("5").request(false) {  mHotArticleData.value = it }
    }

    /**
     * 短视频文章
     */
    fun getShortVideoArticleList(){
        Request.getArticleList("6").request(false) {  mVideoArticleData.value = it }
    }

}
