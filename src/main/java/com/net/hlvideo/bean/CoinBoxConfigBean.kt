/*
 * Holds dialog and floating module texts, an image link, show flag, page codes and next open-box
 * time.
 */
package com.net.hlvideo.bean

class CoinBoxConfigBean {
    var dialogText: String? = null
    var openBoxModuleFloatImgUrl: String? = null
    var moduleFloatText: String? = null
    var showFlag: String? = null
    var dialogMarkText: String? = null
    var nextOpenBoxTime: Int? = null
    var showPageCodes: String? = null
}
