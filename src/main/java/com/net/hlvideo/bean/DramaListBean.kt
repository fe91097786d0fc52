/*
 * Item holding a mutable drama list plus overridden isShow and itemPosition.
 */
package com.net.hlvideo.bean

import com.cyvozo.bean.XThemeListShowItem

class DramaListBean : XThemeListShowItem {
    var list: MutableList<DramaBean> = mutableListOf()

    override var isShow: Boolean = false
    override var itemPosition: Int = 0
}
