/*
 * Posts track events to TrackManager. Show, click and close share one JSON layout of resource
 * fields, and timeConsuming sends a step's duration and result.
 */
package com.cyvozo.util

import com.xy.track.TrackManager
import org.json.JSONObject

/** Resource (float, dialog, banner) events and timings, sent through TrackManager. */
object XThemeTrackUtil {

    fun resourceShow(id: String?, type: String, name: String?, position: String?, resourceId: String?, trackMap: Map<String, Any?>? = null) =
        resource("resource_show", id, type, name, position, resourceId, trackMap)

    fun resourceClick(id: String?, type: String, name: String?, position: String?, resourceId: String?, trackMap: Map<String, Any?>? = null) =
        resource("resource_click", id, type, name, position, resourceId, trackMap)

    fun resourceClose(id: String?, type: String, name: String?, position: String?, resourceId: String?, trackMap: Map<String, Any?>? = null) =
        resource("resource_close", id, type, name, position, resourceId, trackMap)

    /** How long a step took (ms) and how it ended ("0" failed, "1" done, "2" timed out). */
    fun timeConsuming(name: String, time: Long, result: String) {
        // time goes in as a number and result as its code string.
        TrackManager.post("time_consuming", JSONObject().put("name", name).put("time", time).put("result", result))
    }

    private fun resource(event: String, id: String?, type: String, name: String?, position: String?, resourceId: String?, trackMap: Map<String, Any?>?) {
        // resourceId is used first, and id takes its place when it is null. org.json drops a key
        // whose value is put as null, so a null name or position is left out of the event.
        val json = JSONObject()
            .put("resource_id", resourceId ?: id)
            .put("resource_type", type)
            .put("resource_name", name)
            .put("resource_position", position)
        // Extra entries go in last, so a key that matches a resource_ field overwrites it.
        trackMap?.forEach { (k, v) -> json.put(k, v) }
        TrackManager.post(event, json)
    }
}
