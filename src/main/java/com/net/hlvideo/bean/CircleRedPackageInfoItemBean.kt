/*
 * Settings for one red package circle: its id, type, time and coins.
 */
package com.net.hlvideo.bean

class CircleRedPackageInfoItemBean {
    var circleId: Int? = null
    var circleType: Int? = null
    var eachCircleTime: Int? = null
    var eachCircleCoin: Int? = null
}
