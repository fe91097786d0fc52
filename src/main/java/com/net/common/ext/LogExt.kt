/*
 * Forwards logging for strings, Throwables and Exceptions to the com.xy.common.ext helpers,
 * supplying TAG so that callers never pass a tag; null receivers are passed through unchanged.
 */
package com.net.common.ext

import com.xy.common.ext.debugLog
import com.xy.common.ext.errorLog
import com.xy.common.ext.infoLog
import com.xy.common.ext.releaseLog

fun String?.debugLog() = this.debugLog(TAG)

fun String?.errorLog() = this.errorLog(TAG)

fun String?.infoLog() = this.infoLog(TAG)

fun String?.releaseLog(isUpload: Boolean) = this.releaseLog(TAG, isUpload)

fun Throwable?.errorLog() = this.errorLog(TAG)

fun Exception?.errorLog() = this.errorLog(TAG)
