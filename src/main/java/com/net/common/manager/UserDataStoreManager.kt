/*
 * Keeps one CacheStore per user, named from UserManager.userID, and rebuilds it whenever update()
 * is called.
 */
package com.net.common.manager

import com.xy.common.dataStore.CacheStore
import com.xy.common.dataStore.DataStoreTools

/**
 * The store of the user in UserManager ("User_<id>"); update() moves to the new user's store after
 * a login.
 */
object UserDataStoreManager {

    /**
     * Built when the object first loads; it keeps that user's store until update() runs after the
     * id changes.
     */
    var store: CacheStore = DataStoreTools.createCacheStore(storeName())
        private set

    fun update() {
        store = DataStoreTools.createCacheStore(storeName())
    }

    private fun storeName() = "User_" + UserManager.userID
}
