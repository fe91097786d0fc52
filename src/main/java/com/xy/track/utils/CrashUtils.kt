/*
 * Installs a reporting handler in front of whatever default uncaught-exception handler was set
 * before, and keeps that one in the chain.
 */
package com.xy.track.utils

import android.app.Application
import java.io.PrintWriter
import java.io.StringWriter

/** Reports uncaught exceptions (with their stack text) to callback, then lets the previous handler run. */
object CrashUtils {
    fun init(app: Application, callback: (Throwable, String) -> Unit) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                // A failure inside the report, including one thrown by callback, is printed and
                // swallowed, so the previous handler still receives the crash.
                val writer = StringWriter()
                throwable.printStackTrace(PrintWriter(writer))
                callback(throwable, writer.toString())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            previous?.uncaughtException(thread, throwable)
        }
    }
}
