/*
 * Turns app-level arguments into request maps or JSON bodies and passes them to
 * NetServiceManager.apiService, with each request wrapped in a suspend lambda. Some builders fill
 * their map as soon as they are called, so later changes to the arguments are not sent. Others
 * fill the map inside the lambda, so they read DramaBean fields only when the lambda runs. The
 * watch reports read and write the favorite state kept in XKV.videoDetailsRecord, keyed by
 * watchRecord. searchConfigData and getUserCenterFunc return AppCacheProxy objects that take an
 * Api instead of plain lambdas.
 */
package com.net.common.network

import com.alibaba.fastjson.JSONObject
import com.zalrotia.xad.bean.GainRewardBean
import com.zalrotia.xad.bean.RewardAdVerifyResult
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
import com.net.common.manager.NetServiceManager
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
import com.cyvozo.manager.CacheStage
import com.xy.network.XResponse

import java.util.HashMap

/**
 * Each function here only builds a request; the returned suspend lambda performs the call when it
 * is invoked, so nothing goes over the network until the caller runs it. Invoking the same lambda
 * twice sends the request twice. Every call only forwards to apiService and adds no error handling,
 * so network or parse failures reach the calling coroutine.
 */
object Request {

    /**
     * 获取短信验证码
     */
    fun getSmsLoginCode(phone: String?): suspend () -> MBResponse<Any?> {
        // phone goes to the service as is, even when it is null.
        return { NetServiceManager.apiService.getSmsLoginCode(phone) }
    }

    /**
     * 短信验证码登录
     */
    fun doLoginBySms(phone: String?, code: String?): suspend () -> MBResponse<UserLoginTokenBean> {
        // A new JSON body is built each time the lambda runs, and both keys are always set, even
        // when phone or code is null.
        return { NetServiceManager.apiService.smsLogin(JSONObject().apply { put("phone", phone); put("code", code) }) }
    }

    /**
     * 微信登录
     */
    fun doLoginByWechat(wechatCode: String): suspend () -> MBResponse<UserLoginTokenBean> {
        // The map is built once, when doLoginByWechat is called, and the lambda keeps that same
        // map, so every invocation sends the same wechatCode.
        val map = HashMap<String, String>()
        map["wechatCode"] = wechatCode
        return { NetServiceManager.apiService.doLoginByWechat(map) }
    }

    /**
     * 友盟一键登录接口
     */
    fun ymOneKeyLogin(token: String): suspend () -> MBResponse<UserLoginTokenBean> {
        // The token is sent in a JSON body under the single key "token".
        return { NetServiceManager.apiService.ymOneKeyLogin(JSONObject().apply { put("token", token) }) }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): suspend () -> MBResponse<UserInfo> {
        return { NetServiceManager.apiService.getUserInfo() }
    }

    /**
     * 用户登出
     */
    fun userLoginOut(): suspend () -> MBResponse<UserInfo> {
        return { NetServiceManager.apiService.userLoginOut() }
    }

    /**
     * 获取app全局配置参数
     */
    fun getGlobalConfigInfo(): suspend () -> MBResponse<SysConfigBean> {
        return { NetServiceManager.apiService.getConfigInfo() }
    }

    /**
     * 获取功能配置参数
     */
    fun getFunctionConfigInfo(pageCode: String? = null): suspend () -> MBResponse<HashMap<String, Int?>?> {
        // With no pageCode the map stays empty. For example, getFunctionConfigInfo() sends {} and
        // getFunctionConfigInfo("home") sends {pageCode=home}.
        return {
            val map = HashMap<String, String>()
            pageCode?.let {
                map["pageCode"] = pageCode
            }
            NetServiceManager.apiService.getFunctionConfigInfo(map)
        }
    }

    /**
     * 短剧上报流水
     */
    fun uploadVideoData(dramaList: List<DramaBean?>?): suspend () -> MBResponse<Any?> {
        // The list goes to the service unchanged, null entries and a null list included.
        return { NetServiceManager.apiService.uploadVideoData(dramaList) }
    }

    /**
     * 短剧流水下架
     */
    fun updateVideoUnshelved(dramaId: String?, sourceType: String?): suspend () -> MBResponse<Any?> {
        return {
            // The value type allows null, but only non-null arguments are put into the map, so
            // calling it with two nulls sends an empty map.
            val map = HashMap<String, String?>()
            dramaId?.let {
                map["dramaId"] = dramaId
            }
            sourceType?.let {
                map["sourceType"] = sourceType
            }
            NetServiceManager.apiService.updateVideoUnshelved(map)
        }
    }

