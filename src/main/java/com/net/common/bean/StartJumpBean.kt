package com.net.common.bean

/**
 * linkUrl: "", // 跳转地址
 * frequency: 5 // 频率:单位毫秒
 */
class StartJumpBean {
    var id: String? = null                   // 唯一id
    var linkUrl: String? = null              // 跳转地址
    /**
     * Milliseconds, unlike SearchTextConfigBean.frequency, which is in seconds.
     */
    var frequency: Int? = null               // 频率:单位毫秒
}
