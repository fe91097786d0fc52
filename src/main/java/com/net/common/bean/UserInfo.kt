package com.net.common.bean

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import kotlinx.android.parcel.Parcelize

/**
 * Kept from shrinking and parcelled whole; field names are matched by name when mapped, so
 * renaming one changes what is read and written.
 */
@Keep
@Parcelize
class UserInfo(
    /**
     * Defaults to 0, not null, so an unfilled instance still reads as a concrete id.
     */
    var id: Long? = 0L,                //用户ID

    var userName: String? = null,        //用户名(第一次注册时系统自动生成)

    var userUniqueId: String? = null,     //用户唯一标识(ID)

    var uaToken: String? = null,         //用户token(登录成功会返回的token,如果缓存了就取自己登录成功缓存里的)

    var headerImage: String? = null,     //头像

    var cashTotal: String? = null,       //金额来自接口的余额

    var coinTotal: String? = null,       // 金币

    var diamondTotal: String? = null,    // 钻石

    var phone: String? = null,

    var guestUniqueId: String? = null,

    /**
     * Held as a string, so checks must compare against "0" or "1", not numbers.
     */
    var guestFlag: String? = null,  // 是否是游客(一般退出登录是游客: 0是正式,1是游客)

    var loginType: Int? = 0,     //  用户登录方式（0 ：手机登录 1：微信登录）

    var remark: String? = null,          //备注

    var deviceId: String? = null,     // 设备id(手机imei码)

    var channel: String? = null,      //新用户渠道

    var createTime: String?= null,  // 注册时间

    /**
     * Defaults to 0, which none of the listed states 1 to 3 uses.
     */
    var status: Int? = 0,       // 用户状态（1-正常,2-注销,3-停用）

    var loginTime: String? = null,  //登录时间(接口返回的登录时间,登录成功后才有)

    var memberFlag: Int?= 0, // int 否 用户会员标识（0：非会员、1：开通了会员、2：体验会员）

    var recommendFlag: Int?= null, // int 否 是否推荐用户(1是,0否)

    var messageNotifyFlag:Int ?= null, // int 是否开启消息通知（1是,0否）

    var newUserFlag: Int? = 0  //是否新用户
): BaseObservable(), Parcelable
