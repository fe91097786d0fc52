/*
 * One coroutine Job in job drives the count. start, onPause and destroy only create or cancel that
 * job, while startCount carries the progress between them.
 */
package com.net.common.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts up from [startCount] to [totalCount] in steps of [interval] (milliseconds of watching):
 * [onTick] gets the count after each step, [onFinish] runs once the total is reached. onPause keeps
 * the count in startCount, so start() goes on from there.
 */
class CountTimer(
    var startCount: Long,
    private val totalCount: Long,
    private val interval: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit,
    private val scope: CoroutineScope
) {
    private var job: Job? = null

    fun start() {
        // A second start while the job is running is ignored, so only one loop ever advances
        // startCount.
        if (job?.isActive == true) return
        job = scope.launch(Dispatchers.Main) {
            // With startCount 0, totalCount 3000 and interval 1000, onTick gets 1000, 2000 and
            // 3000, and then onFinish runs. If startCount already reaches totalCount, onFinish
            // runs at once.
            while (startCount < totalCount) {
                delay(interval)
                startCount += interval
                onTick(startCount)
            }
            onFinish()
        }
    }

    /**
     * A step cut off partway through its delay is not counted and starts over on the next start.
     */
    fun onPause() {
        job?.cancel()
        job = null
    }

    fun destroy() = onPause()
}
