/*
 * A plain holder for one shortcut entry; every field is optional and starts as null.
 */
package com.net.hlvideo.bean

/**
 * 直达页的一项：图标、名称和打开的深链
 */
class JumpApp {
    var icon: Int? = null
    var name: String? = null
    var url: String? = null
}
