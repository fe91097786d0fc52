/*
 * Nullable fields for one personal-center menu entry: name, code, icon, texts, arrow flag and
 * route.
 */
package com.net.common.bean

/**
 * 个人中心功能
 */
class UserCenterFuncBean {
    var itemName: String? = null
    var itemCode: String? = null
    var rightArrowFlag: Int? = null
    var iconUrl: String? = null
    var itemContent: String? = null
    var itemRightName: String? = null
    var routerLink: String? = null
}