    /**
     * 获取app更新信息
     */
    fun getAppUpdate(): suspend () -> MBResponse<AppUpdateBean> {
        return { NetServiceManager.apiService.getAppUpdate() }
    }

    /**
     * 获取微信配置
     */
    fun getWechatConfig(): suspend () -> MBResponse<WxConfigBean?> {
        return { NetServiceManager.apiService.getWechatConfig() }
    }

    /**
     * 获取协议信息列表
     */
    fun getAgreementList(): suspend () -> MBResponse<List<Agreement>> {
        return { NetServiceManager.apiService.getAgreementList() }
    }

    /**
     * 获取短剧列表
     */
    fun getVideoData(): suspend () -> MBResponse<List<DramaUploadBean>?> {
        return { NetServiceManager.apiService.getVideoData() }
    }

    /**
     * 预加载资源
     */
    fun getPreloadResource(): suspend () -> MBResponse<PreloadResourcesBean?> {
        return { NetServiceManager.apiService.getPreloadResource() }
    }

    /**
     * 获取广告配置
     */
    fun getAdConfig(): suspend () -> MBResponse<AdIdBean?> {
        return { NetServiceManager.apiService.getAdConfig() }
    }

    /**
     * 获取第三方服务配置信息
     */
    fun getThirdServiceConfig(): suspend () -> MBResponse<StsConfigBean?> {
        return { NetServiceManager.apiService.getThirdService() }
    }

    /**
     * 获取推荐列表
     */
    fun getRecommendList(): suspend () -> MBResponse<List<DramaApiBean>?> {
        // The source filter is the fixed literal "CSJ,KS". Callers cannot choose it.
        return { NetServiceManager.apiService.getRecommendList("CSJ,KS") }
    }

    /**
     * 上报视频开始播放
     * @param pageCode 当前页面 pageCode
     */
    fun reportStartDrama(
        dramaBean: DramaBean?,
        pageCode: String? = null
    ): suspend () -> MBResponse<WatchDramaData?> {
        // The map is filled when the lambda runs, so dramaBean's fields are read at that moment.
        // Any change made to the bean after reportStartDrama returns and before the lambda runs is
        // reported.
        return {
            val map = HashMap<String, String>()
            dramaBean?.apply {
                // The bean's watchPageSource takes precedence over the pageCode argument. The let
                // block yields Unit, so the elvis branch runs only when watchPageSource is null.
                // Example: "feed" and "detail" send "feed", null and "detail" send "detail", and
                // two nulls leave the key out.
                watchPageSource?.let {
                    map["watchPageSource"] = it
                } ?: let {
                    pageCode?.let {
                        map["watchPageSource"] = it
                    }
                }
                watchContentSource?.let {
                    map["watchContentSource"] = it
                }
                watchContentSourceSecond?.let {
                    map["watchContentSourceSecond"] = it
                }
                watchContentId?.let {
                    map["watchContentId"] = it
                }
                watchContentTitle?.let {
                    map["watchContentTitle"] = it
                }
                watchDramaId?.let {
                    map["watchDramaId"] = it
                }
                watchDramaNo?.let {
                    map["watchDramaNo"] = it
                }
                watchDramaSource?.let {
                    map["watchDramaSource"] = it
                }
                watchDramaSourceSecond?.let {
                    map["watchDramaSourceSecond"] = it
                }
                watchDramaVideoChannel?.let {
                    map["watchDramaVideoChannel"] = it
                }
                watchDramaVideoChannelSecond?.let {
                    map["watchDramaVideoChannelSecond"] = it
                }
                watchDramaTitle?.let {
                    map["watchDramaTitle"] = it
                }
                // watchDramaTotal and watchDramaTime are turned into text with toString. The other
                // fields are put in as they are.
                watchDramaTotal?.let {
                    map["watchDramaTotal"] = it.toString()
                }
                watchDramaTime?.let {
                    map["watchDramaTime"] = it.toString()
                }
                // With no watchRecord, isFavorite comes only from the bean and is left out when
                // isInFavorite is null. With a watchRecord, the entry stored under it decides the
                // value and may be rewritten.
                if (watchRecord.isNullOrEmpty()) {
                    isInFavorite?.let {
                        map["isFavorite"] = if (it) "1" else "0"
                    }
                } else {
                    // The stored entry is looked up under watchRecord. The same key is used for
                    // every write below.
                    val videoDetailsRecord = XKV.videoDetailsRecord.getOrNull(watchRecord!!)
                    val isFavorite = if (videoDetailsRecord != null) {
                        // When the stored entry has isNeesReSave set, the bean's current
                        // isInFavorite is sent. The store is updated: true writes null under the
                        // key, false writes a new record with isNeesReSave cleared. A null
                        // isInFavorite leaves the store untouched.
                        if (videoDetailsRecord.isNeesReSave) {
                            isInFavorite?.let {
                                if (it) {
                                    XKV.videoDetailsRecord.put(watchRecord!!, null)
                                } else {
                                    XKV.videoDetailsRecord.put(
                                        watchRecord!!,
                                        VideoDetailsRecord().apply {
                                            this.isInFavorite = it
                                            this.isNeesReSave = false
                                        })
                                }
                            }
                            isInFavorite
                        } else {
                            // A stored entry without isNeesReSave overrides the bean. Example:
                            // stored false and bean true send "0".
                            videoDetailsRecord.isInFavorite
                        }
                    } else {
                        // When there is no stored entry, the bean's non-null value is saved with
                        // isNeesReSave false, and it is also what gets sent.
                        isInFavorite?.let {
                            XKV.videoDetailsRecord.put(watchRecord!!, VideoDetailsRecord().apply {
                                this.isInFavorite = it
                                this.isNeesReSave = false
                            })
                        }
                        isInFavorite
                    }
                    // In this branch a null result becomes "0", unlike the empty-watchRecord
                    // branch where the key is left out. Example: watchRecord "a1", no stored entry
                    // and a null isInFavorite send isFavorite=0.
                    map["isFavorite"] = isFavorite.let { if (it == true) "1" else "0" }
                }
            }
            // The response carries WatchDramaData, while the end-of-watch report returns Any?.
            NetServiceManager.apiService.startWatchVideo(map)
        }
    }

