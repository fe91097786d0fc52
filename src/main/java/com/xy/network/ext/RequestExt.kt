/*
 * Launches a request coroutine and routes its outcome: success data goes to block, failures and
 * non-success codes go to error, and finally the loading dialog is dismissed and complete runs.
 * The wrapper below does the same, with the dialog on by default.
 */
package com.xy.network.ext

import com.xy.network.XResponse
import com.xy.network.XResponseThrowable
import com.xy.xframework.base.XBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import androidx.lifecycle.viewModelScope

/**
 * Runs the request and hands its data to [block] on the main thread, or an [XResponseThrowable]
 * to [error] when it fails or the code is not success. With a view model and [isShowDialog] its
 * loading dialog shows meanwhile; [complete] runs last either way.
 */
fun <T> (suspend () -> XResponse<T>).request(
    isShowDialog: Boolean = false,
    viewModel: XBaseViewModel? = null,
    error: ((XResponseThrowable) -> Unit)? = null,
    complete: (() -> Unit)? = null,
    block: (T?) -> Unit = {}
): Job {
    val call = this
    // Without a view model, the new Main scope is tied to no lifecycle, and only the returned Job
    // can cancel it.
    val scope = viewModel?.viewModelScope ?: CoroutineScope(Dispatchers.Main)
    val showDialog = isShowDialog && viewModel != null
    if (showDialog) viewModel?.showLoading()
    return scope.launch {
        try {
            val response = try {
                call()
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so it reaches no error callback, though the finally
                // block still dismisses the dialog and runs complete.
                throw e
            } catch (e: Throwable) {
                // Any other throwable becomes code -1 unless it is already an XResponseThrowable;
                // the null response then skips both branches below.
                null.also { error?.invoke(e as? XResponseThrowable ?: XResponseThrowable(-1, e.message, e)) }
            }
            // Example: code 1001 with message "x" calls error with (1001, "x"); block is not
            // called, but complete still runs.
            if (response?.isSuccess() == true) block(response.data)
            else if (response != null) error?.invoke(XResponseThrowable(response.code, response.message))
        } finally {
            if (showDialog) viewModel?.dismissLoading()
            complete?.invoke()
        }
    }
}

fun <T> request(
    block: suspend () -> XResponse<T>,
    viewModel: XBaseViewModel? = null,
    isShowDialog: Boolean = true,
    onError: (XResponseThrowable) -> Unit = {},
    onSuccess: (T?) -> Unit = {}
): Job = block.request(isShowDialog, viewModel, onError, null, onSuccess)
