/*
 * One page of review dramas; list stays null when the response lacks it.
 */
package com.net.hlvideo.bean

/**
 * 审核版分类列表（api/video/reviewCategoryVideoList）
 */
class ReviewDramaListBean {
    var list: MutableList<ReviewDramaDetailBean>? = null
}
