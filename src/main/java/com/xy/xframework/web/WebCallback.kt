/*
 * Hooks through which WebBaseFragment hands its host the web view, back presses, window-close
 * requests and page titles.
 */
package com.xy.xframework.web

import com.tencent.smtt.sdk.WebView

/** What a WebBaseFragment tells its host. */
interface WebCallback {
    fun initView(webView: WebView)

    /** Back was pressed; canBack tells whether the page went back in its own history. */
    fun interceptBack(canBack: Boolean)

    fun onCloseWeb(webView: WebView)

    fun onReceivedTitle(title: String?)
}
