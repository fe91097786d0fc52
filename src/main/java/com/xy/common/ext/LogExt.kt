/*
 * Logging shortcuts over android.util.Log with a shared default tag. Debug output, including the
 * monitor timestamps, goes through debugLog and is printed only while WatchManager.isWatchLog is
 * on; error, info and warn output is printed unconditionally. Each top-level function has a
 * String? extension twin. The JvmName annotations give the twins distinct Java names, because both
 * would otherwise compile to the same static (String, String) method in XLogExt.
 */
@file:JvmName("XLogExt")

package com.xy.common.ext

import android.util.Log
import com.xy.common.monitor.WatchManager

private const val TAG = "XFramework"

fun debugLog(msg: String?, tag: String = TAG) {
    // A null msg is printed as "null" through Kotlin's nullable toString rather than throwing.
    if (WatchManager.isWatchLog) Log.d(tag, msg.toString())
}

@JvmName("debugLogExt")
fun String?.debugLog(tag: String = TAG) = debugLog(this, tag)

fun errorLog(msg: String?, tag: String = TAG) {
    Log.e(tag, msg.toString())
}

@JvmName("errorLogExt")
fun String?.errorLog(tag: String = TAG) = errorLog(this, tag)

fun Throwable?.errorLog(tag: String = TAG) {
    // With a null receiver, this logs the text "null" and passes no throwable, so no stack trace
    // appears.
    Log.e(tag, this?.message.toString(), this)
}

/**
 * The cast makes the call resolve to the Throwable? overload instead of calling this function
 * again.
 */
fun Exception?.errorLog(tag: String = TAG) = (this as Throwable?).errorLog(tag)

fun infoLog(msg: String?, tag: String = TAG) {
    Log.i(tag, msg.toString())
}

@JvmName("infoLogExt")
fun String?.infoLog(tag: String = TAG) = infoLog(this, tag)

/** Printed whatever the watch switch. */
fun String?.releaseLog(tag: String = TAG, isUpload: Boolean = false) {
    Log.w(tag, this.toString())
}

/** Marks the start of a timed step. */
fun beginMonitor(msg: String?, tag: String = TAG) {
    // Millisecond timestamps let the gap between begin and end lines be read as the step's
    // duration, but only while debug logging is on.
    debugLog("[monitor ${System.currentTimeMillis()}] $msg", tag)
}

@JvmName("beginMonitorExt")
fun String?.beginMonitor(tag: String = TAG) = beginMonitor(this, tag)

/** Marks the end of a timed step. */
fun endMonitor(msg: String?, tag: String = TAG) {
    debugLog("[monitor end ${System.currentTimeMillis()}] $msg", tag)
}

@JvmName("endMonitorExt")
fun String?.endMonitor(tag: String = TAG) = endMonitor(this, tag)

/** The facade name some Kotlin callers use. */
object LogExtKt {
    // The call is fully qualified because an unqualified debugLog inside this object would resolve
    // to the member itself and recurse forever.
    fun debugLog(msg: String?, tag: String = TAG) = com.xy.common.ext.debugLog(msg, tag)
}
