/*
 * Groups DramaBean entries into one list item tracking visibility and position.
 */
package com.net.hlvideo.bean

import com.cyvozo.bean.XThemeListShowItem

class DramaListSingleBean : XThemeListShowItem {
    var listSingle: MutableList<DramaBean> = ArrayList()
    override var isShow = false
    override var itemPosition = 0

}
