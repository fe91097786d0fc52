package com.net.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

/**
 * 登陆信息
 */
@Keep
@Parcelize
class StartUpBean : Parcelable{
    /**
     * Stays null until a user is known.
     */
    var user: UserInfo? = null
    /**
     * Zero means no registration time was set.
     */
    var registerTime: Long = 0L

    companion object : Parceler<StartUpBean> {
        override fun StartUpBean.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(user)
            parcel.writeLong(registerTime)
        }

        override fun create(parcel: Parcel): StartUpBean = StartUpBean().apply {
            user = parcel.readValue(UserInfo::class.java.classLoader) as UserInfo?
            registerTime = parcel.readLong()
        }
    }
}
