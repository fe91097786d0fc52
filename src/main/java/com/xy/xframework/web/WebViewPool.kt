/*
 * Keeps a pool of WebViewWrap holders that pages borrow and return. getWebVieWrap marks a free
 * holder as in use, preferring one whose last url matches, or creates one if none is free. It then
 * gives the holder a fresh WebView and starts loading the url. recycle marks the holder free and
 * detaches its view. Both methods are synchronized; the pool grows without limit on get and only
 * shrinks on recycle once it holds more than MAX_SIZE entries.
 */
package com.xy.xframework.web

import android.util.Log
import android.view.ViewGroup

import com.tencent.smtt.sdk.WebView
import com.xy.xframework.base.XBaseApplication

import java.util.Collections

object WebViewPool {
    private const val TAG = "WebViewPool"
    private val webViewPool: MutableList<WebViewWrap> = Collections.synchronizedList(ArrayList())
    private const val MAX_SIZE = 3

    @Synchronized
    fun getWebVieWrap(url: String): WebViewWrap {
        //查找可以复用的WebView
        var findWebViewWrap: WebViewWrap? = null
        // The first free holder is kept as a fallback; a free holder with the same url replaces it
        // and ends the search.
        for (wrap in webViewPool) {
            if (!wrap.inUse) {
                if (findWebViewWrap == null) {
                    findWebViewWrap = wrap
                }
                //相同链接的优先
                if (wrap.url == url) {
                    Log.d(TAG, "getWebView from webViewPool url = $url")
                    findWebViewWrap = wrap
                    break
                }
            }
        }

        if (findWebViewWrap == null) {
            findWebViewWrap = WebViewWrap()
            webViewPool.add(findWebViewWrap!!)
            Log.d(TAG, "getWebView from create url = $url")
        } else {
            Log.d(TAG, "getWebView from webViewPool noUse url = $url")
        }
        findWebViewWrap!!.inUse = true
        findWebViewWrap!!.url = url
        // Even a reused holder gets a new WebView built on the application context, so only the
        // holder object is reused; the old view is destroyed first.
        findWebViewWrap!!.webView?.destroy()
        findWebViewWrap!!.webView = WebView(XBaseApplication.application)
        findWebViewWrap!!.webView?.loadUrl(url)
        return findWebViewWrap!!
    }

    @Synchronized
    fun recycle(webVieWrap: WebViewWrap) {
        try {
            webViewPool.forEach {
                if (webVieWrap == it) {
                    it.inUse = false
                    //清空页面并从父布局移除
                    val parent = it.webView?.parent
                    val vParent = if (parent is ViewGroup) {
                        parent
                    } else {
                        null
                    }
                    // about:blank is loaded and the view detached only when its parent is a
                    // ViewGroup; otherwise the page stays loaded.
                    vParent?.let { viewParent ->
                        it.webView?.loadUrl("about:blank")
                        viewParent.removeView(it.webView)
                    }
                    Log.d(TAG, "recycle webViewPool url = ${it.url}")

                    // Example: with 5 holders, recycling one destroys and removes it, leaving 4,
                    // and at 3 recycled holders stay. The return right after removal ends the
                    // forEach, so the list is not iterated after being changed.
                    if (webViewPool.size > MAX_SIZE) {
                        it.webView?.destroy()
                        webViewPool.remove(it)
                        Log.d(TAG, "recycle webViewPool destroy remove url = ${it.url}")
                    }
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
