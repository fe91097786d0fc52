package com.net.hlvideo.bean

/**
 * Every field is nullable and starts null, so unset fields stay null.
 */
class DramaUploadBean {
    var videoId: String? = null//短剧id
    var videoType: String? = null//短剧样式
    var videoTitle: String? = null//短剧标题
    var videoImg: String? = null//短剧封面图
    var videoSourceCode: String? = null//短剧来源编号
    var videoTotal: Int? = null//短剧集数
}
