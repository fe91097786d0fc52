/*
 * Calls the com.xy.common.ext monitor begin and end helpers with TAG supplied.
 */
package com.net.common.ext

import com.xy.common.ext.beginMonitor
import com.xy.common.ext.endMonitor

fun String?.beginMonitor() = this.beginMonitor(TAG)

fun String?.endMonitor() = this.endMonitor(TAG)