    /**
     * 上报视频结束播放
     * @param pageCode 当前页面 pageCode
     */
    fun reportOverDrama(
        dramaBean: DramaBean?,
        pageCode: String? = null
    ): suspend () -> MBResponse<Any?> {
        // Builds the same fields and runs the same favorite logic and store writes as
        // reportStartDrama. It also adds watchRecord and watchDramaDuration, so a start report
        // followed by an end report runs the store logic twice for one watchRecord.
        return {
            val map = HashMap<String, String>()
            dramaBean?.apply {
                watchPageSource?.let {
                    map["watchPageSource"] = it
                } ?: let {
                    pageCode?.let {
                        map["watchPageSource"] = it
                    }
                }
                watchContentSource?.let {
                    map["watchContentSource"] = it
                }
                watchContentSourceSecond?.let {
                    map["watchContentSourceSecond"] = it
                }
                watchContentId?.let {
                    map["watchContentId"] = it
                }
                watchContentTitle?.let {
                    map["watchContentTitle"] = it
                }
                watchDramaId?.let {
                    map["watchDramaId"] = it
                }
                watchDramaNo?.let {
                    map["watchDramaNo"] = it
                }
                watchDramaSource?.let {
                    map["watchDramaSource"] = it
                }
                watchDramaSourceSecond?.let {
                    map["watchDramaSourceSecond"] = it
                }
                watchDramaVideoChannel?.let {
                    map["watchDramaVideoChannel"] = it
                }
                watchDramaVideoChannelSecond?.let {
                    map["watchDramaVideoChannelSecond"] = it
                }
                watchDramaTitle?.let {
                    map["watchDramaTitle"] = it
                }
                watchRecord?.let {
                    // watchRecord is sent here as a field, and it is also the key for the favorite
                    // lookup below.
                    map["watchRecord"] = it.toString()
                }
                watchDramaDuration?.let {
                    map["watchDramaDuration"] = it.toString()
                }
                watchDramaTotal?.let {
                    map["watchDramaTotal"] = it.toString()
                }
                watchDramaTime?.let {
                    map["watchDramaTime"] = it.toString()
                }
                // The favorite rules match reportStartDrama branch for branch, including the "0"
                // sent for a null result when watchRecord is set.
                if (watchRecord.isNullOrEmpty()) {
                    isInFavorite?.let {
                        map["isFavorite"] = if (it) "1" else "0"
                    }
                } else {
                    val videoDetailsRecord = XKV.videoDetailsRecord.getOrNull(watchRecord!!)
                    val isFavorite = if (videoDetailsRecord != null) {
                        if (videoDetailsRecord.isNeesReSave) {
                            isInFavorite?.let {
                                if (it) {
                                    XKV.videoDetailsRecord.put(watchRecord!!, null)
                                } else {
                                    XKV.videoDetailsRecord.put(
                                        watchRecord!!,
                                        VideoDetailsRecord().apply {
                                            this.isInFavorite = it
                                            this.isNeesReSave = false
                                        })
                                }
                            }
                            isInFavorite
                        } else {
                            videoDetailsRecord.isInFavorite
                        }
                    } else {
                        isInFavorite?.let {
                            XKV.videoDetailsRecord.put(watchRecord!!, VideoDetailsRecord().apply {
                                this.isInFavorite = it
                                this.isNeesReSave = false
                            })
                        }
                        isInFavorite
                    }
                    map["isFavorite"] = isFavorite.let { if (it == true) "1" else "0" }
                }
            }
            NetServiceManager.apiService.overWatchVideo(map)
        }
    }

