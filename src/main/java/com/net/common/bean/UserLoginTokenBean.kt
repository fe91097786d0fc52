package com.net.common.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelled so a login result can travel between screens whole.
 */
@Parcelize
/**
 * 用户token对象
 */
class UserLoginTokenBean(
    var userId: String? = null, // 用户userId
    var appUser: UserInfo? = null, // 用户信息
    var uaToken: String? = null, // 用户token
    /**
     * -1 marks a status that was never filled in.
     */
    var status:Int ? = -1,
    var isFailed: Boolean? = null,
    var loginWay: Int? = null //  登录方式 1:微信登录 2:手机号登录 3:一键登录
): Parcelable
