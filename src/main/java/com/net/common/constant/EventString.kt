/*
 * String keys that name app-wide events: login and user data, short-drama SDK setup and scrolling,
 * WeChat login, web payment and refresh, ad results, and main-page tab changes. All values here
 * differ, and their text mixes camelCase and snake_case, so code should refer to the constants
 * rather than retyping the text.
 */
package com.net.common.constant

/**
 * liveData/eventBus/MutableLiveData
 */
object EventString {
    const val LOGIN_SUCCESS = "loginSuccess"
    const val LOGIN_EXIT = "loginExit"
    const val USER_INFO = "userInfo"

    // 短剧sdk网络请求后返回的callback
    const val DRAMA_SDK_INIT = "DramaSDKInit"
    const val DRAMA_DP_SDK_INIT = "DramaDPSDKInit"

    const val DRAMA_HOME_SCROLL = "DramaHomeScroll"
    const val DRAMA_LIST_SCROLL = "DramaListScroll"

    /** 微信登录回调 */
    const val WECHAT_CODE = "wechatCode"

    /**
     * 支付成功
     */
    const val PAY_SUCCESS_BY_WEB = "paySuccessByWeb"
    const val REFRESH_WEB_BUSINESS = "refresh_web_business" // 刷新webBusiness
    const val REFRESH_WEB_TASK_TAB = "refreshWebTaskTab"
    const val SHOW_INSERT_AD = "show_insert_ad" // 显示插屏广告
    const val REWARD_AD_FINISH = "reward_ad_finish" // 激励视频播放完

    const val SHOW_MAIN_TAB = "isShowMainTab" // 主页的tab是否显示

    const val MAIN_TAB_CHANGE = "mainTabChange" // 首页tab type变化
    const val SECOND_TAB_CHANGE = "secondTabChange" // 二级tab type变化
}
