/*
 * Formats millisecond times as local dates and runs simple countdowns on the main thread. Each
 * date formatter is created per call, so no SimpleDateFormat instance is shared between threads.
 */
package com.net.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TimeUtil {

    /** Whether the millisecond time falls on today's date (device time zone). */
    fun isToday(timeMs: Long): Boolean = getDateDay(timeMs) == getDateDay(System.currentTimeMillis())

    /** The date of a millisecond time, e.g. "2024-05-01". */
    fun getDateDay(timeMs: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(timeMs))

    /** A millisecond time as "yyyy-MM-dd HH:mm:ss". */
    fun getMsDefault(timeMs: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(timeMs))

    /**
     * Counts [total] down to 1 on the main thread, one step every [interval] ms: [onTick] gets the
     * count left, [finish] runs after the last step. Cancelled with [lifecycleScope] or the Job.
     */
    fun countDown(
        total: Long,
        onTick: ((Long) -> Unit)? = null,
        finish: (() -> Unit)? = null,
        lifecycleScope: CoroutineScope = GlobalScope,
        interval: Long = 1000L
    ): Job = lifecycleScope.launch(Dispatchers.Main) {
        // With a total of 3 and the default interval, onTick gets 3 at once, 2 after 1 s and 1
        // after 2 s, and finish runs after 3 s. A total of 0 or less runs finish straight away.
        // With the default GlobalScope, the countdown follows no lifecycle and stops only when its
        // Job is cancelled.
        for (left in total downTo 1) {
            onTick?.invoke(left)
            delay(interval)
        }
        finish?.invoke()
    }

}
