package com.net.hlvideo.bean

class TaskTabSignItemBean {

    var dayCode: Int? = null //天数
    var id: Int? = null //Id
    var rewardImg: String? = null //图标
    var rewardName: String? = null //金额描述字段
    var rewardQuantity: String? = null    //金额
    var rewardType: Int? = null    //奖励类型
    /**
     * signFlag covers this period; todaySignFlag covers today only.
     */
    var signFlag: Int? = null    //本期签到状态 0未签，1已签
    var todaySignFlag: Int? = null    //今天签到状态 0未签，1已签
}
