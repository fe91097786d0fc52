/*
 * The dramas of one two-column row; the list starts empty and is never null.
 */
package com.net.hlvideo.bean

/**
 * 审核版剧集列表一行两个
 */
class ReviewDramaListDoubleBean {
    var listDouble: MutableList<ReviewDramaDetailBean> = mutableListOf()
}
