/*
 * Stamps every outgoing OkHttp request with app, device, user, ad-tracking and channel headers
 * plus a signed nonce and timestamp, then may append an extend_param query taken from the current
 * screen. intercept first builds the header map through commonHead, which calls getSign with the
 * same nonce, timestamp, deviceId and channel it puts in the headers. getSign folds fixed fields,
 * URL query values and a JSON body into one sorted map and hashes it with the app secret. The
 * signature is computed before extend_param is appended, so that parameter is not covered by it.
 */
package com.net.common.network

import android.net.Uri
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.net.common.manager.AppManager
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import com.xy.xframework.extensions.getMD5
import com.xy.xframework.lifecycle.ActivityManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import java.util.Arrays
import java.util.TreeMap
import java.util.UUID

/**
 * 统一header添加
 */
class HeadInterceptor : Interceptor {
    // 设备ID
    var deviceId: String? = null
    // 渠道参数
    var trackChannel: String = ""

    /**
     * Order matters: headers are added to the builder before addRemoteParam may replace its URL,
     * and only the rebuilt request is passed on.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val url = oldRequest.url.toUri()

        val headMap = commonHead(oldRequest)
        val newBuilder = oldRequest.newBuilder()
        for (key in headMap.keys) {
            headMap[key]?.let {
                try {
                    // addHeader throws when a value has characters outside what OkHttp accepts,
                    // such as non-ASCII text in a device model name.
                    newBuilder.addHeader(key, it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 去掉header中不允许的字符后重试
                    val sb = StringBuilder(it.length)
                    for (c in it) {
                        // Keeps only tab and printable ASCII (space to tilde), so a value like
                        // "Pixel 7 中文" is retried as "Pixel 7 ".
                        if (c == '\t' || c in ' '..'~') {
                            sb.append(c)
                        }
                    }
                    // When nothing printable survives, the header is left out entirely rather than
                    // sent empty.
                    if (sb.isNotBlank()) newBuilder.addHeader(key, sb.toString())
                }
            }
        }
        // 拼接extend_param
        addRemoteParam(oldRequest, newBuilder)
        return chain.proceed(newBuilder.build())
    }

    /**
     * Builds a fresh map per request; the nonce and timestamp are new each call, so no two
     * requests share a signature.
     */
    private fun commonHead(oldRequest: Request): MutableMap<String, String> {
        val headMap = mutableMapOf<String, String>()

        headMap["appKey"] = XBaseConfig.appKey ?: ""
        headMap["appPackage"] = XBaseConfig.appPackage
        headMap["appVersion"] = XBaseConfig.appVersion
        headMap["clientChannel"] = XBaseConfig.appChannel ?: ""
        headMap["ab-exp"] = XBaseConfig.abExp ?: ""
        headMap["ab-isol"] = XBaseConfig.abIsol ?: ""

        // 附加header信息
        headMap["platform"] = "android"
        headMap["user_agent"] = DeviceInfo.userAgent
        headMap["clientSystemVersion"] = DeviceInfo.osVersion
        headMap["clientModel"] = DeviceInfo.model
        headMap["clientCurrentPage"] = AppManager.activityPageCode

        // The device ID is read once and cached in the field for later requests on this
        // interceptor.
        if (deviceId == null) {
            deviceId = DeviceInfo.deviceId
        }
        headMap["deviceId"] = deviceId ?: ""

        // Logged-out users send the literal token "anonymous", matching what getSign puts into the
        // signed string.
        if (UserManager.isLogin) {
            headMap["uaToken"] = UserManager.userToken
        } else {
            headMap["uaToken"] = "anonymous"
        }
        headMap["uaUserId"] = UserManager.userID

        // 广告追踪相关参数
        XThemeDataStoreManager.apply {
            headMap["mapingFlag"] = if (trackSuccess) "1" else "0"
            headMap["adPlatform"] = trackAdPlatform
            headMap["advertiserId"] = trackAdvertiserId
            headMap["adCampaignId"] = trackAdCampaignId
            headMap["adCreativeId"] = trackAdCreativeId
        }

        // Channel precedence: a stored custom channel, else the configured track channel, else the
        // app channel.
        var channel = DataStoreManager.customTrackChannel
        if (channel.isBlank()) {
            channel =
                if (XBaseConfig.trackChannel.isNullOrBlank()) XBaseConfig.appChannel ?: "" else XBaseConfig.trackChannel ?: ""
        }
        headMap["channel"] = channel

        val nonce = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis().toString()
        headMap["timestamp"] = timestamp
        headMap["nonce"] = nonce

        // Passes the exact nonce, timestamp, deviceId and channel placed in the headers, so both
        // sides can rebuild the same string.
        headMap["sign"] = getSign(oldRequest, nonce, timestamp, deviceId, channel)

        return headMap
    }

