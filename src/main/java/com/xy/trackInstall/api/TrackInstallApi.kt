package com.xy.trackInstall.api

import androidx.annotation.Keep
import com.xy.trackInstall.bean.ABTestBaseEntity
import com.xy.trackInstall.bean.TResponse
import com.xy.trackInstall.bean.TrackInstallBean
import retrofit2.http.GET as f_2
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.QueryMap as u

/**
 * Both calls suspend, so they must be invoked from a coroutine such as the block in
 * TrackInstallManager.
 */
@Keep
interface TrackInstallApi {
    /**
     * 上传设备信息
     */
    @f_2("/track_install")
    suspend fun trackInstall(
        @u map: Map<String, @JvmSuppressWildcards Any?>,
    ): TResponse<TrackInstallBean>

    /**
     * 获取ABTest的试验组信息
     */
    @f_2("/v1/init")
    suspend fun getUserABTestData(
        @j_2 headers: Map<String, String>
    ): ABTestBaseEntity
}
