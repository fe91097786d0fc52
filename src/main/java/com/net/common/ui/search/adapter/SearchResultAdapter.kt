/*
 * Builds the search-results adapter. DramaBean rows use SearchResultItemBinder, and FeedAdBean
 * rows use a feed-ad binder fed by the feedSearchResultList config, or an empty string when that
 * is null.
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

class SearchResultAdapter(mLifecycleOwner: LifecycleOwner) : BaseBinderAdapter() {

    init {
        addItemBinder(DramaBean::class.java, SearchResultItemBinder(mLifecycleOwner))
        val feedList = DataStoreManager.adConfig.feedSearchResultList ?: ""
        val adBinder = FeedAdItemBinder(feedList, "搜索页结果列表--信息流广告", mLifecycleOwner as AppCompatActivity)
        // Ad width is the screen width in dp minus 24, so a 360 dp screen gives 336.
        adBinder.mAdWidth = UIUtils.getScreenWidthDp(MyApplication.instance).toInt() - 24
        addItemBinder(FeedAdBean::class.java, adBinder)
    }

}
