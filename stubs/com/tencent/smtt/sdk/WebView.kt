// Stand-in for Tencent X5's WebView (com.tencent.smtt.sdk): the system WebView. The served X5 jar
// fetches its core from Tencent's servers at run time, which no run here may call.
package com.tencent.smtt.sdk

import android.content.Context

/**
 * Here it is a system WebView subclass; the X5 class is a FrameLayout that wraps its view.
 */
open class WebView(context: Context) : android.webkit.WebView(context)
