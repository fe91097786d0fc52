/*
 * Holds the nullable category list of HlHomeVideoTabBean tab entries.
 */
package com.net.hlvideo.bean

class HaoLuHomeVideoTabBean {
    var categoryList: MutableList<HlHomeVideoTabBean>? = null
}
