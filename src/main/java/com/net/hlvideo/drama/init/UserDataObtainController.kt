package com.net.hlvideo.drama.init

import com.kwad.sdk.api.KsCustomController

/**
 * 个人信息管理控制
 */
class UserDataObtainController : KsCustomController() {
    /**
     * 用户是否同意授权获取位置信息
     * @return true 允许获取用户的地理位置信息
     */
    override fun canReadLocation(): Boolean {
        // Every permission check returns this one flag, so consent turns all of them on or off
        // together.
        return userAgree
    }

    /**
     * 是否允许SDK主动使用手机硬件参数，如：imei 和 imsi 信息
     * @return true：允许SDK主动使用，false：不允许SDK主动使用
     */
    override fun canUsePhoneState(): Boolean {
        return userAgree
    }

    /**
     * 是否允许SDK主动使用ACCESS_WIFI_STATE权限
     * @return true：允许SDK主动使用，false：不允许SDK主动使用
     */
    override fun canUseNetworkState(): Boolean {
        return userAgree
    }

    /**
     * 是否允许SDK获取应用列表
     * @return true：允许SDK使用应用列表信息，false：不允许SDK使用应用列表信息
     */
    override fun canReadInstalledPackages(): Boolean {
        return userAgree
    }

    /**
     * 是否允许SDK使用存储权限
     * @return true：允许SDK使用存储权限，false：不允许SDK使用存储权限
     */
    override fun canUseStoragePermission(): Boolean {
        return userAgree
    }

    /**
     * 是否允许DSP使用oaid
     * @return 允许DSP使用OAID
     */
    override fun canUseOaid(): Boolean {
        return userAgree
    }

    /**
     * DSP侧是否允许使用MacAddress的信息
     * MacAddress 是一种硬件信息
     */
    override fun canUseMacAddress(): Boolean {
        return userAgree
    }

    //是否同意隐私协议
    var userAgree = true
}
