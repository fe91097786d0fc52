/*
 * Gives callers sharedInstance().track, which passes every event unchanged to AnalysisManager's
 * singleton.
 */
package com.xy.analytics.sdk

import org.json.JSONObject

/** The SensorsData-style entry point of the same analytics. */
class SensorsDataAPI private constructor() {
    companion object {
        private val instance = SensorsDataAPI()

        @JvmStatic
        fun sharedInstance() = instance
    }

    fun track(eventName: String, properties: JSONObject? = null) =
        AnalysisManager.getInstance().track(eventName, properties)
}
