/*
 * Holds a circle number and the list of per-circle red package settings.
 */
package com.net.hlvideo.bean

class CircleRedPackageInfoBean {
    var circleNumber: Int? = null
    var itemVoList: List<CircleRedPackageInfoItemBean>? = null
}
