package com.net.hlvideo.bean

/**
 * Every field is nullable; consumers must handle null images and source.
 */
class DramaVipParamsBean {

    var source: String? = null//里面来源
    var thirdKeywords: String? = null//三方关键字
    var topImg: String? = null//banner图片
    var titleImg: String? = null//标题图片
    var titleBgImg: String? = null//标题图片+ 内容卡片+ 渐变遮罩顶部颜色
    var iconImg: String? = null//播放图标
}
