/*
 * Declares the suspend HTTP endpoints that Retrofit turns into calls for drama recommendation,
 * category and search lists, watch start and end, episode purchase and favorites. It also covers
 * ad reward orders, login and account actions, user and member info, and remote configuration. A
 * caller builds a query value, a query map, a list, a HashMap or a fastjson JSONObject. Retrofit
 * encodes that input into the URL or a request body through its converter and decodes the reply
 * into the declared wrapper. Most calls return MBResponse around a bean, and two return XResponse.
 * No state is kept here.
 */
package com.net.common.network

import com.alibaba.fastjson.JSONObject
import com.zalrotia.xad.bean.GainRewardBean
import com.net.common.bean.AdIdBean
import com.net.common.bean.Agreement
import com.net.common.bean.AppUpdateBean
import com.net.common.bean.CancelBean
import com.net.common.bean.ClosePageAD
import com.net.common.bean.MemberInfoBean
import com.net.common.bean.ModuleData
import com.net.common.bean.OrderPreBean
import com.net.common.bean.PreloadResourcesBean
import com.net.common.bean.SearchConfigBean
import com.net.common.bean.SearchTextConfigBean
import com.net.common.bean.StartJumpBean
import com.net.common.bean.StartUpBean
import com.net.common.bean.StsConfigBean
import com.net.common.bean.SysConfigBean
import com.net.common.bean.UserCenterFuncBean
import com.net.common.bean.UserInfo
import com.net.common.bean.UserLoginTokenBean
import com.net.common.bean.WxConfigBean
import com.net.hlvideo.bean.DramaApiBean
import com.net.hlvideo.bean.DramaApiListBean
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaUploadBean
import com.net.hlvideo.bean.DramaVipParamsBean
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.RecentlyBrowserDramaBean
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.net.hlvideo.bean.ReviewDramaListBean
import com.net.hlvideo.bean.ReviewInfoArticleListBean
import com.net.hlvideo.bean.WatchDramaData
import com.cyvozo.bean.XThemeShowcaseBean
import com.cyvozo.bean.XThemeTabBean
import com.xy.network.XResponse
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Suspend endpoint declarations for Retrofit. Paths with a leading slash resolve from the host
 * root, and paths without one resolve against the base URL's path. Both forms are mixed here, so
 * they only reach the same place when the base URL has no path segment. getUserCenterFunc and
 * searchConfigData return XResponse, so callers must handle both wrapper types. Wildcards are
 * suppressed so the JSON converter sees the plain response types.
 */
@JvmSuppressWildcards
interface Api {

    @GET("api/video/recommendList")
    suspend fun getRecommendList(
        @Query("sourceCode") sourceCode: String?,
    ): MBResponse<List<DramaApiBean>>


    @GET("api/video/categoryVideoList")
    suspend fun getCategoryVideoList(
        @QueryMap map: HashMap<String, String?>,
    ): MBResponse<DramaApiListBean>


