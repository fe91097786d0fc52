/*
 * Base view model that runs page-config requests and network calls for its screens.
 * requestFunctionConfig hands off to PrepareLoadManager and reports through baseConfigSwitch,
 * which the base fragment observes. requestResponse wraps NetLaunchManager and, when showLoading
 * is true, opens the loading dialog in startFun and closes it in finallyFun. loadingTitle is used
 * only in that case.
 */
package com.net.common.base

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.net.common.bean.FunctionSwitchConfigBean
import com.net.common.manager.NetLaunchManager
import com.net.common.manager.PrepareLoadManager
import com.net.common.network.MBResponse
import com.net.common.network.ResponseThrowable
import com.cyvozo.base.XThemeBaseViewModel
import com.xy.xframework.command.SingleLiveEvent
import kotlinx.coroutines.Job

open class MBBaseViewModel(application: Application) : XThemeBaseViewModel(application) {
    /**
     * 监听基类是否初始化完成
     */
    val baseConfigSwitch: SingleLiveEvent<Boolean> by lazy {
        // Created on first access, so the fragment's observer and the config callback share one
        // instance.
        SingleLiveEvent<Boolean>()
    }

    /**
     * 请求配置
     */
    fun requestFunctionConfig(
        pageCode: String? = null,
        callBack: ((FunctionSwitchConfigBean?) -> Unit)? = null
    ) {
        PrepareLoadManager.requestFunctionConfig(pageCode, this) {
            // True only when a config bean came back; setting false on a null bean still notifies
            // observers, so the fragment resumes either way.
            baseConfigSwitch.value = it != null
            // The caller's callback runs after the event is set and receives the bean, which may
            // be null.
            callBack?.invoke(it)
        }
    }

    /**
     * 网络请求添加事件分发
     */
    fun <T> requestResponse(
        loadingTitle: String? = null,
        showToast: Boolean = true,
        /**
         * 是否显示loading
         */
        showLoading: Boolean = false,
        trackData: String? = null,
        /**
         * 请求的网络
         */
        block: suspend () -> (MBResponse<T>),
        /**
         * 成功直接返回 data
         */
        successForData: (suspend (T?) -> Unit)? = null,
        /**
         * 成功返回 response
         */
        successForResponse: (suspend (MBResponse<T>) -> Unit)? = null,
        /**
         * 请求失败
         */
        error: (ResponseThrowable) -> (Unit) = {}
    ): Job = NetLaunchManager.requestResponse(
        viewModelScope = viewModelScope,
        showToastFlag = showToast,
        startFun = {
            if (showLoading)
                showLoading(loadingTitle)
        },
        topage = trackData,
        block = block,
        successForData = successForData,
        successForResponse = successForResponse,
        error = error,
        finallyFun = {
            if (showLoading)
                dismissLoading()
        },
    )
}
