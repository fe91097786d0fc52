// Stand-in for Tencent X5's QbSdk: there is no X5 core to load, so init reports that the system
// WebView is used (onViewInitFinished(false)).
package com.tencent.smtt.sdk

import android.content.Context

object QbSdk {
    private val settings = HashMap<String, Any?>()

    interface PreInitCallback {
        fun onCoreInitFinished()
        fun onViewInitFinished(isX5: Boolean)
    }

    @JvmStatic
    fun initTbsSettings(map: Map<String, Any?>) {
        settings.putAll(map)
    }

    @JvmStatic
    fun initX5Environment(context: Context, callback: PreInitCallback?) {
        // Both callbacks run at once on the caller's thread; X5 calls them later, once its core
        // has loaded.
        callback?.onCoreInitFinished()
        callback?.onViewInitFinished(false)
    }
}
