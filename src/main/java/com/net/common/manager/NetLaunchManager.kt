/*
 * Wraps a suspend request in a coroutine and routes its outcome to callbacks. On success the whole
 * response goes out first, then its data. A failure code goes through
 * NetServiceManager.handleErrorCode and then the error callback, and a thrown exception becomes a
 * ResponseThrowable. The GlobalScope overload forwards to the scoped one, which runs startFun and
 * then launches launchRequestSuspend on the main dispatcher. Because complete sits in a finally
 * block, it runs last on every path.
 */
package com.net.common.manager

import com.net.common.ext.handle
import com.net.common.network.MBResponse
import com.net.common.network.ResponseThrowable
import e.h.a.o
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the app's requests: the block, then its data or response on success; on a failure code
 * NetServiceManager.handleErrorCode first, then a toast unless consumed, then error.
 */
object NetLaunchManager {

    /** Set while the "logged in elsewhere" (655) dialog shows, so only one shows. */
    @Volatile
    var dialog655Showing = false

    /**
     * Receives what escapes the launched coroutine, such as an exception thrown inside a success
     * or error callback, and only prints it.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }

    /**
     * This overload follows the same flow without a caller scope: the request outlives any screen,
     * and startFun and finallyFun keep their empty defaults.
     */
    fun <T> requestResponse(
        showToastFlag: Boolean = true,
        topage: String? = null,
        block: suspend () -> MBResponse<T>,
        successForData: (suspend (T?) -> Unit)? = null,
        successForResponse: (suspend (MBResponse<T>) -> Unit)? = null,
        error: (ResponseThrowable) -> Unit = {}
    ): Job = requestResponse(GlobalScope, showToastFlag, topage, block, successForData = successForData,
        successForResponse = successForResponse, error = error)

    fun <T> requestResponse(
        viewModelScope: CoroutineScope,
        showToastFlag: Boolean = true,
        topage: String? = null,
        block: suspend () -> MBResponse<T>,
        startFun: () -> Unit = {},
        successForData: (suspend (T?) -> Unit)? = null,
        successForResponse: (suspend (MBResponse<T>) -> Unit)? = null,
        error: (ResponseThrowable) -> Unit = {},
        finallyFun: () -> Unit = {}
    ): Job {
        // startFun runs on the caller's thread, before the coroutine is scheduled.
        startFun()
        // block also starts on Main, so it must suspend rather than block the thread.
        return viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            launchRequestSuspend(showToastFlag, topage, block, successForData, successForResponse, error, finallyFun)
        }
    }

    suspend fun <T> launchRequestSuspend(
        showToast: Boolean = true,
        trackData: String? = null,
        block: suspend () -> MBResponse<T>,
        successForData: (suspend (T?) -> Unit)? = null,
        successForResponse: (suspend (MBResponse<T>) -> Unit)? = null,
        error: (ResponseThrowable) -> Unit = {},
        complete: () -> Unit = {}
    ) {
        try {
            val response = try {
                // Only exceptions thrown by block itself land here; exceptions from the callbacks
                // pass on to exceptionHandler.
                block()
            } catch (e: Throwable) {
                val failure = ResponseThrowable(e = e, msg = e.message)
                // With toasts on, the error call is handed to e.handle as a block; with toasts
                // off, error is called directly.
                if (showToast) e.handle { error(failure) } else error(failure)
                // A return inside try still runs the outer finally, so complete is called on this
                // path too.
                return
            }
            if (response.isSuccess()) {
                // Both callbacks are awaited in turn, the response before its data.
                successForResponse?.invoke(response)
                successForData?.invoke(response.data)
            } else {
                // consumed records whether handleErrorCode took the code over. It suppresses the
                // message below and is carried on in the ResponseThrowable.
                val consumed = NetServiceManager.handleErrorCode(response.code, response.message, trackData)
                if (showToast && !consumed) o.i(response.message)
                error(ResponseThrowable(response.code, response.message, consumed).apply { this.response = response })
            }
        } finally {
            complete()
        }
    }
}
