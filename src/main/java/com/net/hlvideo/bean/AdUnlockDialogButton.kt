/*
 * One button entry of the ad-free unlock dialog; every field starts null.
 */
package com.net.hlvideo.bean

class AdUnlockDialogButton {
    var jumpUrl: String? = null
    var name: String? = null
    var type: Int? = null
    var endSeconds: Long? = null
    var chooseFlag: Int? = null
}
