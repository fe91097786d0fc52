package com.net.common.bean

/**
 * delayLoadTime  //延迟时间 默认为5秒
 * preloadImgList //预加载图片地址
 * webUrlList  //预加载链接
 */
class PreloadResourcesBean {
    /**
     * A missing or null value overrides the default of 5, so callers still need a fallback.
     */
    var delayLoadTime: Int? = 5
    var preloadImgList: MutableList<String>? = null
    var webUrlList: MutableList<String>? = null
}
