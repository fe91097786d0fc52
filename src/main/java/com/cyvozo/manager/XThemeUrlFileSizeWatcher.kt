/*
 * A singleton dev check that logs image urls whose url carries no size, each url at most once per
 * process.
 */
package com.cyvozo.manager

import com.cyvozo.ext.decodeArray
import com.cyvozo.ext.isNull
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog

/** In dev builds, tells once per url about images whose url carries no size. */
class XThemeUrlFileSizeWatcher private constructor() {
    private val checked = HashSet<String>()

    fun check(url: String?) {
        // add returns false for a url already seen, so repeats stop here; outside dev builds
        // nothing is recorded.
        if (!XBaseConfig.isDev || url.isNull() || !checked.add(url!!)) return
        // Only the first slot, the width, is checked.
        if (url.decodeArray()[0] <= 0) "image without size: $url".debugLog("UrlFileSizeWatcher")
    }

    companion object {
        private val watcher = XThemeUrlFileSizeWatcher()

        fun instance() = watcher
    }
}
