/*
 * Plain mutable holder with no behaviour; inUse starts false, the others null.
 */
package com.xy.xframework.web

import com.tencent.smtt.sdk.WebView

/** A pooled web view and the url it holds. */
class WebViewWrap {
    var inUse: Boolean = false
    var url: String? = null
    var webView: WebView? = null
}