    /**
     * 处理extend_param
     */
    private fun addRemoteParam(oldRequest: Request, newBuilder: Request.Builder) {
        // Any failure here only prints the stack trace; the request still proceeds with its
        // original URL.
        try {
            ActivityManager.currentActivity?.let { activity ->
                val param = XThemeDataStoreManager.readExtendParam(activity.javaClass.simpleName)

                // 如果存在extend_param，并且oldRequest不存在该参数，则在新请求中拼当query中
                if (!param.isNullOrEmpty() && oldRequest.url.queryParameter("extend_param") == null) {
                    // The query is added only when a non-empty value is stored for the current
                    // activity's simple class name and the URL has no extend_param yet.
                    val httpUrl = oldRequest.url.newBuilder().apply {
                        addQueryParameter("extend_param", param)
                    }.build()
                    newBuilder.url(httpUrl)
                    Log.d("RemoteParamManager", "uri = $httpUrl")

                } else {
                    Log.d("RemoteParamManager", "uri = ${oldRequest.url}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * 计算请求签名
         */
        fun getSign(
            request: Request,
            random: String,
            time: String,
            deviceId: String?,
            trackChannel: String,
        ): String {
            // A TreeMap keeps keys in ascending order; later writes with the same key replace
            // earlier ones, so query values override fixed fields and body fields override both.
            val headMap: MutableMap<String, Any> = TreeMap<String, Any>()
            headMap["appKey"] = XBaseConfig.appKey ?: ""
            headMap["appPackage"] = XBaseConfig.appPackage
            headMap["appVersion"] = XBaseConfig.appVersion ?: ""
            headMap["deviceId"] = deviceId ?: ""
            headMap["platform"] = "android"
            headMap["clientChannel"] = XBaseConfig.appChannel ?: ""
            if(UserManager.isLogin)
                headMap["uaToken"] = UserManager.userToken
            else
            headMap["uaToken"] = "anonymous"
            headMap["uaUserId"] = UserManager.userID
            if (trackChannel.isBlank()) {
                headMap["channel"] = XBaseConfig.appChannel ?: ""
            }else{
                headMap["channel"] = trackChannel
            }

            headMap["nonce"] = random
            headMap["timestamp"] = time

            // A null result from a parse failure, or a URL without a query, simply adds nothing.
            val params = getQueryParameters(request)
            params?.let {
                if (it.isNotEmpty()) {
                    // Repeated query keys contribute one value each, since getQueryParameters
                    // stores a single value per name.
                    for ((key, value) in it) {
                        value?.let { value -> headMap[key] = value }
                    }
                }
            }

            // Only a body that parses as a JSON object is signed; a form or non-JSON body makes
            // parsing fail, yielding null, and it is skipped.
            val body = getBodyContent(request)
            if (!body.isNullOrEmpty()) {
                val bodyMap = try {
                    if (body!!.isNotBlank()) {
                        JSON.parseObject(body, object : TypeReference<Map<String, Any>>() {})
                    } else null
                } catch (e: Exception) {
                    null
                }
                bodyMap?.let {
                    bodyMap.forEach { (key, value) ->
                        headMap[key] = value
                        Log.d("getBodyContent", "key = $key, value =  $value")
                    }
                }
            }

            val signKeys = headMap.keys
            val keys = signKeys.toTypedArray()
            // Only null values are skipped below; empty strings still appear as "key=".
            Arrays.sort(keys) //升序排列,如果参数值为空则不参与签名

            val sb = StringBuilder()
            for (key in keys) {
                // Values are appended with their string form, so nested JSON objects from the body
                // enter the string as their toString output.
                if (headMap[key] != null) {
                    sb.append(key).append("=").append(headMap[key]).append("&")
                }
            }
            var signStr: String = sb.toString()
            // Drops the trailing ampersand, e.g. "a=1&b=2&" becomes "a=1&b=2" before the secret is
            // appended and the whole string is hashed.
            signStr = signStr.substring(0, sb.length - 1)
            signStr += AppManager.appSecret

            return signStr.getMD5(true)
        }

        /**
         * 提取请求body
         */
        private fun getBodyContent(request: Request): String? {
            // Writes the body into an in-memory buffer so its text can be read without changing
            // the request that is sent.
            return try {
                val requestBody = request.body
                val buffer = Buffer()
                requestBody?.writeTo(buffer)

                // With no content type this yields null and the body is not read; a content type
                // without a charset falls back to UTF-8.
                val charset = requestBody?.contentType()?.charset(Charset.forName("UTF-8"))
                charset?.let { buffer.readString(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 提取请求参数
         */
        private fun getQueryParameters(request: Request): MutableMap<String, String?>? {
            return try {
                val map = mutableMapOf<String, String?>()
                // Converting to an Android Uri gives decoded names and values; getQueryParameter
                // returns the first value for a repeated name.
                val uri = Uri.parse(request.url.toString())

                val queryParameterNames = uri.queryParameterNames
                for (key in queryParameterNames) {
                    val value = uri.getQueryParameter(key)
                    map[key] = value
                }
                map
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
