/*
 * One article from the article list response; every field is optional.
 */
package com.net.hlvideo.bean

/**
 * 审核版文章（api/article/list）
 */
class ReviewInfoArticleListBean {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var image: String? = null   // 文章主图
}
