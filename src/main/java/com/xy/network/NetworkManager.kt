/*
 * Tracks connectivity in a flag and builds Retrofit services whose base URL may be redirected.
 * initNetWatch sets the flag once, and a default-network callback then keeps it current; before
 * that, the flag reads true. buildWithBaseUrl resolves the URL first, then ServiceBuilder collects
 * interceptors until createService builds the client.
 */
package com.xy.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.xy.common.base.XBaseConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Builds Retrofit services and watches the network state.
 *
 * Placeholder hosts (`*.example`) are read from a setting: the system property `xy.host.<host>`
 * (for example `xy.host.tracking.example=http://127.0.0.1:8080`), else `xy.placeholder.base`,
 * else http://127.0.0.1:8866 (the backend stand-in's default port), so no run leaves this machine for them.
 */
object NetworkManager {
    @Volatile
    var isNetAvailable = true
        private set

    fun initNetWatch(app: Application) {
        // Without a ConnectivityManager the flag stays true.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        isNetAvailable = cm.activeNetwork != null
        try {
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    isNetAvailable = true
                }

                override fun onLost(network: Network) {
                    isNetAvailable = false
                }
            })
        } catch (e: Exception) {
            // A failed registration is only printed, and the flag keeps the value it was given
            // before the callback was registered.
            e.printStackTrace()
        }
    }

    fun resolveBaseUrl(url: String): String {
        val host = url.toHttpUrl().host
        // Only hosts ending in ".example" are rewritten; any other URL comes back as the same
        // string.
        if (!host.endsWith(".example")) return url
        val base = System.getProperty("xy.host.$host")
            ?: System.getProperty("xy.placeholder.base") ?: "http://127.0.0.1:8866"
        val target = base.toHttpUrl()
        return url.toHttpUrl().newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toString()
    }

    fun buildWithBaseUrl(url: String, tag: String? = null) = ServiceBuilder(resolveBaseUrl(url), tag)

    class ServiceBuilder(private val baseUrl: String, private val tag: String?) {
        private val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)

        fun addInterceptor(interceptor: Interceptor): ServiceBuilder {
            client.addInterceptor(interceptor)
            return this
        }

        fun <T> createService(service: Class<T>): T {
            // The body logger is added after the caller's interceptors, so it sees requests as
            // those interceptors changed them.
            if (XBaseConfig.isWatchRequestLog) {
                client.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            }
            // Retrofit requires the base URL to end in "/".
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(Retrofit2ConverterFactory())
                .build()
                .create(service)
        }
    }
}
