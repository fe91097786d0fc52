package com.net.common.network

import com.alibaba.fastjson.JSONObject
import com.net.common.bean.ClosePageAD
import com.net.common.bean.ModuleData
import com.net.common.bean.PreloadResourcesBean
import com.net.common.bean.SysConfigBean
import com.net.common.manager.NetServiceManager
import com.net.hlvideo.bean.DramaApiBean
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.RecentlyBrowserDramaBean
import com.cyvozo.bean.XThemeTabBean

/**
 * Every method only forwards to apiService and adds no error handling, so network or parse
 * failures reach the calling coroutine.
 */
class Request {

    // 获取短信验证码
    suspend fun getSmsLoginCode(phone: String): MBResponse<Any?> {
        return NetServiceManager.apiService.getSmsLoginCode(phone)
    }

    // 获取首页视频Tab
    suspend fun getHaoLuHomeVideoTab(): MBResponse<HaoLuHomeVideoTabBean?> {
        return NetServiceManager.apiService.getHaoLuHomeVideoTab()
    }

    // 通用GET请求
    suspend fun getRequest(url: String, queryMap: HashMap<String, Any>): Any {
        return NetServiceManager.apiService.getRequest(url,queryMap)
    }

    // 获取App全局配置
    suspend fun getGlobalConfigInfo(): MBResponse<SysConfigBean?> {
        return NetServiceManager.apiService.getConfigInfo()
    }

    // 获取各模块配置信息
    suspend fun getFunctionConfigInfo(pageCode: String): MBResponse<HashMap<String, Int>?> {
        return NetServiceManager.apiService.getFunctionConfigInfo(pageCode)
    }

    // 获取最近浏览的剧集
    suspend fun getRecentlyBrowserDrama(): MBResponse<RecentlyBrowserDramaBean?> {
        return NetServiceManager.apiService.getRecentlyBrowserDrama()
    }

    // 获取预加载资源信息
    suspend fun getPreloadResource(): MBResponse<PreloadResourcesBean?> {
        return NetServiceManager.apiService.getPreloadResource()
    }

    // 获取关闭页广告信息
    suspend fun getClosePageAd(): MBResponse<ClosePageAD?> {
        return NetServiceManager.apiService.getClosePageAd()
    }

    // 获取应用模块列表
    suspend fun getModuleList(pageCode: String, type: String): MBResponse<ModuleData?> {
        // Both fields go in one JSON object rather than as separate arguments. An empty pageCode
        // or type is still sent as is.
        val param = JSONObject()
        param["pageCode"] = pageCode
        param["type"] = type
        return NetServiceManager.apiService.getAppModuleList(param)
    }
    // 获取推荐剧集列表
    suspend fun getRecommendList(): MBResponse<List<DramaApiBean>?> {
        // The sources go as one comma-separated string, sent exactly as written, so adding a
        // source means editing this literal with no spaces.
        return NetServiceManager.apiService.getRecommendList("CSJ,KS")
    }
    // 获取TabList
    suspend fun getTabList(): MBResponse<List<XThemeTabBean>?> {
        return NetServiceManager.apiService.getTabList()
    }
}