    /**
     * pageNum and pageSize are always sent, while a null keyword or sourceCode is omitted. For
     * example, pageNum 1, pageSize 20, keyword "abc" and a null sourceCode give
     * api/video/searchList?pageNum=1&pageSize=20&videoTitle=abc, with the keyword carried under
     * the videoTitle name.
     */
    @GET("api/video/searchList")
    suspend fun searchVideoList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("videoTitle") keyword: String?,
        @Query("sourceCode") sourceCode: String?,
    ): MBResponse<DramaApiListBean>

    /**
     * This overload hits the same path, but the caller chooses every query key itself. The values
     * are non-null Strings, so none can trip Retrofit's null check on query maps. Kotlin picks
     * this version or the one above by argument types.
     */
    @GET("api/video/searchList")
    suspend fun searchVideoList(@QueryMap map: HashMap<String, String>): MBResponse<DramaApiListBean>


    @GET
    suspend fun <T> getRequest(
        @Url url: String,
        @QueryMap queryMap: HashMap<String, Any?>?,
    ): MBResponse<T>

    /**
     * The map becomes the request body through the converter. Retrofit throws before sending if
     * the body argument is null, even though the parameter type allows it.
     */
    @POST
    suspend fun <T> postRequest(
        @Url url: String,
        @Body bodyMap: HashMap<String, Any?>?,
    ): MBResponse<T>

    /**
     * Both the wrapper payload and the list inside it are typed nullable, so callers must handle a
     * missing list as well as an empty one.
     */
    @GET("/api/video/getImgModifiedVideoMap")
    suspend fun getVideoData(): MBResponse<MutableList<DramaUploadBean>?>

    /**
     * The payload type is Any, so this report call returns nothing typed beyond the wrapper
     * itself.
     */
    @POST("api/video/videoLockErrorReport")
    suspend fun videoLockErrorReport(@Body map: HashMap<String, String?>): MBResponse<Any>

    /**
     * The list is sent as a JSON array body. A null list makes Retrofit throw, while null elements
     * are handed to the converter unchanged.
     */
    @POST("api/video/uploadVideoDatas")
    suspend fun uploadVideoData(@Body dramaList: List<DramaBean?>?): MBResponse<Any>

    /**
     * V4版本 获取影视详情
     */
    @POST("api/userVideo/videoDetailsV4")
    suspend fun requestVideoDetailsV4(
        @Body
        map: Map<String, String?>,
    ): MBResponse<DramaApiBean>

    /**
     * This takes the read-only Map type, so a mapOf(...) result can be passed directly, unlike the
     * HashMap parameters used by most other calls.
     */
    @POST("api/userVideo/startWatchVideoV3")
    suspend fun startWatchVideo(
        @Body
        map: Map<String, String?>,
    ): MBResponse<WatchDramaData>

    /**
     * Values here are non-null Strings, unlike the nullable values accepted by startWatchVideo.
     * Callers must fill every entry before the call compiles.
     */
    @POST("api/userVideo/overWatchVideoV3")
    suspend fun overWatchVideo(
        @Body
        map: HashMap<String, String>,
    ): MBResponse<Any>

    /**
     * 购买剧集
     */
    @POST("api/userVideo/buyVideoEpisode")
    suspend fun buyVideoEpisode(
        @Body
        map: HashMap<String, String?>,
    ): MBResponse<Any>

    /**
     * 推荐页面Tab
     */
    @GET("/api/video/categorys")
    suspend fun getHaoLuHomeVideoTab(): MBResponse<HaoLuHomeVideoTabBean>

    /**
     * 更新收藏状态
     */
    @POST("/api/userVideo/updateFavorite")
    suspend fun updateDramaFavoriteStatus(@Body map: HashMap<String, String?>): MBResponse<Any>

    /**
     * This path has no leading slash, while updateFavorite just above has one. The two only
     * resolve under the same prefix when the base URL has no path segment.
     */
    @POST("api/video/updateVideoUnshelved")
    suspend fun updateVideoUnshelved(@Body map: HashMap<String, String?>): MBResponse<Any>

    /**
     * 最近观看记录
     */
    @GET("/api/userVideo/getVideoHistoryLast")
    suspend fun getRecentlyBrowserDrama(): MBResponse<RecentlyBrowserDramaBean>

    /**
     * 广告展示回调
     */
    @POST("/api/order/callBack/orderCoinCallBackStart")
    suspend fun adShow(@Body map: HashMap<String, String?>): MBResponse<Any>

    /**
     * 注销前检查用户账号
     */
    @POST("api/login/checkUserAccount")
    suspend fun checkUserAccount(@Body jsonBody: JSONObject): MBResponse<CancelBean>

    /**
     * 预加载资源
     */
    @GET("api/appDevice/getPreloadResource")
    suspend fun getPreloadResource(): MBResponse<PreloadResourcesBean>

    /**
     * 拉取底部栏配置
     */
    @GET("api/resourceData/footerNavigationData")
    suspend fun getTabList(): MBResponse<List<XThemeTabBean>>


    /**
     * 获取应用模块列表
     */
    @POST("api/resourceData/appResourceList")
    suspend fun getAppModuleList(@Body jsonBody: JSONObject): MBResponse<ModuleData>

    /**
     * 闭页广告
     */
    @GET("api/userVideo/nonmemberPlayScreen")
    suspend fun getClosePageAd(): MBResponse<ClosePageAD>

    /**
     * 上报启动信息
     */
    @JvmSuppressWildcards
    @POST("api/appDevice/deviceReportV2")
    suspend fun startUp(@Body map: HashMap<String, String>): MBResponse<StartUpBean>

    /**
     * 上报启动后渠道属性
     */
    @POST("api/appDevice/attributeBizV2")
    suspend fun startJump(@Body map: HashMap<String, String?>): MBResponse<List<StartJumpBean>>

    /**
     * 获取广告ID配置
     */
    @GET("api/ad/getAdIdConfigData")
    suspend fun getAdConfig(): MBResponse<AdIdBean>

    /**
     * 获取功能配置开关
     */
    @JvmSuppressWildcards
    @GET("api/appFunctionSwitch/getFunctionSwitchList")
    suspend fun getFunctionConfigInfo(@QueryMap map: HashMap<String, String>): MBResponse<HashMap<String, Int?>>


    /**
     * 获取VIP页面信息
     */
    @JvmSuppressWildcards
    @GET("api/resourceData/getVipPageParams")
    suspend fun getVipPageParams(): MBResponse<DramaVipParamsBean>

    /**
     * 获取版本升级拉弹窗
     */
    @POST("api/dialogData/versionUpgrade")
    suspend fun getAppUpdate(): MBResponse<AppUpdateBean>

    /**
     * 获取STS访问配置
     */
    @GET("api/aliStsGet/getAppStsAccess")
    suspend fun getThirdService(): MBResponse<StsConfigBean>

    /**
     * 全局配置相关
     */
    @GET("api/globalConfig/getConfigInfo")
    suspend fun getConfigInfo(): MBResponse<SysConfigBean>

    /**
     * 订单预处理
     */
    @POST("api/order/orderPre")
    suspend fun adRequestForReward(@Body map: HashMap<String, String?>): MBResponse<OrderPreBean>

    /**
     * 广告完成上报
     */
    @POST("api/order/adComplete")
    suspend fun adComplete(@Body map: HashMap<String, String?>): MBResponse<GainRewardBean>

    /**
     * 获取用户信息
     */
    @GET("/api/appUser/getUserInfo")
    suspend fun getUserInfo(): MBResponse<UserInfo>

    /**
     * 退出登录
     */
    @POST("/api/login/logOut")
    suspend fun userLoginOut(): MBResponse<UserInfo>

    /**
     * 发送手机登录验证码
     */
    @GET("/api/login/sendPhoneLoginVerifyCode")
    suspend fun getSmsLoginCode(@Query("phone") phone: String?): MBResponse<Any>

    /**
     * 注销接口
     */
    @POST("/api/login/cancel")
    suspend fun cancelAppUser(): MBResponse<Any>

    /**
     * 获取个人中心功能列表
     */
    @JvmSuppressWildcards
    @GET("/api/resourceData/getUserCenterFunc")
    suspend fun getUserCenterFunc(): XResponse<List<UserCenterFuncBean>>

    /**
     * 获取微信授权配置
     */
    @GET("api/login/getWechatConfig")
    suspend fun getWechatConfig(): MBResponse<WxConfigBean>

    /**
     * 微信登录接口
     */
    @POST("api/login/userLoginByWechat")
    suspend fun doLoginByWechat(@Body map: HashMap<String, String>): MBResponse<UserLoginTokenBean>

    /**
     * 获取协议链接配置列表
     */
    @GET("api/sysConfig/getUrlConfigList")
    suspend fun getAgreementList(): MBResponse<List<Agreement>>

    /**
     * 修改用户隐私配置接口
     */
    @POST("api/appUser/saveUserPrivacySwitchConfig")
    suspend fun saveUserPrivacySwitchConfig(@Body jsonBody: JSONObject): MBResponse<String>

    /**
     * 用户会员详情信息
     */
    @GET("/api/member/userMemberInfo")
    suspend fun myCenterMemberInfo(): MBResponse<MemberInfoBean>


    /**
     * The neighbouring searchTextConfigData returns MBResponse, so the two search configuration
     * calls are unwrapped by different code paths.
     */
    @GET("/api/videoSearch/searchConfigData")
    suspend fun searchConfigData(): XResponse<SearchConfigBean>

    /**
     * 搜索框文案配置接口
     */
    @GET("/api/videoSearch/searchRecommendConfigData")
    suspend fun searchTextConfigData(): MBResponse<SearchTextConfigBean>

    /**
     * Both phone login calls post a fastjson JSONObject as the body rather than a map. The
     * converter must be able to serialize that type.
     */
    @POST("api/login/userLoginByPhoneAuto")
    suspend fun ymOneKeyLogin(@Body jsonBody: JSONObject): MBResponse<UserLoginTokenBean>

    /**
     * This call, ymOneKeyLogin and doLoginByWechat all return UserLoginTokenBean. The token
     * handling after any of the three login routes can therefore be shared.
     */
    @POST("/api/login/loginByPhoneVerify")
    suspend fun smsLogin(@Body jsonBody: JSONObject): MBResponse<UserLoginTokenBean>

    /**
     * pageCode is a non-null String, so the pageCode query parameter is always present in the
     * request.
     */
    @GET("api/resourceData/resourceDataIndexShowcase")
    suspend fun resourceShowcase(@Query("pageCode") pageCode: String): MBResponse<XThemeShowcaseBean>

    /**
     * 审核版分类列表
     */
    @GET("api/video/reviewCategoryVideoList")
    suspend fun getReviewCategoryVideoList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("videoCategoryId") categoryId: String?,
    ): MBResponse<ReviewDramaListBean>

    /** 审核版短剧详情 */
    @GET("api/video/reviewVideoDetail")
    suspend fun getReviewVideoDetail(@Query("id") id: String?): MBResponse<ReviewDramaDetailBean>

    /** A drama's episodes ({episodes:[{index, videoUrl, duration}]}) from its source; DramaWidgetFragment plays them. */
    @GET("sdk/drama")
    suspend fun getDramaEpisodes(@Query("source") source: String?, @Query("ids") ids: String?): MBResponse<List<JSONObject>>

    /**
     * 审核版文章列表
     */
    @GET("api/article/list")
    suspend fun getArticleList(@Query("type") type: String): MBResponse<List<ReviewInfoArticleListBean>>


}
