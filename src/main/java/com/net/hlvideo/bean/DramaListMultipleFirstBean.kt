/*
 * Wraps a list of DramaBean entries as one list item, with two placeholder flags, a show flag and
 * a position.
 */
package com.net.hlvideo.bean

import com.cyvozo.bean.XThemeListShowItem

class DramaListMultipleFirstBean : XThemeListShowItem {
    var listMultipleFirst: MutableList<DramaBean> = ArrayList()
    var showPlaceHolder10dp = false
    var showPlaceHolder8dp = false

    override var isShow = false

    override var itemPosition = 0
}
