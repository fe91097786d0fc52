/*
 * Measures bytes received by this app's uid since start() was called. start records a baseline of
 * bytes and time, then launches a once-per-second background loop. That loop posts TRAFFIC_NORMAL
 * when the recent rate drops well below the running average, then stops. watchTextShow shows
 * elapsed time and bytes since the same baseline in a TextView until about two minutes have
 * passed. Both loops read startBytes and startTime, so calling start first sets their common
 * baseline.
 */
package com.net.common.util

import android.net.TrafficStats
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.net.common.MyApplication
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.cyvozo.ext.launchDefaultCatch
import com.xy.common.ext.debugLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

object AppTrafficStatsUtils {
    val uid by lazy {
        MyApplication.instance.applicationInfo.uid
    }
    /**
     * Each access reads the counter again, so every loop step gets a fresh value.
     */
    private val trafficBytes get() = TrafficStats.getUidRxBytes(uid)
    private var startBytes = 0L
    private var startTime = 0L

    private var trafficWatchJob: Job? = null

    private fun watchTraffic() {
        // Cancelling any earlier loop means a repeated start keeps only one watcher running.
        trafficWatchJob?.cancel()
        trafficWatchJob = GlobalScope.launchDefaultCatch {
            var lastBytes = 0L
            var lastTime = 0L
            while (true) {
                val currentTime = System.currentTimeMillis()
                val currentBytes = trafficBytes
                // lastBytes is 0 on the first pass, so no rate is computed until a previous sample
                // exists.
                if (lastBytes > 0) {
                    // dt counts seconds since start(), not since this loop began, so the average
                    // covers the whole watch period.
                    val dt = (currentTime - startTime) / 1000f
                    val avg = (currentBytes - startBytes) / dt
                    // This rate covers only the last interval, about one second.
                    val recentRate = (currentBytes - lastBytes * 1f) / ((currentTime - lastTime) / 1000f)
                    debugLog("dt=$dt l=${recentRate / 1024}kb avg=${avg / 1024}kb", tag = "@@W")
                    // Signals normal traffic after at least 5 s, once the latest rate falls below
                    // 20% of the average, and only if the average exceeds 1 KB/s or the latest
                    // rate is zero. Example: avg 100 KB/s and recentRate 15 KB/s at dt 6 passes.
                    if ((avg.run { this > 1024 || recentRate == 0f } && dt >= 5 && recentRate < avg * 0.2f)) {
                        LiveEventBusKey.TRAFFIC_NORMAL.getBoolean().post(true)
                        debugLog("TRAFFIC_NORMALTRAFFIC_NORMALTRAFFIC_NORMAL", tag = "@@W")
                        // Clearing the job and returning ends the loop after a single
                        // TRAFFIC_NORMAL post.
                        trafficWatchJob?.cancel()
                        trafficWatchJob = null
                        return@launchDefaultCatch
                    }
                }
                lastBytes = currentBytes
                lastTime = currentTime
                delay(1000)
            }
        }
    }

    fun start() {
        startBytes = trafficBytes
        startTime = System.currentTimeMillis()
        watchTraffic()
    }

    private var textShowJob: Job? = null
    fun watchTextShow(scope: LifecycleCoroutineScope, tv: TextView) {
        textShowJob?.cancel()
        // launchWhenResumed pauses the loop while the screen is not resumed.
        textShowJob = scope.launchWhenResumed {
            try {

                delay(1000)
                while (true) {
                    val currentTime = System.currentTimeMillis()
                    val currentBytes = trafficBytes
                    val dt = (currentTime - startTime)
                    // Up to 60 s shows seconds only. For example, dt 125000 ms becomes "2m 5s".
                    val dtStr = if (dt <= 60 * 1000) {
                        "${dt / 1000}s"
                    } else {
                        "${dt / 60000}m ${(dt % 60000) / 1000}s"
                    }
                    val dBte = currentBytes - startBytes
                    // For example, 512000 bytes shows "500kb" and 2621440 bytes shows "2.50M".
                    val byteStr = if (dBte <= 1024 * 1024) {
                        "${dBte / 1024}kb"
                    } else {
                        String.format("%.2fM", (dBte / (1024f * 1024)))
                    }
                    tv.text = "$dtStr -> $byteStr"
                    delay(1000)
                    // The check runs after the text update and the delay, so the last value stays
                    // visible until dt passes two minutes. Then the view is hidden and the loop
                    // ends.
                    if (dt > 2 * 60 * 1000) {
                        tv.visibility = View.GONE
                        textShowJob?.cancel()
                        textShowJob = null
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
