package com.net.hlvideo.bean

/**
 * rewardCoin is an Int here but a String in TaskTabSignBean.
 */
class TaskGetCoinsBean {
    var buttonText: String? = null  //按钮文本
    var rewardCoin: Int? = null      //奖励触币
    var subtitle: String? = null    //副标题
    var title: String? = null   //标题
    var taskDoubleLastNumber: String? = null    //每日翻倍的剩余次数
    /**
     * Note the inverted values: 0 shows the count, 1 hides it.
     */
    var showUnlockEpisode: String? = null    //是否显示 快解任务剩余次数 0显示，1不显示
}
