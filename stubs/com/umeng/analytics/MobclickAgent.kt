// Stand-in for Umeng's MobclickAgent (page collection mode only).
package com.umeng.analytics

object MobclickAgent {
    enum class PageMode { AUTO, MANUAL }

    var pageMode = PageMode.AUTO
        private set

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {
        pageMode = mode
    }
}
