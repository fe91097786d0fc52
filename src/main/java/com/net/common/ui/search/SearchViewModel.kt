/*
 * Loads the data for the search screen and publishes it through two LiveData fields that the
 * screen observes. getRecommendList first converts the raw recommend list with ApiDramaFactory in
 * viewModelScope, then posts the result. searchConfigData asks for a cached response and calls
 * finish when the request fails.
 */
package com.net.common.ui.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.net.common.base.MBBaseViewModel
import com.net.common.bean.SearchConfigBean
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.factory.ApiDramaFactory
import com.cyvozo.manager.request

open class SearchViewModel(application: Application) : MBBaseViewModel(application) {

    var mRecommendListData = MutableLiveData<List<DramaBean>>()

    var mSearchConfigBean = MutableLiveData<SearchConfigBean>()

    fun getRecommendList() {
        Request.getRecommendList().request(this, successForData = { dramaList ->
            ApiDramaFactory.convertDramaList(dramaList, viewModelScope) {
                mRecommendListData.value = it
            }
        })
    }

    fun searchConfigData() {
        Request.searchConfigData().request(cache = true, error = {
            finish()
        }, success = {
            mSearchConfigBean.value = it
        })
    }
}
