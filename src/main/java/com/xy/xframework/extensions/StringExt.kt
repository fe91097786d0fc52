/*
 * String helpers for file existence, MD5 hex, two-decimal formatting, date text to millis, and
 * today checks.
 */
package com.xy.xframework.extensions

import java.io.File
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun String?.fileIsExists(): Boolean = !isNullOrEmpty() && File(this).exists()

fun String.getMD5(upper: Boolean = false): String {
    // Hashes the UTF-8 bytes. Each byte becomes two lowercase hex digits, so the result is always
    // 32 characters.
    val hex = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
    return if (upper) hex.uppercase(Locale.ROOT) else hex
}

/** The number with two decimals ("1.5" -> "1.50"); text that is no number comes back unchanged. */
fun format2F(value: String): String =
    value.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: value

/** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd", or epoch millis) to epoch millis; 0 when unreadable. */
fun String?.dateFormat(): Long {
    if (isNullOrBlank()) return 0L
    // Text that parses as a Long is returned as epoch millis before any pattern is tried.
    toLongOrNull()?.let { return it }
    // The longer pattern goes first; date-only text fails it and falls through to the second. Both
    // parse in the default zone, and trailing text after a match is ignored.
    for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
        try {
            return SimpleDateFormat(pattern, Locale.getDefault()).parse(this)!!.time
        } catch (e: Exception) {
        }
    }
    return 0L
}

fun Long.isToday(): Boolean {
    if (this <= 0L) return false
    val now = Calendar.getInstance()
    val day = Calendar.getInstance().apply { timeInMillis = this@isToday }
    // Compares year and day of year in the default zone; 0 and negative values are never today.
    return now.get(Calendar.YEAR) == day.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
}