    /**
     * 获取视频播放信息,视频会员点击,计次点击信息
     *  @param dramaIndex 当前集数
     *  @param pageCode 当前页面 pageCode
     */
    fun requestVideoDetailsV4(
        advUnlockSuccessFlag: String = "0",
        dramaBean: DramaBean?,
        dramaIndex: String? = null,
        pageCode: String = "videoDetailsPage"
    ): suspend () -> MBResponse<DramaApiBean?> {
        return {
            val map = HashMap<String, String>()
            // The id key is always present, because toString is applied to the nullable id.
            map["id"] = dramaBean?.id.toString()
            // unLockIndex is sent only for VIP dramas, and only when a dramaIndex is given.
            if (dramaBean?.isVip == true) {
                // Example: a VIP bean with dramaIndex "5" adds unLockIndex=5. A non-VIP bean with
                // the same index adds nothing.
                dramaIndex?.let { map["unLockIndex"] = it }   //整型index
            }
            // advUnlockSuccessFlag defaults to "0". source defaults to "videoDetailsPage" unless a
            // caller passes its own pageCode.
            map["advUnlockSuccessFlag"] = advUnlockSuccessFlag
            map["source"] = pageCode

            NetServiceManager.apiService.requestVideoDetailsV4(map)
        }
    }

    /**
     * 启动页跳转
     */
    fun startJump(extra: String?, isFirst: String): suspend () -> MBResponse<List<StartJumpBean>?> {
        // The map is built when startJump is called. pageCode is fixed to "splashPage", and a null
        // extra stays in the map as a null entry.
        val map = HashMap<String, String?>()
        map["extra"] = extra
        map["pageCode"] = "splashPage"
        map["firstFlag"] = isFirst
        return { NetServiceManager.apiService.startJump(map) }
    }

    /**
     * 启动上报
     */
    fun startUp(map: HashMap<String, String>): suspend () -> MBResponse<StartUpBean> {
        // The lambda passes the caller's map itself, so entries added to that map before the
        // lambda runs are included.
        return { NetServiceManager.apiService.startUp(map) }
    }

    /**
     * 广告ADS SDK激励通知信息
     */
    fun adComplete(verifyResult: RewardAdVerifyResult): suspend () -> MBResponse<GainRewardBean?> {
        // Fields are copied from verifyResult right away, so later changes to that object are not
        // sent. errorCode is turned into text, and the other values may be null entries.
        val map = HashMap<String, String?>()
        map["transId"] = verifyResult.transId
        map["extra"] = verifyResult.extra
        map["adPlatform"] = verifyResult.adPlatform
        map["errorCode"] = verifyResult.errorCode.toString()
        map["errorMsg"] = verifyResult.errorMsg
        map["eventCode"] = verifyResult.eventCode
        return { NetServiceManager.apiService.adComplete(map) }
    }

