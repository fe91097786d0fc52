/*
 * Builds and opens routes as plain strings. navigation picks a router form from the text,
 * withParams and pageRouter append encoded query parameters, getRouterParams reads one back, and
 * addWebCommonParameter adds user and channel values. No state is kept between calls.
 */
package com.net.common.ext

import android.net.Uri
import com.net.common.manager.AppManager
import com.net.common.manager.RouterManager
import com.net.common.manager.UserManager

/**
 * Opens a route through RouterManager: a "fullfun://" router as it is, an app path
 * ("/app/SettingActivity?k=v") as "fullfun://app/...", any other text (a web address) in WebActivity.
 */
fun String?.navigation(callback: ((Boolean, Any?) -> Unit)? = null) {
    // Null or blank text opens nothing and never calls callback.
    if (isNullOrBlank()) return
    val router = when {
        startsWith(RouterManager.ROUTER_SCHEME + "/") -> this
        // Any text matching neither test falls through and becomes the url parameter of
        // ROUTER_WEB, encoded by withParams.
        startsWith("/") -> RouterManager.ROUTER_SCHEME + this
        else -> RouterManager.ROUTER_WEB.pageRouter(mapOf("url" to this))
    }
    RouterManager.routerPare(router, callback)
}

fun navigation(path: String?) = path.navigation()

/** Appends key=value (value encoded) to a path or address; a null value is left out. */
fun String.withParams(key: String, value: Any?): String {
    if (value == null) return this
    // Example: "/a".withParams("k", "x y") gives "/a?k=x%20y", and a second call with ("j", 2)
    // adds "&j=2"; the key itself is not encoded.
    return this + (if (contains("?")) "&" else "?") + key + "=" + Uri.encode(value.toString())
}

/**
 * The rename is needed because this function and the withParams extension both compile to
 * withParams(String, String, Object).
 */
@JvmName("withParamsOf")
fun withParams(path: String, key: String, value: Any?): String = path.withParams(key, value)

/** The "fullfun://app/..." router of an app path with the given parameters. */
fun String.pageRouter(params: Map<String, Any?>): String {
    var router = if (startsWith(RouterManager.ROUTER_SCHEME + "/")) this else RouterManager.ROUTER_SCHEME + this
    // Parameters are appended in the map's iteration order, and a null value is skipped.
    params.forEach { (k, v) -> router = router.withParams(k, v) }
    return router
}

@JvmName("pageRouterOf")
fun pageRouter(path: String, params: Map<String, Any?>): String = path.pageRouter(params)

fun String?.getRouterParams(key: String): String? =
    try {
        // Returns the decoded value. Text that fails to parse, or an address without a
        // hierarchical part, makes getQueryParameter throw and lands in the catch as null.
        if (isNullOrBlank()) null else Uri.parse(this).getQueryParameter(key)
    } catch (e: Exception) {
        null
    }

/** The user and channel parameters the app's web pages read. */
fun String.addWebCommonParameter(): String =
    withParams("uaUserId", UserManager.userID)
        .withParams("uaToken", if (UserManager.isLogin) UserManager.userToken else "anonymous")
        .withParams("channel", AppManager.getTrackChannel())
