package com.net.common.bean

import com.zalrotia.xad.XFeedAd
import com.zalrotia.xad.XFeedNativeAd

/**
 * 网赚广告数据
 */
class FeedAdBean {
    // 头条feed广告数据
    var data: XFeedNativeAd? = null

    // ad feed广告数据
    var feedAd: XFeedAd? = null
}