    /**
     * 广告ADS SDK激励视频请求
     */
    fun adRequestForReward(
        adPrimeId: String,
        bizParams: String? = null, //透传参数
        advType: String? = null,
    ): suspend () -> MBResponse<OrderPreBean?> {
        // bizParams and advType default to null and are still put in as null entries, unlike the
        // maps that skip null values.
        val map = HashMap<String, String?>()
        map["adPrimeId"] = adPrimeId
        map["bizParams"] = bizParams
        map["advType"] = advType
        return { NetServiceManager.apiService.adRequestForReward(map) }
    }

    /**
     * 广告展示上报
     */
    fun adShow(
        extra: String?,
        adPlatform: String? = null,
        eventCode: String? = null
    ): suspend () -> MBResponse<Any?> {
        // extra, adPlatform and eventCode are always keys, with null values when they are not
        // given.
        val map = HashMap<String, String?>()
        map["extra"] = extra
        map["adPlatform"] = adPlatform
        map["eventCode"] = eventCode
        return { NetServiceManager.apiService.adShow(map) }
    }

    /**
     * 解锁短剧
     */
    fun buyVideoEpisode(
        dramaBean: DramaBean?,
        unlockIndex: Int?,
        autoUnlockFlag: String?
    ): suspend () -> MBResponse<Any?> {
        // Only content and drama source fields are sent. watchPageSource, watchRecord and the
        // favorite state are not.
        return {
            val map = HashMap<String, String?>()
            dramaBean?.apply {
                watchContentSource?.let {
                    map["watchContentSource"] = it
                }
                watchContentSourceSecond?.let {
                    map["watchContentSourceSecond"] = it
                }
                watchContentId?.let {
                    map["watchContentId"] = it
                }
                watchContentTitle?.let {
                    map["watchContentTitle"] = it
                }
                watchDramaId?.let {
                    // watchDramaId is turned into text with toString here, while the other fields
                    // are put in as they are.
                    map["watchDramaId"] = it.toString()
                }
                watchDramaNo?.let {
                    map["watchDramaNo"] = it
                }
                watchDramaSource?.let {
                    map["watchDramaSource"] = it
                }
                watchDramaSourceSecond?.let {
                    map["watchDramaSourceSecond"] = it
                }
                watchDramaTitle?.let {
                    map["watchDramaTitle"] = it
                }
                watchDramaVideoChannel?.let {
                    map["watchDramaVideoChannel"] = it
                }
                watchDramaVideoChannelSecond?.let {
                    map["watchDramaVideoChannelSecond"] = it
                }
                watchTagName?.let {
                    map["watchTagName"] = it
                }
                // unLockIndex and autoUnlockFlag are added inside the dramaBean block. A null
                // dramaBean therefore sends an empty map, even with unlockIndex 3.
                unlockIndex?.let {
                    map["unLockIndex"] = it.toString()
                }
                autoUnlockFlag?.let {
                    map["autoUnlockFlag"] = it
                }
            }
            NetServiceManager.apiService.buyVideoEpisode(map)
        }
    }

    /**
     * 搜索内容
     */
    fun searchVideoList(
        pageNum: Int,
        pageSize: Int,
        keyword: String? = null
    ): suspend () -> MBResponse<DramaApiListBean?> {
        return {
            val map = HashMap<String, String>()
            // Paging numbers are sent as text. Example: pageNum 2 and pageSize 20 send pageNum="2"
            // and pageSize="20", along with a fixed order="desc" and an empty sortBy.
            map["pageNum"] = pageNum.toString()
            map["pageSize"] = pageSize.toString()
            map["searchKey"] = keyword.toString()
            map["order"] = "desc"
            map["sortBy"] = ""
            NetServiceManager.apiService.searchVideoList(map)
        }
    }

    /**
     * 分类列表
     */
    fun getCategoryVideoList(
        page: Int,
        size: Int,
        categoryId: String? = null
    ): suspend () -> MBResponse<DramaApiListBean?> {
        return {
            val map = HashMap<String, String?>()
            // The paging and sort fields are the same as in searchVideoList. Only the category
            // filter differs.
            map["pageNum"] = page.toString()
            map["pageSize"] = size.toString()
            // A null categoryId (all dramas) is left out.
            categoryId?.let { map["categoryId"] = it }
            map["order"] = "desc"
            map["sortBy"] = ""
            NetServiceManager.apiService.getCategoryVideoList(map)
        }
    }

