/*
 * Holds a user id and the reward coin amount as text.
 */
package com.net.hlvideo.bean

/**
 * 新人红包
 */
class NewGiftBagBean {
    var userId: Int? = null
    var rewardCoin:String? = null               //奖励触币

}
