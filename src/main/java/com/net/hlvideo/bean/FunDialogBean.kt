/*
 * Plain data holder for a dialog's text fields, all nullable strings.
 */
package com.net.hlvideo.bean

class FunDialogBean {
    var code: String? = null
    var name: String? = null
    var content: String? = null
    var closeButtonFlag: String? = null

}
