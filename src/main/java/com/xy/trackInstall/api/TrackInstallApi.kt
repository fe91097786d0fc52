/*
 * Retrofit service with two suspending GET calls: one sends install data as query parameters, the
 * other fetches AB test group data using caller-supplied headers.
 */
package com.xy.trackInstall.api

import androidx.annotation.Keep
import com.xy.trackInstall.bean.ABTestBaseEntity
import com.xy.trackInstall.bean.TResponse
import com.xy.trackInstall.bean.TrackInstallBean
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * Kept from shrinking because Retrofit reads these methods and annotations by reflection.
 */
@Keep
interface TrackInstallApi {
    /**
     * 上传设备信息
     */
    @GET("/track_install")
    suspend fun trackInstall(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any?>,
    ): TResponse<TrackInstallBean>

    /**
     * 获取ABTest的试验组信息
     */
    @GET("/v1/init")
    suspend fun getUserABTestData(
        @HeaderMap headers: Map<String, String>
    ): ABTestBaseEntity
}
