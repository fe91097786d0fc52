/*
 * Describes one web page to preload after a delay, five seconds by default, and records whether it
 * has been loaded.
 */
package com.net.common.bean

class WebPreload {
    // 地址
    var url: String? = null

    // 延迟预加载时间（秒）
    var delayTime: Int = 5

    // 是否加载过
    var isLoaded: Boolean = false
}
