/*
 * Wraps a list of drama beans; the list itself may be null.
 */
package com.net.hlvideo.bean

class DramaApiListBean {
    var list: List<DramaApiBean>? = null
}
