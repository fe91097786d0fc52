/*
 * Holds one app update notice from the server, with its title, text, download link, mode and popup
 * limits. It is parcelable, so it can be passed between Android components.
 */
package com.net.common.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class AppUpdateBean(

    var id: Int? = null,          // 版本id
    var totalPopupNums: Int? = null, // 总共弹窗次数
    var popupFrequency: Int? = null,   // 弹窗频率（天）（用于周期性弹版本更新提示的，与upgrade_type、upgrade_mode一起使用）
    var upgradeTitle: String? = null,    // 更新标题
    var upgradeContent: String? = null,   // 更新内容
    var upgradeFileUrl: String? = null,   // 下载链接
    var upgradeMode // 1：非强制更新;2：强制更新；3：线上体验版
            : Int? = null,
    var upgradePopupFlag // 应用程序更新弹窗标志：0:默认弹窗（web分发等）；1:我的以及个人信息页面显示红点标志，不弹窗；3：android市场更新，默认在我的个人信息以及主页面弹窗
            : Int? = null,
    var userPageUpgradeTipsFlag // 我的以及个人信息页面升级提示标志：版本不一致且无效，切换版本时修改提示表里面的UPDATE版本，当切换到当前最新版本时，这段数据自动失效
            : Int? = null
) : Parcelable
