/*
 * String codes for individual screens; the two drama list codes differ only by a V2 suffix, and
 * the detail page code reads videoDetailsPage.
 */
package com.net.common.constant

/**
 * 页面code常量
 */
object PageCode {
    const val LOGIN_PAGE = "loginPage" // 登录页面
    const val MINE_PAGE = "myCenterPage" // 个人页面
    const val SETTING_PAGE = "settingPage" // 设置页
    const val DRAMA_VIP_PAGE = "dramaVipPage" // 会员中心
    const val DRAMA_HOME_PAGE = "dramaHomePage" // 短剧首页
    const val DRAMA_LIST_PAGE = "dramaListPage" // 短剧列表页
    const val DRAMA_LIST_PAGE_V2 = "dramaListPageV2" // 短剧列表页
    const val DRAMA_DETAIL_PAGE = "videoDetailsPage" // 短剧详情页
    const val SEARCH_PAGE = "searchPage" // 搜索页
}
