/*
 * Statistics item for a stored-data count. It reports the fixed names data_storage_count and
 * data_statistics, code 7, the count as its value and keys from StatisticDefaults.StatParams, and
 * it hands JSON work to p2.a_2.
 */
package app.storage

import com.bytedance.bdtracker.p2
import org.json.JSONObject

class DataStorageCountStat(val count: Int) : p2 {
    override fun b(): String = "data_storage_count"
    override fun e(): String = "data_statistics"
    override fun c(): Int = 7
    override fun g(): Any = count
    override fun a(): List<String> = StatisticDefaults.StatParams.getStringKeys()
    override fun f(): List<Number> = StatisticDefaults.StatParams.getNumberKeys()
    override fun a(params: JSONObject) {
        p2.a_2.b(params)
    }
    override fun d(): JSONObject = p2.a_2.a(this)
}
