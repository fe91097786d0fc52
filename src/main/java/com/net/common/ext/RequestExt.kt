package com.net.common.ext

import com.net.common.manager.NetLaunchManager
import com.net.common.network.MBResponse
import com.net.common.network.ResponseThrowable
import kotlinx.coroutines.Job

/** Runs [request] off any scope; [onSuccess] gets a successful response, [onFailed] the failure. */
fun <T> request(
    request: suspend () -> MBResponse<T>,
    isSnack: Boolean = true,
    onSuccess: (MBResponse<T>) -> Unit = {},
    onFailed: (ResponseThrowable) -> Unit = {}
): Job = NetLaunchManager.requestResponse(isSnack, null, block = request, successForResponse = { onSuccess(it) }, error = onFailed)
