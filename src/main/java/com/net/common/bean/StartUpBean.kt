package com.net.common.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 登陆信息
 */
@Keep
@Parcelize
class StartUpBean(
    /**
     * Stays null until a user is known.
     */
    var user: UserInfo? = null,
    /**
     * Zero means no registration time was set.
     */
    var registerTime: Long = 0L
) : Parcelable
