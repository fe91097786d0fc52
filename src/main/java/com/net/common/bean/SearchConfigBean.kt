package com.net.common.bean

/**
 * 搜索配置
 */
class SearchConfigBean {
    //为了推荐我的页面显示推荐项目数，默认首页显示四项
    var recommendPageSize: Int? = 4

    // 第三方搜索关键字
    // 格式 : 【关键字】-【标识值】;【关键字】-【标识值】....
    var thirdKeywords: String? = null

    // 绑定视频源代码
    var videoSourceCode: String? = null             // 4：立刻短剧 第三方侧边栏不显示热搜列表(关键词), 其他情况均显示
    /**
     * The default of 4 applies only when the field is absent from the payload.
     */
    var guessUserLikeSearch: MutableList<String>? = null   // 猜你喜欢配置文案
}
