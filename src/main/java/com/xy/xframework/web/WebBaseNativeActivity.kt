/*
 * Shows a page in the platform WebView with JavaScript and DOM storage on, and the plain
 * WebViewClient keeps link navigation inside the view. Subclasses hook in through initView, which
 * runs after the load has started. Without a url extra nothing loads, and after onDestroy the view
 * must not be used.
 */
package com.xy.xframework.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** The intent's "url" in the system WebView; back goes through the page's history first. */
abstract class WebBaseNativeActivity : AppCompatActivity() {
    lateinit var webView: WebView

    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }
        setContentView(webView)
        intent?.getStringExtra("url")?.let { webView.loadUrl(it) }
        initView()
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
