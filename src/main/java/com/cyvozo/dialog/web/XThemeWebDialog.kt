/*
 * Hosts a WebBaseFragment inside the dialog and routes the page's close requests to dismissDialog.
 * The url travels in the dialog's arguments and is copied into the fragment's arguments when the
 * view is created.
 */
package com.cyvozo.dialog.web

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.cyvozo.dialog.operation.XThemeOperationBaseDialog
import com.tencent.smtt.sdk.WebView
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.web.WebBaseFragment
import com.xy.xframework.web.WebCallback
import com.zalrotia.xtheme.R
import com.zalrotia.xtheme.databinding.XthemeDialogWebBinding

/** An H5 page shown as a full-screen dialog; the page (window.close) or the cross closes it. */
class XThemeWebDialog(url: String? = null, pageCode: String? = null) : XThemeOperationBaseDialog<XthemeDialogWebBinding>() {

    init {
        // A null url leaves any url already in the arguments untouched.
        if (url != null) dialogArgument.putString("url", url)
        showCurrentPageCode = pageCode
    }

    override fun getLayoutId(): Int = R.layout.xtheme_dialog_web

    override fun fitsSystemWindows(): Boolean = false

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initListener() {
        binding.ivClose.setSingleClick { dismissDialog() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the web fragment by itself, so adding
        // another one would stack two pages.
        if (childFragmentManager.findFragmentById(R.id.flWebContainer) != null) return
        val web = WebBaseFragment().apply {
            arguments = Bundle().apply { putString("url", dialogArgument.getString("url")) }
            webCallback = object : WebCallback {
                override fun initView(webView: WebView) {}
                override fun interceptBack(canBack: Boolean) {
                    // Back closes the dialog only once the page has no history left to go back to.
                    if (!canBack) dismissDialog()
                }
                override fun onCloseWeb(webView: WebView) = dismissDialog()
                override fun onReceivedTitle(title: String?) {}
            }
        }
        // commitAllowingStateLoss lets the add go through even after the state has been saved.
        childFragmentManager.beginTransaction().add(R.id.flWebContainer, web).commitAllowingStateLoss()
    }
}
