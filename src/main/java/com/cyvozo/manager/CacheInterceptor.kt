/*
 * An OkHttp interceptor that stores each successful body by method and url and answers from the
 * stored copy when there is one. When the network fails or errs and a copy exists, it builds a 200
 * reply from that copy.
 */
package com.cyvozo.manager

import com.xy.common.dataStore.DataStoreTools
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The cache service's interceptor: answers with the body kept from the last successful call of the
 * same url (store "XThemeHttpCache") and refreshes it from the network meanwhile; the first call,
 * with nothing kept, answers from the network.
 */
class CacheInterceptor : Interceptor {
    private val store by lazy { DataStoreTools.createCacheStore("XThemeHttpCache") }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Method and url together make the key, so a GET and a POST to the same url are stored
        // apart.
        val key = request.method + " " + request.url
        val cached = store.readString(key)
        val fresh = try {
            chain.proceed(request)
        } catch (e: IOException) {
            // With no stored copy, the network failure is passed on; with one, it is swallowed and
            // the copy answers below.
            if (cached == null) throw e
            null
        }
        if (fresh != null && fresh.isSuccessful) {
            val type = fresh.body?.contentType()
            // Reading the body uses it up, so the returned response needs a newly built body.
            val body = fresh.body?.string().orEmpty()
            store.write(key, body)
            // The network's body is stored, but the caller still gets the earlier copy if there
            // was one; only the very first call returns the new body.
            return fresh.newBuilder().body((cached ?: body).toResponseBody(type)).build()
        }
        // fresh cannot be null here, because with nothing stored an IOException was rethrown
        // above; a failed status passes through unchanged.
        if (cached == null) return fresh!!
        fresh?.close()
        // The built reply is always 200 with a JSON type, whatever type the network response had.
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(cached.toResponseBody("application/json".toMediaTypeOrNull())).build()
    }
}
