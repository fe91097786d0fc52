package com.net.common.ext

import com.xy.common.ext.beginMonitor

fun String?.beginMonitor() = this.beginMonitor(TAG)

/**
 * This calls beginMonitor with TAG, the same call as the function above, not a separate end call.
 */
fun String?.endMonitor() = this.beginMonitor(TAG)
