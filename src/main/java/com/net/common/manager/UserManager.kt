/*
 * Keeps the signed-in user in memory over a persisted JSON copy, and derives the token, id, login,
 * bound-account and VIP state from it on every read. The first read loads the stored copy into
 * current. updateUserInfo replaces both copies, and requestUserInfo fetches a fresh user from the
 * server and saves it the same way.
 */
package com.net.common.manager

import com.alibaba.fastjson.TypeReference
import com.net.common.bean.UserInfo
import com.net.common.ext.request
import com.net.common.network.Request
import com.xy.common.dataStore.DataStoreTools

/**
 * The user every screen reads: info, token, VIP and login state, kept across starts.
 */
object UserManager {

    /**
     * Each read of this delegate goes to storage, so userInfo keeps the first result in current.
     */
    private var storedUserInfo: UserInfo by DataStoreTools.MMKVJsonProperty(
        object : TypeReference<UserInfo>() {}, UserInfo(), "userInfo", "AppJsonStore"
    )

    private var current: UserInfo? = null

    /** The held info object: changes made to it stay in memory until the next update saves one. */
    @get:JvmName("userInfoValue")
    val userInfo: UserInfo get() = current ?: storedUserInfo.also { current = it }

    fun getUserInfo() = userInfo

    @get:JvmName("userTokenValue")
    val userToken: String get() = userInfo.uaToken ?: ""

    fun getUserToken() = userToken

    /** A token from the server, a guest's included. */
    @get:JvmName("isLoginValue")
    val isLogin: Boolean get() = userToken.isNotEmpty()

    fun isLogin() = isLogin

    @get:JvmName("userIdValue")
    val userID: String get() = userInfo.id?.takeIf { it != 0L }?.toString() ?: ""

    fun getUserID() = userID

    /** 绑定了账号（非游客） */
    fun isUserBindAccount() = isLogin && userInfo.guestFlag == "0"

    /** 会员或体验会员 */
    fun isVipMember() = (userInfo.memberFlag ?: 0) > 0

    fun updateUserInfo(info: UserInfo?) {
        // A null answer keeps the held user rather than clearing it.
        if (info == null) return
        current = info
        storedUserInfo = info
    }

    /** Asks the server for the user; [callback] gets the new info, or null when the request failed. */
    fun requestUserInfo(callback: ((UserInfo?) -> Unit)? = null) {
        // A failed refresh shows no toast and only passes null to the callback.
        Request.getUserInfo().request(showToast = false, error = { callback?.invoke(null) }) {
            updateUserInfo(it)
            callback?.invoke(it)
        }
    }
}
