/*
 * Maps each SDK_TYPE to one channel. Registering a type again replaces the earlier channel, and a
 * type never registered gives null.
 */
package com.xy.push

import com.xy.push.consts.SDK_TYPE

/** The registered vendor channels. */
object XYPushManager {
    private val sdks = HashMap<SDK_TYPE, BasePushSDK>()

    fun register(type: SDK_TYPE, sdk: BasePushSDK) {
        sdks[type] = sdk
    }

    fun getPushSDK(type: SDK_TYPE): BasePushSDK? = sdks[type]
}
