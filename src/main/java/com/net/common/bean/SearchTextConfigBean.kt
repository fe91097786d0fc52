/*
 * Holds the search hint texts and how often, in seconds, they rotate.
 */
package com.net.common.bean

class SearchTextConfigBean {
    var frequency: Int? = null              // 间隔切换频率 单位秒
    var list: MutableList<String>? = null   // 文案列表
}
