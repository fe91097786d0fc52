/*
 * A routed web screen that rewrites its launch intent in onCreate before calling super.onCreate.
 * It reads the url, dialogId and extend_param extras. It stores the extra parameter in
 * XThemeDataStoreManager under the class name. It then appends that parameter and the common web
 * parameters to the url. The screen finishes itself when a "closeWebActivity" event carries its
 * dialogId. On destroy it removes the stored extra parameter.
 */
package com.net.common.ui.web

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.base.MBWebBaseActivity
import com.net.common.ext.addWebCommonParameter
import com.net.common.ext.withParams
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.track.observer.ActivityLifecycleObserver
import com.xy.track.ui.IActivityPoint

@Route(path = "/app/WebActivity")
class WebActivity : MBWebBaseActivity(), IActivityPoint {

    /**
     * The class name here also serves as the storage key for writeExtendParam and
     * removeExtendParam.
     */
    val TAG = this::class.java.simpleName
    var webUrl: String? = null
    var dialogId: String? = null

    /**
     * 额外参数
     */
    var extendParam: String? = null

    override fun getPageCode(): String {
        return this::class.java.simpleName
    }

    override fun initView() {
        // Attaches the tracking lifecycle observer, labelled with this page's name.
        lifecycle.addObserver(ActivityLifecycleObserver(this, pageName))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        LiveEventBus.get("closeWebActivity", String::class.java).observe(this) {
            // Only the screen whose dialogId equals the posted string closes, so several open web
            // screens can be told apart.
            if (it == dialogId) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        webUrl = intent?.getStringExtra("url")
        dialogId = intent?.getStringExtra("dialogId")
        //额外参数
        extendParam = intent?.getStringExtra("extend_param")
        //标记页面销毁时清除缓存的额外参数
        intent?.putExtra("clearExtendParam", true)
        XThemeDataStoreManager.writeExtendParam(TAG, extendParam)
        // A null or empty extendParam leaves webUrl unchanged. Otherwise it is added as the
        // "extendParam" query parameter.
        if (extendParam?.isNotEmpty() == true) {
            webUrl = webUrl?.withParams("extendParam", extendParam!!)
        }
        // The final url is written back into the intent before super.onCreate, so the intent
        // already holds the rewritten address during base setup.
        intent?.putExtra("url", webUrl?.addWebCommonParameter())
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The default is true and onCreate sets the flag to true, so the stored parameter is
        // removed unless the flag is set to false elsewhere.
        if (intent?.getBooleanExtra("clearExtendParam", true) == true) {
            XThemeDataStoreManager.removeExtendParam(TAG)
        }
    }

    override fun getPageName(): String {
        return "网页"
    }

}
