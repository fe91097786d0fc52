/*
 * The dramas of one multi-item row; the list starts empty and is never null.
 */
package com.net.hlvideo.bean

/**
 * 审核版剧集列表一行多个
 */
class ReviewDramaListMultipleFirstBean {
    var listMultipleFirst: MutableList<ReviewDramaDetailBean> = mutableListOf()
}
