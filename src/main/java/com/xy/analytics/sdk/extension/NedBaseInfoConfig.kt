/*
 * Holds the session and resource values that AnalysisManager.track writes into every event's
 * properties through fill. A random session id exists from first use, and forceSessionId replaces
 * it.
 */
package com.xy.analytics.sdk.extension

import org.json.JSONObject
import java.util.UUID

/** The session id and the resource (source, id, name) that each event is attributed to. */
class NedBaseInfoConfig private constructor() {
    companion object {
        private val instance = NedBaseInfoConfig()

        @JvmStatic
        fun getInstance() = instance
    }

    @Volatile
    private var sessionId: String = UUID.randomUUID().toString()
    private var resource = arrayOf<String?>(null, null, null)

    /** Starts a new session (the app came back to the foreground). */
    fun forceSessionId() {
        sessionId = UUID.randomUUID().toString()
    }

    fun updateResource(eventSource: String?, resourceId: String?, resourceName: String?) {
        // The whole array is replaced; null entries make fill drop the matching key, because
        // org.json removes keys that are put with null.
        resource = arrayOf(eventSource, resourceId, resourceName)
    }

    internal fun fill(props: JSONObject) {
        props.put("session_id", sessionId)
        props.put("event_source", resource[0])
        props.put("resource_id", resource[1])
        props.put("resource_name", resource[2])
    }
}
