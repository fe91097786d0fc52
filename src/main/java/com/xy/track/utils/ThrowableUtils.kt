/*
 * Follows a throwable's cause chain to its end for a one-line crash summary.
 */
package com.xy.track.utils

object ThrowableUtils {
    /** The root cause's class and message, e.g. "java.lang.IllegalStateException: boom". */
    fun getCrashReason(throwable: Throwable): String {
        var root = throwable
        // The identity check stops at a throwable that names itself as its cause.
        while (root.cause != null && root.cause !== root) root = root.cause!!
        return root.toString()
    }
}
