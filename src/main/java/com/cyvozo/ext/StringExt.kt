/*
 * String helpers for ids and router urls. They cover null checks that count "null" as empty,
 * appending encoded query parameters and reading them back, and reading type and size hints from
 * image urls. addRouterParam builds on withParams, addParams and getParams. isWebDialog compares
 * the parsed path with XThemeManger's route constant.
 */
package com.cyvozo.ext

import android.net.Uri
import com.cyvozo.manager.XThemeManger
import java.net.URLEncoder

/** Null, empty or the text "null". */
fun isNull(s: String?): Boolean = s.isNullOrEmpty() || s == "null"

/**
 * Java sees this as isNullExt, because the top-level isNull(String?) has the same JVM signature.
 */
@JvmName("isNullExt")
fun String?.isNull(): Boolean = isNull(this)

/** A user id that is empty or "0" means nobody is signed in. */
fun String?.isNullOrZero(): Boolean = isNull(this) || this == "0"

/** Appends key=value (value encoded) with ? or &; a null value adds nothing. */
fun String.withParams(key: String, value: Any?): String {
    if (value == null) return this
    // For example, "a?x=1".withParams("q", "a b") gives "a?x=1&q=a+b", because URLEncoder turns
    // spaces into +.
    val v = URLEncoder.encode(value.toString(), "UTF-8")
    return this + (if (contains("?")) "&" else "?") + key + "=" + v
}

fun String.addParams(map: Map<String, Any>?): String {
    var url = this
    // Entries are added in map order, and a null map returns the url unchanged.
    map?.forEach { (k, v) -> url = url.withParams(k, v) }
    return url
}

/**
 * Adds the parameters to a router url. A url that routes to a web page
 * (scheme://web?url=... or /app/WebActivity?url=...) gets them on the inner page url instead.
 */
fun String?.addRouterParam(paramsMap: Map<String, Any?>): String? {
    if (this.isNull()) return this
    // Null values are dropped first, so addParams never sees them.
    val params = paramsMap.filterValues { it != null }.mapValues { it.value as Any }
    val inner = getParams("url")
    // Only an inner value that begins with http counts as a wrapped page.
    if (!inner.isNullOrEmpty() && inner.startsWith("http")) {
        val uri = Uri.parse(this)
        // The query is rebuilt name by name, so the extended inner url is encoded once as a
        // parameter value; every other name keeps only its first value.
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.forEach { name ->
            val value = if (name == "url") inner.addParams(params) else uri.getQueryParameter(name)
            builder.appendQueryParameter(name, value)
        }
        return builder.build().toString()
    }
    return this!!.addParams(params)
}

/** A router url whose path is the web dialog route opens as an XThemeWebDialog. */
fun String?.isWebDialog(): Boolean {
    if (isNull()) return false
    return Uri.parse(this).path == XThemeManger.ROUTER_WEB_DIALOG
}

fun String?.getParams(key: String): String? = try {
    if (isNull()) null else Uri.parse(this).getQueryParameter(key)
} catch (e: Exception) {
    // Any parse failure gives null instead of throwing.
    null
}

/** The query parameters of a url ("a=1&b=2" alone is read too); null when there are none. */
fun getUrlParams(url: String?): Map<String, Any>? {
    if (isNull(url)) return null
    // Splits at the first ?, so a bare query string is read as it is.
    val query = if (url!!.contains("?")) url.substringAfter("?") else url
    val map = LinkedHashMap<String, Any>()
    query.split("&").forEach {
        // A piece without = gets an empty key and is skipped; for example, "x?a=1&b&c=2" gives
        // {a=1, c=2}.
        val k = it.substringBefore("=", "")
        if (k.isNotEmpty()) map[k] = Uri.decode(it.substringAfter("="))
    }
    return map.ifEmpty { null }
}

/**
 * The query is cut off first and case is ignored, so "a.PAG?v=2" counts.
 */
fun String?.isPagUrl(): Boolean = this?.substringBefore("?")?.endsWith(".pag", true) == true

fun String?.isWebpUrl(): Boolean = this?.substringBefore("?")?.endsWith(".webp", true) == true

/**
 * [width, height] of an image from its url: the w/h (or width/height) query parameters, else a
 * "_WxH" before the extension; -1 where unknown.
 */
fun String?.decodeArray(): IntArray {
    val w = (getParams("w") ?: getParams("width"))?.toIntOrNull()
    val h = (getParams("h") ?: getParams("height"))?.toIntOrNull()
    // Both values must be present and numeric to win over the file name.
    if (w != null && h != null) return intArrayOf(w, h)
    // For example, "img_750x1334.jpg" gives [750, 1334].
    val m = this?.substringBefore("?")?.let { Regex("_(\\d+)[xX](\\d+)\\.\\w+$").find(it) }
        ?: return intArrayOf(-1, -1)
    return intArrayOf(m.groupValues[1].toInt(), m.groupValues[2].toInt())
}

/** Keeps the first n characters and marks a cut with "…". */
fun String.ellipsizeCut(n: Int): String = if (length > n) take(n) + "…" else this
