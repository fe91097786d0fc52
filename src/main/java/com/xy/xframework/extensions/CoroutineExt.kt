/*
 * Two launch wrappers that keep failures inside the coroutine. Both rethrow CancellationException,
 * so cancelling the scope still stops them.
 */
package com.xy.xframework.extensions

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/** launch whose failures are printed instead of crashing the scope. */
fun CoroutineScope.launchCatch(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Runs block for at most delayTime ms; exactly one of success, timeOut or error follows.
 */
fun CoroutineScope.safeLaunch(
    block: suspend CoroutineScope.() -> Unit,
    delayTime: Long,
    success: () -> Unit,
    timeOut: () -> Unit,
    error: (Throwable) -> Unit
): Job = launch {
    // The callback is chosen inside try but run after it. A throw from success is therefore not
    // caught and also passed to error.
    val outcome: () -> Unit = try {
        // A delayTime of 0 or less times out at once, without running block.
        withTimeout(delayTime) { block() }
        success
    } catch (e: TimeoutCancellationException) {
        timeOut
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        { error(e) }
    }
    outcome()
}
