/*
 * Debug output is on by default, so logs print before initWatch runs.
 */
package com.xy.common.monitor

import android.app.Application

/** Whether debug log output is watched (printed); set once at start from XBaseConfig.isWatchLog. */
object WatchManager {
    var isWatchLog = true

    fun initWatch(app: Application, isWatchLog: Boolean) {
        this.isWatchLog = isWatchLog
    }
}
