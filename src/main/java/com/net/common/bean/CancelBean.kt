package com.net.common.bean

// 注销账号信息（0：正常账号；1：账号正在申请注销；2：账号已经被冻结;3响应异常）
class CancelBean {
    var status: String? = null
    /**
     * Every field is a String, so status codes such as cancelFlag compare as text, not numbers.
     */
    var cancelFlag: String? = null    // 注销账号标志 0：未申请注销账号，1：已申请注销未超过delayDay 2：已申请注销且超过delayDay ，3：已经正式注销，游客登录
    var delayDay: String? = null      // 注销延时天数
    var cancelTime: String? = null    // 账号注销申请时间
    var loginFlag: String? = null     // 1可以继续跳转至首页 2 禁止使用三方登录成功
    var message: String? = null       // 当cancelFlag =0 message为用户昵称用户昵称，cancelFlag ！=0为提示文案
}
