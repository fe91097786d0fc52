/*
 * Holds only a jump url, which may be null.
 */
package com.net.hlvideo.bean

class DramaInitBean {
    var jumpUrl: String? = null
}
