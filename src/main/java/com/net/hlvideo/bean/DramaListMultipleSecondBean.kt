/*
 * Wraps DramaBean entries as one list item with show flag and position.
 */
package com.net.hlvideo.bean

import com.cyvozo.bean.XThemeListShowItem

class DramaListMultipleSecondBean : XThemeListShowItem {
    var listMultipleSecond: MutableList<DramaBean> = ArrayList()
    override var isShow = false
    override var itemPosition = 0

}
