/*
 * Carries the server flag that decides how the full-screen rewarded video closes.
 */
package com.net.common.bean

// 全屏激励视频播放标志（0：播放倒计时关闭按钮随机，点击关闭播放视频跳转；1：播放完成自动关闭播放视频跳转）
class ClosePageAD {
    var playFlag: String? = null    // 播放标志，1:默认播放结束自动关闭，0：随机显示关闭按钮，默认为0
}
