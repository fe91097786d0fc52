/*
 * Writes PagView debug logs only while the debug flag is on.
 */
package com.cyvozo.manager

import com.xy.common.ext.debugLog

object LogDebugManager {
    var debug = false

    fun pagPlay(s: String) {
        if (!debug) return
        s.debugLog("@PagView")
    }
}
