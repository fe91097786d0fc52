/*
 * Holds XTheme's process-wide state: API service, router scheme, image cache map and proxy.
 * initTheme must run before apiService is read. Later calls keep the first service and scheme but
 * replace the proxy.
 */
package com.cyvozo.manager

import com.cyvozo.ext.isNullOrZero
import com.cyvozo.ext.launchIOCatch
import com.cyvozo.network.XThemeApi
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.network.NetworkManager

import kotlinx.coroutines.GlobalScope

import okhttp3.Interceptor

object XThemeManger {

    internal const val ROUTER_SPLASH = "/app/SplashActivity"

    internal const val ROUTER_WEB = "/app/WebActivity"

    internal const val ROUTER_WEB_DIALOG = "/app/WebDialog"

    internal const val ROUTER_WEB_NATIVE = "/app/WebNativeActivity"

    internal const val ROUTER_MAIN="/app/MainActivity"

    lateinit var apiService: XThemeApi

    var routerScheme = "hlvideo"

    /**
     * key->img url,value->local file path
     */
    var imgCacheFilePath = XThemeDataStoreManager.imgCacheFilePath


    /**
     * Synchronized so two concurrent first calls cannot both build the service.
     */
    @Synchronized
    fun initTheme(domain:String,routerScheme:String,interceptorList:MutableList<Interceptor>,mXThemeProxy: XThemeProxy) {
        // Domain, scheme and interceptors passed after the first call are ignored.
        if (!this::apiService.isInitialized) {
            this.routerScheme = routerScheme
            val retrofitBuilder = NetworkManager.buildWithBaseUrl(domain,"XTheme")
            interceptorList.forEach {
                retrofitBuilder.addInterceptor(it)
            }

            apiService =  retrofitBuilder.createService(XThemeApi::class.java)
        }
        mProxy = mXThemeProxy
    }


    var mProxy: XThemeProxy? = null

    // Read from the proxy on every call
    val isLogin get() = !(mProxy?.userId.isNullOrZero())


    fun saveImgCacheFilePath(url: String, path: String) {
        imgCacheFilePath[url] = path
        // The map changes at once, while imgCacheSaveBlock runs later on a GlobalScope coroutine,
        // so the caller never waits for the save.
        GlobalScope.launchIOCatch { imgCacheSaveBlock() }
    }
}
