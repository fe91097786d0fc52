/*
 * Retries a request whose response is not successful, up to maxRetry times, counting from
 * retryNum. Each retry re-signs the copied request with a fresh nonce and timestamp through
 * HeadInterceptor.getSign. The last response is returned, whether it succeeded or not.
 */
package com.net.common.network

import com.net.common.manager.DataStoreManager
import com.xy.common.base.XBaseConfig
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 *   desc   :失败重试
 */
class RetryInterceptor(var maxRetry:Int = 3,var retryNum:Int = 0) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Counted per request from the given start, so one request's retries leave later
        // requests their own.
        var retryNum = this.retryNum
        var response = chain.proceed(request)
        // maxRetry = 最大的重复请求次数
        while (!response.isSuccessful) {
            // Example: with maxRetry 3 and retryNum 0, a server that always fails is called four
            // times, and the fourth failure is returned.
            if (retryNum < maxRetry) {
                retryNum++
                response.close()
                //请求前，重新拼接header签名
                val chanel:String = if (DataStoreManager.customTrackChannel.isNotBlank()) {
                    DataStoreManager.customTrackChannel
                } else if (XBaseConfig.trackChannel.isNullOrBlank()) {
                    XBaseConfig.appChannel?:""
                } else {
                    XBaseConfig.trackChannel?:""
                }
                val headers = request.headers
                val nonce = UUID.randomUUID().toString()
                val timestamp = System.currentTimeMillis().toString()
                val sign = HeadInterceptor.getSign(request, nonce, timestamp, headers["deviceId"],chanel)
                // The original headers are kept and only the timestamp, nonce and sign are
                // replaced.
                val build = request.newBuilder()
                    .headers(headers)
                    .header("timestamp",timestamp)
                    .header("nonce",nonce)
                    .header("sign",sign)
                    .build()

                response = chain.proceed(build)
            } else {
                break
            }
        }
        return response
    }
}
