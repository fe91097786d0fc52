/*
 * Builds each analytics event as a JSON object and, once enabled, posts it asynchronously with
 * OkHttp. updateUserId and updateParamForAnalytics set state that every later track call copies
 * in. Until initAnalyse runs, events are only logged. SensorsDataAPI forwards its calls here.
 */
package com.xy.analytics.sdk

import com.xy.analytics.sdk.extension.NedBaseInfoConfig
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog
import com.xy.network.NetworkManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Event analytics. Each event carries the user id, the session and resource of NedBaseInfoConfig
 * and the common params; once initAnalyse has run it is posted as JSON to
 * XBaseConfig.trackUploadAddress (when one is set).
 */
class AnalysisManager private constructor() {
    companion object {
        private val instance = AnalysisManager()

        @JvmStatic
        fun getInstance() = instance
    }

    private val client by lazy { OkHttpClient() }
    private val commonParams = LinkedHashMap<String, Any?>()
    private var userId: String? = null

    @Volatile
    var isInit = false
        private set

    fun initAnalyse() {
        isInit = true
    }

    fun updateUserId(userId: String) {
        this.userId = userId
    }

    fun updateParamForAnalytics(key: String, value: Any?) {
        synchronized(commonParams) { commonParams[key] = value }
    }

    fun track(eventName: String, properties: JSONObject? = null) {
        val event = JSONObject().apply {
            put("event", eventName)
            put("time", System.currentTimeMillis())
            // org.json removes a key that is put with null, so events sent before updateUserId
            // carry no user_id.
            put("user_id", userId)
            // Parsing the caller's properties from their text gives a fresh object, so the
            // caller's JSONObject is never changed.
            val props = JSONObject(properties?.toString() ?: "{}")
            // Later puts win: a common param or one of fill's keys replaces a caller property of
            // the same name, and a common param set to null removes it.
            synchronized(commonParams) { commonParams.forEach { (k, v) -> props.put(k, v) } }
            NedBaseInfoConfig.getInstance().fill(props)
            put("properties", props)
        }
        // Logging happens before the enable check, so events that are dropped still appear in the
        // log.
        if (XBaseConfig.isWatchAnalysisLog) debugLog(event.toString(), "XAnalytics")
        val address = XBaseConfig.trackUploadAddress
        // Events tracked before initAnalyse, or with no address, are dropped, not queued.
        if (!isInit || address.isNullOrBlank()) return
        val request = Request.Builder().url(NetworkManager.resolveBaseUrl(address))
            .post(event.toString().toRequestBody("application/json".toMediaType())).build()
        // The upload is fire-and-forget: failures are only logged, and the response is closed
        // without reading its body.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = debugLog("upload failed: $e", "XAnalytics")
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }
}
