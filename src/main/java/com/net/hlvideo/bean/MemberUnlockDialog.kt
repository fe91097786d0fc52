/*
 * Serializable holder for unlock dialog images, tip text and jump link.
 */
package com.net.hlvideo.bean

import java.io.Serializable

class MemberUnlockDialog:Serializable {
    var bgImg: String? = null  //弹窗背景图
    var tipContent: String? = null  //背景文字
    var buttonImage: String? = null //点击跳转图片
    var jumpUrl: String? = null //跳转链接
}
