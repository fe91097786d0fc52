/*
 * XYPushSDK.initSdk copies DEVICE_ID into ReCallSdk.deviceId.
 */
package com.xy.awake.recall.consts

/** Keys the push setup is given. */
class KeyConst {
    var DEVICE_ID: String? = null
}
