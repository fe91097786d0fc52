/*
 * Serves as the WebCallback of the hidden cashier fragment. Its only work is the URL filter in
 * initView, which decides for every navigation whether the page loads it or an outside app is
 * started. A failed start ends the payment with CODE_1002. WebBaseFragment calls initView after
 * setting its own clients, so this client takes their place.
 */
package com.zalrotia.pay.h5pay

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebViewClient
import com.tencent.smtt.sdk.WebView
import com.xy.xframework.web.WebCallback
import com.zalrotia.pay.ErrorCode
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PrePayResult

/** The hidden cashier page: http(s) stays in the page, a wallet scheme (weixin://, alipays://) opens the wallet app. */
class StartPayCallback(
    private val payListener: IPayListener?,
    private val uuid: String?,
    private val prePayResult: PrePayResult,
) : WebCallback {
    override fun initView(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
                if (url.startsWith("http://") || url.startsWith("https://")) return false
                try {
                    // NEW_TASK lets startActivity work from a context that is not an activity;
                    // when no installed app handles the scheme, ActivityNotFoundException is
                    // thrown.
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    H5Pay.removeObserver()
                    payListener?.payFail(uuid, prePayResult.outTradeNo, ErrorCode.CODE_1002.CODE, ErrorCode.CODE_1002.MSG)
                }
                // Returns true in both branches, so the page itself never tries to load a non-http
                // scheme.
                return true
            }
        }
    }

    override fun interceptBack(canBack: Boolean) {}

    override fun onCloseWeb(webView: WebView) {}

    override fun onReceivedTitle(title: String?) {}
}
