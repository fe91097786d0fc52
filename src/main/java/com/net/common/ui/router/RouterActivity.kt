/*
 * Acts as a pass-through screen for incoming links. It reads the page name from the "url" query
 * parameter and an optional "extend_param", forwards them, and then closes itself without showing
 * anything.
 */
package com.net.common.ui.router

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.net.common.ext.navigation
import com.net.common.ext.pageRouter
import com.net.common.manager.RouterManager
import com.net.common.ui.main.MainActivity
import com.xy.xframework.lifecycle.ActivityManager

/**
 * 外部链接跳转的中转页面
 */
class RouterActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //处理页面跳转
        val data = intent.data
        if (data != null) {
            val host: String? = data.host
            val path: String? = data.path
            //获取页面名称
            val pageName = data.getQueryParameter("url")
            //扩展字段
            val extendParam = data.getQueryParameter("extend_param")
            Log.d("RouterActivity222", "host = $host , path =  $path , page = $pageName , extend_param = $extendParam")
            if (pageName != null) {
                if (pageName.isNotEmpty()) {
                    // MainActivity is looked up in the stack by its simple name. If it is there,
                    // only the page name goes to RouterManager.routerPare, and extend_param is not
                    // passed on. Otherwise the splash route receives a map, so the app starts up
                    // before the page opens.
                    if (ActivityManager.isInActivityStack(MainActivity::class.java.simpleName)) {
                        RouterManager.routerPare(pageName)
                    } else {
                        val map: MutableMap<String, Any> = LinkedHashMap()
                        map["url"] = pageName
                        if (extendParam != null && extendParam.isNotEmpty()) {
                            map["extend_param"] = extendParam
                        }
                        "/app/SplashActivity".pageRouter(map).navigation()
                    }
                }
            }

        }
        finish()
    }
}
