/*
 * Small time helpers: a string to millis, a today check, two-digit padding and a countdown that
 * ticks once a second in the caller's scope.
 */
package com.cyvozo.util

import com.xy.xframework.extensions.dateFormat
import com.xy.xframework.extensions.isToday as isTodayMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TimeUtil {

    /** "yyyy-MM-dd HH:mm:ss" (or a date, or epoch millis) to epoch millis; 0 when unreadable. */
    fun stringToMillis2(time: String?): Long = time.dateFormat()

    fun isToday(millis: Long): Boolean = millis.isTodayMillis()

    /** Two digits: 5 -> "05". */
    fun fixNum(num: Long): String = if (num in 0..9) "0$num" else num.toString()

    /** Ticks the seconds left once a second, from totalSec down to 1, then runs finish. */
    fun countDown(totalSec: Long, tick: (Long) -> Unit, finish: () -> Unit, scope: CoroutineScope): Job =
        scope.launch {
            // Example: totalSec 3 ticks 3, 2 and 1 a second apart, then calls finish about 3 s
            // after the start; 0 or less calls finish at once. Cancelling the job stops it inside
            // delay, and finish is then not called.
            var left = totalSec
            while (left > 0) {
                tick(left)
                delay(1000)
                left--
            }
            finish()
        }
}
