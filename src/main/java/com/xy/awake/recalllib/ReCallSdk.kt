/*
 * Stores each push channel's token in the "XRecall" cache store under "token_" followed by the
 * channel name, and logs it with the device id that XYPushSDK.initSdk set.
 */
package com.xy.awake.recalllib

import com.xy.common.dataStore.DataStoreTools
import com.xy.common.ext.debugLog
import com.xy.rcdc.consts.MESSAGE_TYPE

/** Recall (re-engagement): keeps each channel's push token with the device id, and logs what arrives. */
object ReCallSdk {
    var deviceId: String? = null

    fun uploadToken(type: MESSAGE_TYPE, token: String?) {
        // A null token removes the stored key, because CacheStore.write treats null as a removal.
        DataStoreTools.createCacheStore("XRecall").write("token_${type.name}", token)
        debugLog("token of ${type.name} for device $deviceId: $token", "XRecall")
    }

    fun onMessage(type: MESSAGE_TYPE, message: Any?) {
        debugLog("message of ${type.name}: $message", "XRecall")
    }
}
