/*
 * Describes a generic dialog: a title, a plain or HTML body, and two buttons.
 */
package com.net.common.bean

class CommonDialogBean {
    var title: String? = null                  // 标题
    var content: String? = null       // 可传字符串，也可传html
    var btnLeft: DialogBtnBean? = null   // 左边按钮信息
    var btnRight: DialogBtnBean? = null   // 右边按钮信息
}
