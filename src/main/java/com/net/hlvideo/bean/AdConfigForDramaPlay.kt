package com.net.hlvideo.bean

/**
 * 广告配置
 */
class AdConfigForDramaPlay {
    //单部剧插入广告间隔，单位：秒
    var limitInsertSecond: Int? = 0
    //单部剧第一次插入，单位：秒
    var firstInsertSecond: Int? = 0
    //连续播放多久后弹出广告，单位：秒
    var playSecond: Int? = 0
}
