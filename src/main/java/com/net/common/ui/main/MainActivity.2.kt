package com.net.common.ui.main

// 首页 Tab 字段
const val TAB_HOME = "home"

// 短剧列表 Tab 字段
const val TAB_DRAMA_LIST = "dramaList"

// 我的 Tab 字段
const val TAB_MINE = "mine"

// 会员中心 Tab 字段
const val TAB_VIP = "dramaVip"

// web 页面 tab 字段
const val TAB_WEB = "web"
/**
 * Argument key for the tab label.
 */
const val TAB_NAME = "tabName"
const val WEB_URL = "webUrl" // web 页面地址字段
