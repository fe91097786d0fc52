/*
 * Builds the success and error lambdas for XThemePreLoadManager's requests. Each success lambda
 * stores what the server sent in XThemeDataStoreManager, then reports to the optional callback
 * with a flag and the data; each error lambda reports false. Image preloads also fill
 * XThemeManger's url-to-file map, which imgCacheSaveBlock later copies into the store.
 */
package com.cyvozo.manager

import com.cyvozo.bean.XThemePreloadResourcesBean
import com.cyvozo.bean.XThemeStartJumpBean
import com.cyvozo.bean.XThemeTabBean
import com.cyvozo.bean.XThemeWebPreload
import com.cyvozo.ext.launchIOCatch
import com.cyvozo.ext.loadFile
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.network.XResponseThrowable
import kotlinx.coroutines.GlobalScope

/** The answers of XThemePreLoadManager's requests: stored, then told to the caller. */
internal fun preloadResourceErrorHandler(callback: ((Boolean, Any?) -> Unit)?): (XResponseThrowable) -> Unit =
    { callback?.invoke(false, it) }

/** Images are downloaded and their files remembered; web pages are noted for XThemePreloadWeb. */
internal fun preloadResourceBlock(callback: ((Boolean, Any?) -> Unit)?): (XThemePreloadResourcesBean?) -> Unit = { bean ->
    bean?.preloadImgList?.filter { !XThemeManger.imgCacheFilePath.containsKey(it) }?.forEach { url ->
        GlobalScope.launchIOCatch { XThemeManger.saveImgCacheFilePath(url, loadFile(url).absolutePath) }
    }
    bean?.webUrlList?.let { urls ->
        val now = System.currentTimeMillis()
        // The stored map is replaced, not merged, so pages from an earlier answer drop out, and
        // all new entries share one time. The image downloads started above run in their own
        // coroutines, and the callback does not wait for them.
        XThemeDataStoreManager.webPreload = urls.associateWith { XThemeWebPreload().apply { url = it; time = now } }
    }
    callback?.invoke(bean != null, bean)
}

/**
 * The throwable is passed as the data so the callback can see what failed.
 */
internal fun requestGlobalConfigErrorHandler(callback: ((Boolean, Any?) -> Unit)?): (XResponseThrowable) -> Unit =
    { callback?.invoke(false, it) }

/**
 * An empty or null config is not stored and is reported as a failure.
 */
internal fun requestGlobalConfigBlock(callback: ((Boolean, Any?) -> Unit)?): (String?) -> Unit = {
    if (!it.isNullOrEmpty()) XThemeDataStoreManager.globalConfig = it
    callback?.invoke(!it.isNullOrEmpty(), it)
}

internal fun requestTabListErrorHandler(callback: ((Boolean, Any?) -> Unit)?): (XResponseThrowable) -> Unit =
    { callback?.invoke(false, it) }

/**
 * An empty list is not stored, so the previous tab list stays in place, and it is reported as a
 * failure.
 */
internal fun requestTabListBlock(callback: ((Boolean, Any?) -> Unit)?): (List<XThemeTabBean>?) -> Unit = {
    if (!it.isNullOrEmpty()) XThemeDataStoreManager.mainTabList = it
    callback?.invoke(!it.isNullOrEmpty(), it)
}

/**
 * The failure is reported with null rather than the throwable.
 */
internal fun startJumpErrorHandler(callback: ((Boolean, XThemeStartJumpBean?) -> Unit)?): (XResponseThrowable) -> Unit =
    { callback?.invoke(false, null) }

/** The first page still due by its frequency is opened; its show time is kept. */
internal fun startJumpBlock(callback: ((Boolean, XThemeStartJumpBean?) -> Unit)?): (MutableList<XThemeStartJumpBean>?) -> Unit = { list ->
    val jump = list?.firstOrNull { XThemePreLoadManager.isUsed(it) }
    if (jump != null) {
        // The map is read, changed and assigned back because the assignment is what saves it; the
        // chosen entry must have a non-null id.
        XThemeDataStoreManager.startJumpShowTimeList =
            XThemeDataStoreManager.startJumpShowTimeList.apply { put(jump.id!!, System.currentTimeMillis()) }
    }
    callback?.invoke(jump != null, jump)
}

/** Keeps the image url -> file map. */
internal fun imgCacheSaveBlock() {
    // A copy is stored, so later additions to XThemeManger's map reach the store only when this
    // runs again.
    XThemeDataStoreManager.imgCacheFilePath = HashMap(XThemeManger.imgCacheFilePath)
}
