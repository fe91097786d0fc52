/*
 * Keeps all install-tracking data in the one store named by STORE, which both the cache accessor
 * and abTestData use.
 */
package com.xy.trackInstall

import com.xy.common.dataStore.CacheStore
import com.xy.common.dataStore.DataStoreTools

private const val STORE = "XTrackInstall"

/** The store of the install-tracking flags. */
fun postTrackInstallCache(): CacheStore = DataStoreTools.createCacheStore(STORE)

/** The last AB-test answer, as JSON. */
object AbTestStoreManager {
    var abTestData: String by DataStoreTools.MMKVCommonProperty("", null, STORE)
}