    //获取模块列表数据
    fun getModuleList(pageCode: String, type: String? = null): suspend () -> MBResponse<ModuleData> {
        return {
            // Both fields go in one JSON object rather than as separate arguments. A null type is
            // left out of the JSON.
            val param = JSONObject()
            param["pageCode"] = pageCode
            param["type"] = type
            NetServiceManager.apiService.getAppModuleList(param)
        }
    }

    /**
     * 付费页面参数
     */
    fun getVipPageParams(): suspend () -> MBResponse<DramaVipParamsBean?> {
        return { NetServiceManager.apiService.getVipPageParams() }
    }

    /**
     * 获取关闭页广告
     */
    fun getClosePageAd(): suspend () -> MBResponse<ClosePageAD?> {
        return { NetServiceManager.apiService.getClosePageAd() }
    }

    /**
     * 用户注销
     */
    fun cancelUser(): suspend () -> MBResponse<Any?> {
        return { NetServiceManager.apiService.cancelAppUser() }
    }

    /**
     * 注销前校验账号内容
     */
    fun checkUserAccount(content: String?, type: String): suspend () -> MBResponse<CancelBean?> {
        return {
            // Unlike most builders here, this one sends a JSON body instead of a HashMap.
            val map = JSONObject()
            // content may be null and is then left out of the JSON. contentType is always present.
            map["content"] = content
            map["contentType"] = type
            NetServiceManager.apiService.checkUserAccount(map)
        }
    }

    /**
     * 我的，会员信息
     */
    fun myCenterMemberInfo(): suspend () -> MBResponse<MemberInfoBean?> {
        return { NetServiceManager.apiService.myCenterMemberInfo() }
    }

    /**
     * 更新收藏
     */
    fun updateDramaFavoriteStatus(
        useId: String?,
        videoCurrentEpisode: String?,
        videoId: String?,
        videoImg: String?,
        videoSourceCode: String?,
        videoTitle: String?,
        videoTotal: String?,
    ): suspend () -> MBResponse<Any?> {
        return {
            // Every field is optional, and each non-null argument becomes one map entry.
            val map = HashMap<String, String?>()
            useId?.let {
                // videoId below is sent under "videoIds". Nulls are left out of the map rather
                // than sent as empty values.
                map["userId"] = useId
            }
            videoCurrentEpisode?.let {
                map["videoCurrentEpisode"] = videoCurrentEpisode
            }
            videoId?.let {
                map["videoIds"] = videoId
            }
            videoImg?.let {
                map["videoImg"] = videoImg
            }
            videoSourceCode?.let {
                map["videoSourceCode"] = videoSourceCode
            }
            videoTitle?.let {
                map["videoTitle"] = videoTitle
            }
            videoTotal?.let {
                map["videoTotal"] = videoTotal
            }

            NetServiceManager.apiService.updateDramaFavoriteStatus(map)
        }
    }

    /**
     * 查询最近播放
     */
    fun getRecentlyBrowserDrama(): suspend () -> MBResponse<RecentlyBrowserDramaBean?> {
        return { NetServiceManager.apiService.getRecentlyBrowserDrama() }
    }

    /**
     * 视频锁错误上报
     */
    fun videoLockErrorReport(
        videoId: String?,
        videoSourceCode: String?,
        videoTitle: String?,
        errorMsg: String?
    ): suspend () -> MBResponse<Any?> {
        return {
            // Each argument is added only when it is non-null, so four nulls send an empty map.
            val map = HashMap<String, String?>()
            videoId?.let {
                map["videoId"] = videoId
            }
            videoSourceCode?.let {
                map["videoSourceCode"] = videoSourceCode
            }
            videoTitle?.let {
                map["videoTitle"] = videoTitle
            }
            errorMsg?.let {
                map["errorMsg"] = errorMsg
            }

            NetServiceManager.apiService.videoLockErrorReport(map)
        }
    }

    /**
     * 获取搜索配置信息
     */
    fun searchConfigData(): AppCacheProxy<SearchConfigBean> {
        // This block takes the Api as a parameter and returns XResponse instead of MBResponse.
        // When and how often it runs is up to AppCacheProxy, which is created with stage
        // RESPONSE_DIF_TWICE.
        val request: suspend (Api) -> XResponse<SearchConfigBean> =
            { it.searchConfigData() }

        val proxy = AppCacheProxy(
            realNetBlock = request,
            stage = CacheStage.RESPONSE_DIF_TWICE
        )
        return proxy
    }

