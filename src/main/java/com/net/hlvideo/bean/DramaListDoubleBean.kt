/*
 * Same shape as DramaListBean, but its drama list is named listDouble; isShow starts false.
 */
package com.net.hlvideo.bean

import com.cyvozo.bean.XThemeListShowItem

/**
 * ExpandList 一行两个
 */
class DramaListDoubleBean : XThemeListShowItem {
    var listDouble: MutableList<DramaBean> = mutableListOf()

    override var isShow: Boolean = false
    override var itemPosition: Int = 0
}
