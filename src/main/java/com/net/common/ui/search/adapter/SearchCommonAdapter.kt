/*
 * Builds the mixed list adapter for the search page. DramaBean rows use SearchCommonItemBinder,
 * and FeedAdBean rows use a feed-ad binder driven by the feedSearchList config, or an empty string
 * when that is null.
 */
package com.net.common.ui.search.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.msdk.api.UIUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.net.common.MyApplication
import com.net.common.ad.FeedAdItemBinder
import com.net.common.bean.FeedAdBean
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.bean.DramaBean

class SearchCommonAdapter(mLifecycleOwner: LifecycleOwner) : BaseBinderAdapter() {

    init {
        addItemBinder(DramaBean::class.java, SearchCommonItemBinder(mLifecycleOwner))
        val feedList = DataStoreManager.adConfig.feedSearchList ?: ""
        val adBinder = FeedAdItemBinder(feedList,"搜索页列表--信息流广告",mLifecycleOwner as AppCompatActivity)
        // Ad width is the screen width in dp minus 36, so a 360 dp screen gives 324.
        adBinder.mAdWidth = UIUtils.getScreenWidthDp(MyApplication.instance).toInt()-36
        addItemBinder(FeedAdBean::class.java, adBinder)
    }
}
