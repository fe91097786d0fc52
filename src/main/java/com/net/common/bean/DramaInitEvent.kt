package com.net.common.bean

// 剧场初始化完成状态
// 红果短剧 1
// 星剧 2
class DramaInitEvent {
    var initResult = false    // true 初始化成功 false 初始化失败
    var sourceType = ""

    /**
     * Only the result for the matching source type counts; an event from another source reports
     * false even if it succeeded.
     */
    fun initSuccess(type: String?): Boolean {
        if (sourceType == type) {
            return initResult
        }
        return false
    }
}
