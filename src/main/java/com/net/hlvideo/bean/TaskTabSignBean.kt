/*
 * Holds display text and a reward coin string for a sign task.
 */
package com.net.hlvideo.bean

class TaskTabSignBean {
    var buttonText: String? = null  //按钮文本
    var rewardCoin: String? = null      //奖励触币
    var subtitle: String? = null    //副标题
    var title: String? = null   //标题
}
