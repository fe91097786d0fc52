/*
 * Lists the ad feature keys. Each entry pairs a numeric-string ID, a key string and a Chinese
 * description, and all three fields are mutable.
 */
package com.net.common.ad

/**
 *
 * explain：广告功能key
 */
enum class AdKey(
    var ID:String,var key: String,var desc:String) {

    DRAMA_UNLOCK("101","dramaUnlock","短剧解锁"),
    GET_GOLD_COIN("102","getGoldCoin","领金币"),
    WITHDRAWAL("103","Withdrawal","提现"),
    TASK_REWARDS("104","TaskRewards","领任务奖励"),
    CIRCLE_ADVERT("105","circleAdvert","转圈广告"),
    SIGN_IN("106","signIn","签到"),
    DRAMA_PACK_UNLOCK("107","dramaPackUnlock","短剧包解锁");

}
