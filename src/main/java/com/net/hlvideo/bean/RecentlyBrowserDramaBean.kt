package com.net.hlvideo.bean

/**
 * Counts such as videoTotal are strings but videoUnlockEpisode is an Int; convert before
 * comparing.
 */
class RecentlyBrowserDramaBean {

    var countDown:String? = null    //解锁时间倒计时
    var updatedAt:String? = null
    var userId: String? = null  // 用户ID
    var videoCurrentEpisode: String? = null // 短剧当前观看集数
    var videoCurrentTime:String? = null // 短剧浏览时间
    var videoId: Int? = null    // 短剧ID
    var videoImg: String? = null    // 短剧图片
    var videoSourceCode:String? = null   // 短剧厂商编号
    var videoStatus:String? = null   // 短剧状态，0未更新完，1已更新完
    var videoTitle:String? = null  // 短剧标题
    var videoTotal:String? = null      //短剧集数
    var videoType: String? = null      //是否倒排 0正常 1倒排
    var videoUnlockEpisode:Int? = null  // 短剧解锁集数
}
