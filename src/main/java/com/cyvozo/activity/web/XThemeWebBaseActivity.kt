/*
 * Hosts a web page screen that adds page tracking, a switchable loading dialog and a guarded
 * finish on top of WebBaseActivity. The two showLoading overloads share the cached loadingDialog
 * and loadingDialogType: the titled overload always asks for type 1, and the typed overload drops
 * and rebuilds the cached dialog whenever the requested type differs. finish consults
 * interceptFinish first; when it returns true and this looks like the last screen, closing waits
 * for a router navigation to the main route.
 */
package com.cyvozo.activity.web

import android.content.DialogInterface
import com.zalrotia.xtheme.databinding.XthemeDialogLoading2Binding
import com.zalrotia.xtheme.databinding.XthemeDialogLoading3Binding
import com.zalrotia.xtheme.databinding.XthemeDialogLoadingBinding
import com.cyvozo.manager.XThemeManger
import com.xy.common.ext.debugLog
import com.xy.track.observer.ActivityLifecycleObserver
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.dialog.loading.LoadingDialogProvider
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.web.WebBaseActivity

/**
 * description: WebView的基于业务的封装
 */
open class XThemeWebBaseActivity: WebBaseActivity() , IActivityPoint {

    /**
     * loading 弹框类型
     */
    var loadingDialogType = 1

    /**
     * 是否拦截 finish
     */
    open fun interceptFinish(): Boolean{
        return true
    }

    /**
     * When this is the last activity, the base finish runs only inside the router callback and
     * only if navigation succeeds; in every other case it runs at once.
     */
    override  fun finish() {
        if(interceptFinish()){
            val mActivity  = ActivityManager.getActivity("MainActivity")
            val mActivitySize = ActivityManager.activitySize
            debugLog("finish() -> mActivity=$mActivity, mActivitySize=$mActivitySize","BaseActivity")
            // Example: no activity registered as "MainActivity" and activitySize 1 takes the
            // routing branch; activitySize 2 finishes directly.
            if (mActivity == null && mActivitySize <= 1) {
                var routePath = XThemeManger.routerScheme + "://app/MainActivity"
                XThemeManger.mProxy?.navigationRouter(routePath) { success, _ ->
                    if (success) {
                        super.finish()
                    }
                }
            } else {
                super.finish()
            }
        }else{
            super.finish()
        }
    }

    /** Loads [url] in this page's web view (the router's refreshWebActivity). */
    fun loadUrl(url: String) {
        // Does nothing when either the fragment or its web view is null.
        webFragment?.webView?.loadUrl(url)
    }

    /**
     * Uses the runtime subclass's simple name, so each subclass is tracked under its own code.
     */
    override fun getPageCode(): String = this::class.java.simpleName

    override fun getPageName(): String = "网页"

    override fun initView() {
        // The observer receives this page and its name, so tracking follows this activity's
        // lifecycle.
        lifecycle.addObserver(ActivityLifecycleObserver(this, pageName))
    }

    /**
     * A null title becomes the default text. Both branches pass type 1, so a cached dialog of
     * another type is replaced.
     */
    override fun showLoading(
        title: String?,
        isCancelable: Boolean,
        isCancelOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        if (title == null) {
            showLoading(1, "等一下哦，马上就好了",isCancelable,isCancelOutside,onCancelListener)
        } else {
            showLoading(1, title,isCancelable,isCancelOutside,onCancelListener)
        }
    }

    @Synchronized
    override fun showLoading(
        showType: Int,
        title: String?,
        isCancelable: Boolean,
        isCancelOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        // Skips showing a dialog on a destroyed activity.
        if(isDestroyed) return

        // Example: cached type 1, called with 2: the shown dialog is dismissed, the cache cleared,
        // the type becomes 2, and the second layout is inflated below.
        if (loadingDialogType != showType) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
            loadingDialog = null
            loadingDialogType = showType
        }

        // 如果弹框还在显示，直接返回
        if (loadingDialog?.isShowing == true) return

        // Built lazily. Any type other than 1 to 3 falls back to the third layout, and the final
        // flag is true only when the type is exactly 3.
        if (loadingDialog == null) {
            val loadingBinding = when (loadingDialogType) {
                1 -> XthemeDialogLoadingBinding.inflate(layoutInflater)
                2 -> XthemeDialogLoading2Binding.inflate(layoutInflater)
                3 -> XthemeDialogLoading3Binding.inflate(layoutInflater)
                else -> XthemeDialogLoading3Binding.inflate(layoutInflater)
            }
            loadingDialog = LoadingDialogProvider.createLoadingDialog(
                this, title,
                loadingBinding.getRoot(), loadingDialogType == 3
            )
        }

        // These settings are reapplied on every call that reaches here, so a reused dialog takes
        // the current call's cancel rules and listener.
        loadingDialog?.setCancelable(isCancelable)
        loadingDialog?.setCanceledOnTouchOutside(isCancelOutside)
        loadingDialog?.setOnCancelListener(onCancelListener)
        loadingDialog?.show()

    }
}
