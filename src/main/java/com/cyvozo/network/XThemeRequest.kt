/*
 * Wraps each XThemeApi call in a factory that returns a suspend lambda instead of a result, so no
 * request is sent until the caller invokes the lambda, and invoking it again repeats the call.
 * Every lambda reads XThemeManger.apiService when it runs, not when the factory is called, so that
 * service only has to be ready by invocation time. The lambda captures the arguments, and most are
 * passed through unchanged.
 */
package com.cyvozo.network

import com.alibaba.fastjson.JSONObject
import com.cyvozo.bean.LogReportBean
import com.cyvozo.bean.XThemeAgreement
import com.cyvozo.bean.XThemeFloatBean
import com.cyvozo.bean.XThemeOperationData
import com.cyvozo.bean.XThemeOperationProtocolBean
import com.cyvozo.bean.XThemePreloadResourcesBean
import com.cyvozo.bean.XThemeStartJumpBean
import com.cyvozo.bean.XThemeTabBean
import com.cyvozo.bean.XthemeThirdAConfigBean
import com.cyvozo.manager.XThemeManger
import com.xy.network.XResponse

object XThemeRequest {

    /**
     * 配置信息查询
     */
    fun getGlobalConfigInfo(): suspend () -> XResponse<String> {
        return {
            XThemeManger.apiService.getConfigInfo()
        }
    }

    /**
     *  上报日志
     */
    fun reportLog(logId: String, logUrl: String): suspend () -> XResponse<String> {
        return {
            // The JSON body is built inside the lambda, so each invocation sends a fresh object
            // holding logId and logUrl.
            val jsonBody = JSONObject()
            jsonBody["logId"] = logId
            jsonBody["logUrl"] = logUrl
            XThemeManger.apiService.reportLog(jsonBody)
        }
    }

    /**
     * 协议配置
     */
    fun getAgreementList(): suspend () -> XResponse<MutableList<XThemeAgreement>> {
        return {
            // Casts the List reply to the MutableList type this factory declares. The cast is
            // unchecked and copies nothing.
            XThemeManger.apiService.getAgreementList().let {
                @Suppress("UNCHECKED_CAST")
                it as XResponse<MutableList<XThemeAgreement>>
            }
        }
    }

    /**
     * Tab配置列表
     */
    fun getTabList(): suspend () -> XResponse<List<XThemeTabBean>> {
        return {
            XThemeManger.apiService.getTabList()
        }
    }

    /**
     * 三方服务配置
     */
    fun getThirdServiceConfig(key: String?): suspend () -> XResponse<XthemeThirdAConfigBean> {
        return {
            XThemeManger.apiService.getThirdService(key)
        }
    }

    /**
     * 打开应用
     */
    fun startJump(extra: String?, isFirst: String): suspend () -> XResponse<MutableList<XThemeStartJumpBean>> {
        // Unlike the other factories, this body map is built once when startJump is called, and
        // every invocation of the returned lambda shares the same map.
        val map = hashMapOf<String, String?>()
        map["extra"] = extra
        // pageCode is always sent as splashPage, and firstFlag carries isFirst exactly as given.
        map["pageCode"] = "splashPage"
        map["firstFlag"] = isFirst
        return {
            // The map has nullable values so that a null extra can be stored. The unchecked cast
            // lets it match the HashMap<String, String> parameter of XThemeApi.startJump.
            @Suppress("UNCHECKED_CAST")
            XThemeManger.apiService.startJump(map as HashMap<String, String>)
        }
    }

    /**
     * 启动上报
     */
    fun startUp(map: HashMap<String, String>): suspend () -> XResponse<String> = {
        XThemeManger.apiService.startUp(map)
    }

    /**
     * 预加载的资源
     */
    fun getPreloadResource(): suspend () -> XResponse<XThemePreloadResourcesBean> = {
        XThemeManger.apiService.getPreloadResource()
    }

    /**
     * 日志上传检查
     */
    fun uploadCheck(): suspend () -> XResponse<LogReportBean> {
        return {
            XThemeManger.apiService.uploadCheck()
        }
    }

    /**
     *  获取弹窗浮窗
     */
    fun getOperationDialog(pageCode: String, positionCode: String, extendParams: String? = null):
            suspend () -> XResponse<XThemeOperationData> {
        // A null extendParams is passed through and dropped from the query string.
        return {
            XThemeManger.apiService.getOperationDialog(pageCode, positionCode, extendParams)
        }
    }

    /**
     *  获取悬浮按钮
     */
    fun getOpenFloatList(pageCode: String, extendParams: String? = null):
            suspend () -> XResponse<List<XThemeFloatBean>> {
        return {
            XThemeManger.apiService.getOpenFloatList(pageCode, extendParams)
        }
    }

    /**
     *  获取弹窗浮窗协议详情
     *
     *  @param url 协议URL
     */
    fun requestOperationProtocol(url: String): suspend () -> XResponse<XThemeOperationProtocolBean> {
        // Sends a GET to the caller's url with no query parameters and types the reply as
        // XThemeOperationProtocolBean.
        return {
            XThemeManger.apiService.getRequest<XThemeOperationProtocolBean>(url)
        }
    }

    /**
     *  获取弹窗浮窗
     *
     *  @param url URL路径
     *  @param businessParams 业务参数
     */
    fun getOperationDialog(
        url: String,
        businessParams: Map<String, Any> = mutableMapOf()
    ): suspend () -> XResponse<XThemeOperationData> {
        // This overload of getOperationDialog POSTs businessParams as the body to a url the caller
        // gives. The other overload uses the fixed GET path with pageCode and positionCode as
        // query parameters.
        return {
            XThemeManger.apiService.postRequest<XThemeOperationData>(url, businessParams)
        }
    }
}
