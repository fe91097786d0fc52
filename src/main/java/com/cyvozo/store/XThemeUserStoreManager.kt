package com.cyvozo.store

import com.alibaba.fastjson.TypeReference
import com.xy.common.dataStore.DataStoreTools

/**
 * What operation dialogs were shown: the show times are kept (store "AppUserStore"); the list of
 * this run and the per-page lists live only in memory.
 */
object XThemeUserStoreManager {

    /** uniquenessCode -> last show time; assign the map back to save it. */
    var operationDialogShowTimeList: MutableMap<String, Long> by DataStoreTools.MMKVJsonProperty(
        object : TypeReference<MutableMap<String, Long>>() {}, hashMapOf(), null, "AppUserStore"
    )

    /** Dialogs shown since the app started. */
    val operationDialogShowList: MutableList<String> = mutableListOf()

    /** pageCode -> dialogs shown during the current visit of that page (cleared on pause). */
    val operationDialogShowPageList: MutableMap<String, MutableList<String>> = hashMapOf()
}
