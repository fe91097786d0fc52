/*
 * Callback that reports a throwable under a tag; the reason may be null.
 */
package com.xy.rcdc.exception

interface CatchExceptionListener {
    fun throwException(exception_tag: String, exceptionReason: Throwable?)
}
