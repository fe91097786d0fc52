/*
 * Models the operation dialogs of one page position and drops the ones that were already shown
 * often enough. handleDialogList only reads the show records in XThemeUserStoreManager, so
 * frequencies 2 to 4 suppress only what other code has recorded there. XThemeOperationBean travels
 * through a Parcel as one JSON string.
 */
package com.cyvozo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.cyvozo.store.XThemeUserStoreManager
import com.cyvozo.util.TimeUtil

/** The operation dialogs of one page position, as the server sends them. */
@Keep
class XThemeOperationData {
    var dialogList: List<XThemeOperationBean>? = null
    var dialogPositionConfig: XThemeOperationConfigBean? = null
    var dialogLevel: Int? = null
    var extendParams: String? = null
    var positionCode: String? = null

    /**
     * The dialogs still due on this page by their frequency: 1 every time, 2 once per app run,
     * 3 once a day, 4 once per visit of the page; a dialog without a uniquenessCode always shows.
     */
    fun handleDialogList(pageCode: String): List<XThemeOperationBean>? = dialogList?.filter {
        // Without a uniqueness code no show record can be looked up, so the dialog is always kept.
        val code = it.uniquenessCode ?: return@filter true
        when (it.frequency) {
            // Frequency 1, null or any other value never filters, as the else branch shows.
            2 -> !XThemeUserStoreManager.operationDialogShowList.contains(code)
            // A dialog with no recorded time, or with a time on an earlier day, is kept; one shown
            // today is dropped.
            3 -> XThemeUserStoreManager.operationDialogShowTimeList[code]?.let { t -> TimeUtil.isToday(t) } != true
            // Records are kept per page code, so the same dialog is due again on another page.
            4 -> XThemeUserStoreManager.operationDialogShowPageList[pageCode]?.contains(code) != true
            else -> true
        }
    }
}

@Keep
class XThemeOperationConfigBean {
    var pageCode: String? = null
    var positionCode: String? = null
}

@Keep
class XThemeOperationModuleBean {
    var protocolUrl: String? = null
}

/** One operation dialog: "custom" (web page), "router" (a route, or a web dialog) or a plain image. */
@Keep
class XThemeOperationBean() : Parcelable {
    var type: String? = null
    var name: String? = null
    var image: String? = null
    var customModuleVo: XThemeOperationModuleBean? = null
    var routerModuleVo: XThemeOperationModuleBean? = null
    var extraTrackMap: MutableMap<String, Any>? = null
    var keepPopupFlag: Int? = null
    var latterDialogHandle: Int? = null
    var uniquenessCode: String? = null
    var frequency: Int? = null

    /**
     * The whole bean goes into one fastjson string, and createFromParcel parses that string back
     * into a new bean.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(JSON.toJSONString(this))

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when it reads a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<XThemeOperationBean> {
        override fun createFromParcel(parcel: Parcel): XThemeOperationBean =
            JSON.parseObject(parcel.readString(), XThemeOperationBean::class.java)

        override fun newArray(size: Int): Array<XThemeOperationBean?> = arrayOfNulls(size)
    }
}
