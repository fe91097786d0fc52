/*
 * Declares the Retrofit endpoints for configuration, startup reporting, log upload, tab, dialog
 * and float-button calls, each a suspend function whose reply is wrapped in XResponse. The fixed
 * paths are relative, so they resolve against the base URL of whichever Retrofit instance builds
 * this interface. The two generic methods instead take the whole address per call through @Url and
 * send a map as query parameters or as the body. With the default empty map, getRequest adds no
 * query parameters.
 */
package com.cyvozo.network

import com.alibaba.fastjson.JSONObject
import com.cyvozo.bean.LogReportBean
import com.cyvozo.bean.XThemeAgreement
import com.cyvozo.bean.XThemeFloatBean
import com.cyvozo.bean.XThemeOperationData
import com.cyvozo.bean.XThemePreloadResourcesBean
import com.cyvozo.bean.XThemeStartJumpBean
import com.cyvozo.bean.XThemeTabBean
import com.cyvozo.bean.XthemeThirdAConfigBean
import com.xy.network.XResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface XThemeApi {

    /**
     * 通用 GET 请求
     * @param url 完整 URL 或相对路径
     * @param queryMap 查询参数
     * @return XResponse<T> 泛型响应
     */
    @GET
    suspend fun <T> getRequest(
        @Url url: String,
        @QueryMap queryMap: Map<String, Any> = mutableMapOf()
    ): XResponse<T>

    /**
     * 通用 POST 请求
     * @param url 完整 URL 或相对路径
     * @param bodyMap 请求体
     * @return XResponse<T> 泛型响应
     */
    @POST
    suspend fun <T> postRequest(
        @Url url: String,
        @Body bodyMap: Map<String, Any> = mutableMapOf()
    ): XResponse<T>

    /**
     *  配置信息查询
     */
    @GET("api/globalConfig/getConfigInfo")
    suspend fun getConfigInfo(): XResponse<String>

    /**
     *  上报日志
     */
    @POST("api/awsLogTool/reportLog")
    suspend fun reportLog(@Body jsonBody: JSONObject): XResponse<String>

    /**
     * 协议配置
     */
    @GET("api/sysConfig/getUrlConfigList")
    suspend fun getAgreementList(): XResponse<List<XThemeAgreement>>

    /**
     * Tab配置列表
     */
    @GET("api/resourceData/footerNavigationData")
    suspend fun getTabList(): XResponse<List<XThemeTabBean>>

    /**
     * 三方服务配置
     */
    @GET("api/sysConfig/thirdServiceData")
    suspend fun getThirdService(@Query("keys") keys: String?): XResponse<XthemeThirdAConfigBean>

    /**
     *  功能开关查询
     */
    @GET("api/appFunctionSwitch/getFunctionSwitchList")
    suspend fun getFunctionConfigInfo(@Query("pageCode") pageCode: String?): XResponse<Map<String,Any>>

    /**
     * 打开应用
     */
    @POST("api/appDevice/attributeBizV2")
    suspend fun startJump(@Body map: HashMap<String, String>): XResponse<MutableList<XThemeStartJumpBean>>

    /**
     * 启动上报
     */
    @POST("api/appDevice/deviceReportV2")
    suspend fun startUp(@Body map: HashMap<String, String>): XResponse<String>

    /**
     * 预加载的资源
     */
    @GET("api/appDevice/getPreloadResource")
    suspend fun getPreloadResource(): XResponse<XThemePreloadResourcesBean>

    /**
     * 日志上传检查
     */
    @GET("api/awsLogTool/uploadCheck")
    suspend fun uploadCheck(): XResponse<LogReportBean>

    /**
     *  获取弹窗浮窗
     */
    @GET("api/dialogData/getDialogData")
    suspend fun getOperationDialog(
        @Query("pageCode") pageCode: String,
        @Query("positionCode") positionCode: String,
        @Query("extendParams") extendParams: String? = null
    ): XResponse<XThemeOperationData>

    /**
     *  获取悬浮按钮
     */
    @GET("api/moduleFloatConfig/getOpenFloatList")
    suspend fun getOpenFloatList(
        @Query("effectPage") pageCode: String,
        @Query("extendParams") extendParams: String? = null
    ): XResponse<List<XThemeFloatBean>>
}
