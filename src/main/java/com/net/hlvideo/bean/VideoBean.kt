package com.net.hlvideo.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from primary-constructor properties; these
 * properties are declared there.
 */
@Parcelize
class VideoBean(
    var videoUrl: String? = null,
    var coverImgUrl: String? = null
) : Parcelable
