/*
 * Describes one dialog button as its label text and link target.
 */
package com.net.common.bean

class DialogBtnBean {
    var text: String? = null     // 按钮文案
    var link: String? = null     // 按钮跳转
}
