/*
 * Holds a DramaBean result list plus a flag for more results.
 */
package com.net.hlvideo.bean

class DramaResultData {
    var hasMore = false
    var resultList: MutableList<DramaBean> = ArrayList()
}
