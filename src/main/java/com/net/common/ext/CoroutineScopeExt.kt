/*
 * Runs a suspend call that returns an MBResponse as a launched Job through NetLaunchManager. It
 * picks the coroutine scope from an explicit scope, a view model's viewModelScope, or neither.
 * Each request overload only chooses arguments and delegates, so success, error and toast handling
 * stay inside NetLaunchManager. The shared Throwable.handle sorts failures into network and other
 * cases, chooses the text passed to o.i, and then hands the throwable to an optional callback.
 */
package com.net.common.ext

import androidx.lifecycle.viewModelScope
import com.huawei.hms.framework.common.NetworkUtil
import com.net.common.MyApplication
import com.net.common.base.MBBaseViewModel
import com.net.common.manager.NetLaunchManager
import com.net.common.network.MBResponse
import com.net.common.network.ResponseThrowable
import com.xy.xframework.lifecycle.ActivityManager
import e.h.a.o
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * 协程异常处理
 */
fun Throwable.handle(callback: ((Throwable) -> Unit)? = null) {
    // Cancellation is treated as a normal stop and produces no message, but the callback at the
    // end still runs.
    if (this !is CancellationException) {
        // Retrofit HTTP errors, refused connections, unresolved hosts and timeouts are grouped
        // together as network problems.
        if (this is HttpException || this is ConnectException || this is UnknownHostException || this is TimeoutCancellationException) {
            // If the device has no usable network, the text asks the user to check their settings
            // instead of suggesting a retry.
            if (!NetworkUtil.isNetworkAvailable(MyApplication.instance)) {
                o.i("当前网络不可用，请检查你的网络设置")
            } else {
                // When a network is present, the retry text goes to o.i only while the app is in
                // the foreground, so failures in the background stay silent.
                if (ActivityManager.isApplicationInForeground()){
                    o.i("网络异常，请稍后重试")
                }
            }
        } else {
            // message is nullable, so a throwable without a message still reaches o.i, as null.
            o.i(message)
        }
    }
    // Runs for every throwable, including cancellations, after the message step.
    callback?.invoke(this)
}

fun <T : Any> (suspend () -> MBResponse<T?>).request(
    scope: CoroutineScope? = null,
    showToast: Boolean = true,
    trackData: String? = null,
    error: (responseThrowable: ResponseThrowable) -> Unit = {},
    successForResponse: (suspend ((result: MBResponse<T?>) -> Unit))? = null,
    successForData: (suspend (result: T?) -> Unit)? = null
): Job {
    // A null scope selects NetLaunchManager's overload that takes no scope, which leaves the
    // choice of scope to that overload.
    return if (scope == null) {
        NetLaunchManager.requestResponse(
            showToast,
            trackData,
            block = this@request,
            successForData = successForData,
            successForResponse = successForResponse,
            error = error
        )
    } else {
        NetLaunchManager.requestResponse(
            scope, showToast,
            trackData,
            block = this@request,
            successForData = successForData,
            successForResponse = successForResponse,
            error = error
        )
    }
}

fun <T : Any> (suspend () -> MBResponse<T?>).request(
    viewModel: MBBaseViewModel?,
    loadingTitle: String? = "加载中...",
    showToast: Boolean = true,
    showLoading: Boolean = false,
    trackData: String? = null,
    error: (responseThrowable: ResponseThrowable) -> Unit = {},
    successForResponse: (suspend ((result: MBResponse<T?>) -> Unit))? = null,
    successForData: (suspend (result: T?) -> Unit)? = null
): Job {
    // With no view model there is no loading UI to drive, so showLoading and loadingTitle are
    // ignored.
    if (viewModel == null) {
        return NetLaunchManager.requestResponse(
            showToast,
            trackData,
            block = this@request,
            successForData = successForData,
            successForResponse = successForResponse,
            error = error
        )
    }
    // Binding the Job to viewModelScope cancels the request when the view model is cleared; both
    // loading hooks do nothing unless showLoading is true.
    val job = NetLaunchManager.requestResponse(
        viewModel.viewModelScope,
        showToast,
        trackData,
        block = this@request,
        startFun = {
            if (showLoading) {
                viewModel.showLoading(loadingTitle)
            }
        },
        finallyFun = {
            if (showLoading) {
                viewModel.dismissLoading()
            }
        },
        successForData = successForData,
        successForResponse = successForResponse,
        error = error

    )
    return job
}

fun <T : Any> (suspend () -> MBResponse<T?>).request(
    showToast: Boolean = true,
    trackData: String? = null,
    error: (responseThrowable: ResponseThrowable) -> Unit = {},
    successForResponse: (suspend ((result: MBResponse<T?>) -> Unit))? = null,
    successForData: (suspend (result: T?) -> Unit)? = null
): Job {
    // Always takes the path without a scope, the same as the first overload called with a null
    // scope.
    val job = NetLaunchManager.requestResponse(
        showToast,
        trackData,
        block = this@request,
        successForData = successForData,
        successForResponse = successForResponse,
        error = error
    )
    return job
}

/**
 * 内部执行协程
 */
fun <T : Any> CoroutineScope.request(
    showToast: Boolean = true,
    trackData: String? = null,
    block: suspend () -> MBResponse<T?>,
    before: () -> Unit = {},
    successForData: (suspend (result: T?) -> Unit)? = null,
    successForResponse: (suspend (result: MBResponse<T?>) -> Unit)? = null,
    error: (responseThrowable: ResponseThrowable) -> Unit = {},
    complete: () -> Unit = {}
): Job {
    // before runs synchronously on the caller's thread before the launch, so a failure inside the
    // coroutine cannot skip it.
    before()
    // Uncaught exceptions go to NetLaunchManager.exceptionHandler, while launchRequestSuspend runs
    // the block and its callbacks.
    return launch(NetLaunchManager.exceptionHandler) {
        NetLaunchManager.launchRequestSuspend(
            showToast,
            trackData,
            block = block,
            successForData = successForData,
            successForResponse = successForResponse,
            error = error,
            complete = complete,
        )
    }

}
