/*
 * Describes one home video tab and converts it into a SlidingTabLayout.SlidingTabBean. The
 * conversion copies id, title and source code, then picks title and icon by showType.
 */
package com.net.hlvideo.bean

import com.net.common.view.SlidingTabLayout

class HlHomeVideoTabBean {
    var drawAdFlag: String? = null  //广告插卡标识 1开启
    var icon: String? = null    //标签栏tab图标
    var id: Int? = null //标签主键
        var showType: Int? = null    //显示方式：1文字模式、2图标、3图标+文字
    var styleCode: String? = null   //风格编码（9个pop背景色）
    var thirdKeywords: String? = null   //三方关键字
    var title: String? = null   //标题
    var videoSourceCode: String? = null //短剧来源
    var weight: String? = null //排序权重
    /**
     * 转换Bean
     */
    fun toSlidingTabBean(): SlidingTabLayout.SlidingTabBean {
        val tabBean = SlidingTabLayout.SlidingTabBean()
        // A null id becomes the text "null" here.
        tabBean.id = id.toString()
        tabBean.trackName = title
        tabBean.businessCode = videoSourceCode
        // showType 1 sets title only, 2 icon only, 3 both; null or any other value falls back to
        // title only.
        if (showType == null || showType!!.toInt() != 1) {
            if (showType == null || showType!!.toInt() != 2) {
                if (showType == null || showType!!.toInt() != 3) {
                    tabBean.title = title
                } else {
                    tabBean.title = title
                    tabBean.leftIcon = icon
                }
            } else {
                tabBean.leftIcon = icon
            }
        } else {
            tabBean.title = title
        }
        return tabBean
    }

}
