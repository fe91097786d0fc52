/*
 * Stores strings or objects in SharedPreferences as JSON that carries an absolute expire_ts in
 * milliseconds. Writers turn a relative ttl into that timestamp. Readers check it: an expired key
 * is deleted and null is returned, otherwise the payload is returned. Any read failure is
 * swallowed and gives null.
 */
package app.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.bytedance.bdtracker.o
import org.json.JSONObject

/**
 * 支持 TTL 的 Map 封装 SP
 */
class ExpiringPrefs(applicationContext: Application, spName: String) {
    var prefs: SharedPreferences?

    init {
        prefs = SpUtils.getSharedPreferences(applicationContext, spName, Context.MODE_PRIVATE)
    }

    fun <T : o> getObject(key: String, clazz: Class<T>): T? {
        var t: T? = null
        try {
            val cacheJson = prefs?.getString(key, null)
            if (cacheJson != null) {
                val jsonObject: JSONObject = JSONObject(cacheJson)
                var expire = jsonObject.optLong("expire_ts")
                // An expire_ts of -1 never expires, and a missing key reads as 0 through optLong
                // and counts as expired. An entry written with ttl 60000 at time T expires at
                // T+60000, and a read at that exact millisecond already counts as expired.
                if (expire != -1L && (expire <= 0 || System.currentTimeMillis() >= expire)) {
                    // 过期了就删除
                    prefs?.edit()?.remove(key)?.apply()
                } else {
                    t = o.a.a(jsonObject, clazz)
                }
            }
        } catch (e: Throwable) {
        }
        return t
    }

    fun getString(key: String): String? {
        var result: String? = null
        try {
            val cacheJson = prefs?.getString(key, null)
            if (cacheJson != null) {
                val jsonObject: JSONObject = JSONObject(cacheJson)
                val expire = jsonObject.optLong("expire_ts")
                if (expire != -1L && (expire <= 0 || System.currentTimeMillis() >= expire)) {
                    // 过期了就删除
                    prefs?.edit()?.remove(key)?.apply()
                } else {
                    // putString with a null value leaves no data key, because JSONObject.put drops
                    // null values, so a later read returns an empty string.
                    result = jsonObject.optString("data")
                }
            }
        } catch (e: Throwable) {
        }
        return result
    }

    /**
     * @param ttl {@link -1} 表示不失效
     */
    fun putObject(key: String, data: o, ttl: Long) {
        var jsonData: JSONObject = data.a()
        // Only -1 is kept as it is; a ttl of 0 or any other negative value gives a timestamp that
        // has already been reached, so the next read deletes the entry.
        jsonData.put("expire_ts", if (ttl == -1L) ttl else ttl + System.currentTimeMillis())
        prefs?.edit()?.putString(key, jsonData.toString())?.apply()
    }

    /**
     * @param ttl {@link -1} 表示不失效
     */
    fun putString(key: String, value: String?, ttl: Long) {
        val jsonData = JSONObject()
        jsonData.put("data", value)
        jsonData.put("expire_ts", if (ttl == -1L) ttl else ttl + System.currentTimeMillis())
        prefs?.edit()?.putString(key, jsonData.toString())?.apply()
    }
}
