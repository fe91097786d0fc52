/*
 * One review drama, as parsed from the list and detail responses; the counts, ratings and ids are
 * kept as strings.
 */
package com.net.hlvideo.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 审核版短剧条目及详情
 */
class ReviewDramaDetailBean {
    var id: String? = null          // 短剧唯一ID（详情页路由参数 dramaUniqueId）
    var videoId: String? = null     // 短剧ID
    var videoTitle: String? = null  // 短剧标题
    var videoImg: String? = null    // 短剧图片
    var videoType: String? = null   // 分类
    var videoSourceCode: String? = null // 短剧厂商编号
    var totalSet: String? = null    // 总集数
    /**
     * Kotlin names the setter of an is-prefixed property setFiveStar, so without this annotation
     * fastjson would bind the field to the key fiveStar.
     */
    @set:JSONField(name = "isFiveStar")
    var isFiveStar: Int = 0         // 1 显示星标
    @set:JSONField(name = "isCompleted")
    var isCompleted: Int = 0        // 1 已完结
    var star: String? = null        // 评分（五分制）
    var viewNum: String? = null     // 浏览人气
    var introduce: String? = null   // 简介
}
