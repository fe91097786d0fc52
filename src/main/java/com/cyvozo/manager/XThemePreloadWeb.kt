/*
 * Warms up web views for the preload urls saved in XThemeDataStoreManager, taking one from
 * WebViewPool for each url and handing it straight back for later reuse.
 */
package com.cyvozo.manager

import android.app.Activity
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.xframework.web.WebViewPool

/** Loads the web pages named by the preload resources into pooled web views, ready for reuse. */
class XThemePreloadWeb {
    fun preLoadWebView(activity: Activity) {
        if (activity.isFinishing) return
        // Only the first MAX_PRELOAD urls in the map's iteration order are used.
        XThemeDataStoreManager.webPreload.keys.take(MAX_PRELOAD).forEach { url ->
            WebViewPool.recycle(WebViewPool.getWebVieWrap(url))
        }
    }

    private companion object {
        const val MAX_PRELOAD = 3
    }
}
