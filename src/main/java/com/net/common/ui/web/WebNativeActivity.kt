/*
 * A routed native web screen that, in onCreate before the base class runs, rewrites the intent's
 * url extra with the common web parameters. In initView it registers a tracking lifecycle
 * observer. It reports its class name as page code and a fixed page name.
 */
package com.net.common.ui.web

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.ext.addWebCommonParameter
import com.xy.track.observer.ActivityLifecycleObserver
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.web.WebBaseNativeActivity

@Route(path = "/app/WebNativeActivity")
class WebNativeActivity : WebBaseNativeActivity(), IActivityPoint {
    override fun getPageCode(): String {
        return this::class.java.simpleName
    }

    override fun initView() {
        lifecycle.addObserver(ActivityLifecycleObserver(this, pageName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val url = intent?.getStringExtra("url")
        // A missing url stays null in the intent.
        intent?.putExtra("url", url?.addWebCommonParameter())
        super.onCreate(savedInstanceState)
    }

    override fun getPageName(): String {
        return "网页"

    }

}
