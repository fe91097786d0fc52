/*
 * Starts the app's startup network loads and stores what comes back in DataStoreManager. prepare
 * fires the function-switch request, the theme resource and global-config preloads, the agreement
 * list and the drama data one after another. requestAdConfig keeps an empty AdIdBean when closeAd
 * is set, and otherwise keeps the server value only if it is non-null. requestFunctionConfig
 * filters the server's key/value map and writes each entry by reflection onto the stored
 * FunctionSwitchConfigBean by field name. It then saves the bean back and hands it to the optional
 * callback on the main thread, or hands it null on error or an empty body.
 */
package com.net.common.manager

import com.alibaba.fastjson.JSON
import com.net.common.base.MBBaseViewModel
import com.net.common.bean.AdIdBean
import com.net.common.bean.FunctionSwitchConfigBean
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.hlvideo.drama.DramaManager
import com.cyvozo.ext.withContextMain
import com.cyvozo.manager.XThemeAgreementManager
import com.cyvozo.manager.XThemePreLoadManager
import com.xy.common.ext.debugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PrepareLoadManager {

    fun prepare() {
        // With no arguments there is no page code, view model or callback, so this call only
        // updates the stored switch bean.
        requestFunctionConfig()

        XThemePreLoadManager.apply {
            //预加载资源
            preloadResource()
            //预加载全局配置
            requestGlobalConfig()
        }

        XThemeAgreementManager.requestAgreementList()

        DramaManager.requestDramaData()

    }

    /**
     * 获取全局广告配置
     */
    fun requestAdConfig() {
        Request.getAdConfig().request {
            DataStoreManager.apply {
                // closeAd takes priority, so the config becomes an empty bean even when the server
                // returned one; a null response without closeAd leaves the earlier config in
                // place.
                if (closeAd) {
                    adConfig = AdIdBean()
                } else if (it != null) {
                    adConfig = it
                }
            }
            debugLog("ad = ${JSON.toJSONString(it)}",tag = "adLoad")
        }
    }

    /**
     * 获取全局开关配置
     * @param pageCode 页面code
     * @param viewModel
     * @param callBack 是否可能页面内控制开关
     */
    fun requestFunctionConfig(
        pageCode:String? = null,
        viewModel: MBBaseViewModel? = null,
        callBack:((FunctionSwitchConfigBean?)->Unit)? = null,
    ) {
        Request.getFunctionConfigInfo(pageCode).request(viewModel=viewModel, showLoading = false, error = {
            callBack?.invoke(null)//触发为null
        }, successForData = {
            if(it == null){
                callBack?.invoke(null)//触发为null
            }else{
                withContext(Dispatchers.Default) {
                    // Fields are set on the bean read from DataStoreManager, and that bean is
                    // assigned back afterwards.
                    val fieldMap = DataStoreManager.functionSwitchBean
                    val filterMap = LinkedHashMap<String,Int>()
                    it.forEach {
                        key,value ->
                        if(key.isNotBlank() && value!=null){
                            filterMap[key] = value
                        }
                    }

                    //按字段名通过反射写入开关值
                    filterMap.forEach {
                        try {
                            // A key must match a declared field name exactly; an unknown key or a
                            // type mismatch throws here and is caught below, so one bad entry
                            // doesn't stop the others.
                            val field = FunctionSwitchConfigBean::class.java.getDeclaredField(it.key)
                            field.isAccessible = true
                            field.set(fieldMap,it.value)
                            debugLog("functionSwitchBean ${it.key} == ${it.value}",tag = "FunctionConfig")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    DataStoreManager.functionSwitchBean = fieldMap
                    // The work above runs on Dispatchers.Default, so the callback is switched back
                    // to the main thread.
                    withContextMain {
                        callBack?.invoke(fieldMap)
                    }
                }

            }
        })
    }
}
