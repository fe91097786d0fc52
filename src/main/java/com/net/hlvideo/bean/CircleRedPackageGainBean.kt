/*
 * Holds the reward coins, unlocked episodes and the title, subtitle and button texts shown after
 * claiming a red package.
 */
package com.net.hlvideo.bean

class CircleRedPackageGainBean {
    /**
     * 领取奖励-金币数量
     */
    var rewardCoin: String? = null
    /**
     * 领取奖励-解锁集数
     */
    var rewardUnid: String? = null
    /**
     * 主标题
     */
    var title: String? = null
    /**
     * 副标题
     */
    var subtitle: String? = null
    /**
     * 按钮文案
     */
    var buttonText: String? = null
}