    /**
     * 获取搜索的文字配置
     */
    fun searchTextConfigData(): suspend () -> MBResponse<SearchTextConfigBean> {
        return { NetServiceManager.apiService.searchTextConfigData() }
    }

    /**
     * 获取tab列表
     */
    fun getTabList(): suspend () -> MBResponse<List<XThemeTabBean>> {
        return {
            NetServiceManager.apiService.getTabList()
        }
    }

    /**
     * 获取页面展示资源
     *   pageCode  当前页面
     */
    fun resourceShowcase(pageCode: String): suspend () -> MBResponse<XThemeShowcaseBean> {
        return {
            NetServiceManager.apiService.resourceShowcase(pageCode)
        }
    }

    /**
     * 获取个人中心功能列表
     */
    fun getUserCenterFunc(): AppCacheProxy<List<UserCenterFuncBean>> {
        val request: suspend (Api) -> XResponse<List<UserCenterFuncBean>> =
            { it.getUserCenterFunc() }

        // This is built the same way as searchConfigData, with the same cache stage.
        val proxy = AppCacheProxy(
            realNetBlock = request,
            stage = CacheStage.RESPONSE_DIF_TWICE
        )
        return proxy
    }

    /**
     * 保存隐私开关配置
     */
    fun saveUserPrivacySwitchConfig(
        messageNotifyFlag: Int?,
        recommendFlag: Int?
    ): suspend () -> MBResponse<String?> {
        return {
            // Values are kept as Int in the JSON, not turned into text. A null flag is left out
            // so that setting is not sent.
            val map = JSONObject()
            // Example: messageNotifyFlag 1 with recommendFlag null sends {"messageNotifyFlag":1}
            // only. The second flag is sent under the key personalRecommendationFlag.
            if (messageNotifyFlag != null) {
                map["messageNotifyFlag"] = messageNotifyFlag
            }
            if (recommendFlag != null) {
                map["personalRecommendationFlag"] = recommendFlag
            }
            NetServiceManager.apiService.saveUserPrivacySwitchConfig(
                map
            )
        }
    }

    /**
     * 首页视频tab
     */
    fun getHaoLuHomeVideoTab(): suspend () -> MBResponse<HaoLuHomeVideoTabBean?> {
        return { NetServiceManager.apiService.getHaoLuHomeVideoTab() }
    }

    /**
     * 根据传入的url发起POST请求
     */
    fun postRequest(
        url: String,
        args: HashMap<String, Any?>? = null,
    ): suspend () -> MBResponse<Any?> {
        // The data comes back as parsed JSON (a JSONObject, JSONArray or plain value).
        return {
            // The target url is chosen by the caller on each call, and args may be null.
            NetServiceManager.apiService.postRequest(url, args)
        }
    }

    /**
     * 根据传入的url发起GET请求
     */
    fun getRequest(
        url: String,
        args: HashMap<String, Any?>? = null,
    ): suspend () -> MBResponse<Any?> {
        // A null args map is handed to the service as is.
        return {
            NetServiceManager.apiService.getRequest(url, args)
        }
    }

    /**
     * 审核版分类列表
     */
    fun getReviewCategoryVideoList(
        pageNum: Int,
        pageSize: Int,
        categoryId: String?
    ): suspend () -> MBResponse<ReviewDramaListBean?> {
        // Paging and the category go to the service as separate arguments instead of a map. A null
        // categoryId is passed on as null.
        return { NetServiceManager.apiService.getReviewCategoryVideoList(pageNum, pageSize, categoryId) }
    }

    /** 审核版短剧详情 */
    fun getReviewVideoDetail(id: String?): suspend () -> MBResponse<ReviewDramaDetailBean?> {
        return { NetServiceManager.apiService.getReviewVideoDetail(id) }
    }

    /**
     * 审核版文章列表（type: "5" 热点文章，"6" 短视频文章）
     */
    fun getArticleList(type: String): suspend () -> MBResponse<List<ReviewInfoArticleListBean>?> {
        // type goes to the service without any check, so any string the caller passes is sent.
        return { NetServiceManager.apiService.getArticleList(type) }
    }

}
