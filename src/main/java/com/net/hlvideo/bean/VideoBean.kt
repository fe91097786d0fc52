package com.net.hlvideo.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from primary-constructor properties; these body
 * properties are outside it.
 */
@Parcelize
class VideoBean : Parcelable {
    var videoUrl: String? = null
    var coverImgUrl: String? = null
}
