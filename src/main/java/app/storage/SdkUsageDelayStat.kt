/*
 * Statistics item with code 23 that reports a delay interval under db_delay_interval and
 * sdk_usage. It uses its own list of numbers and fills params through StatisticDefaults.
 */
package app.storage

import com.bytedance.bdtracker.p2
import org.json.JSONObject

class SdkUsageDelayStat : StatisticItem {
    var interval: Long = 0

    constructor(interval: Long) {
        this.interval = interval
    }

    override fun b(): String = "db_delay_interval"
    override fun e(): String = "sdk_usage"
    override fun c(): Int = 23
    override fun g(): Any = interval
    override fun a(): List<String> = StatisticDefaults.StatParams.getStringKeys()
    /**
     * Eight millisecond steps: 0, 1 s, 10 s, 1 min, 5 min, 20 min, 1 h and 6 h (21,600,000).
     */
    override fun f(): List<Number> =
        listOf<Number>(0, 1 * 1000, 10 * 1000, 60 * 1000, 5 * 60 * 1000, 20 * 60 * 1000, 60 * 60 * 1000, 6 * 60 * 60 * 1000)

    override fun a(params: JSONObject) = StatisticDefaults.StatParams.fillParams(this, params)
    override fun d(): JSONObject = p2.a_2.a(this)
}
