/*
 * Launch variants that catch failures inside the coroutine. All four go through launchOn, which
 * wraps the block and picks the dispatcher.
 */
package com.cyvozo.ext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** launch whose failures are printed instead of crashing; the dispatcher is the scope's. */
fun CoroutineScope.launchCatch(block: suspend CoroutineScope.() -> Unit): Job = launchOn(null, block)

fun CoroutineScope.launchDefaultCatch(block: suspend CoroutineScope.() -> Unit): Job = launchOn(Dispatchers.Default, block)

fun CoroutineScope.launchIOCatch(block: suspend CoroutineScope.() -> Unit): Job = launchOn(Dispatchers.IO, block)

fun CoroutineScope.launchMainCatch(block: suspend CoroutineScope.() -> Unit): Job = launchOn(Dispatchers.Main, block)

private fun CoroutineScope.launchOn(dispatcher: CoroutineDispatcher?, block: suspend CoroutineScope.() -> Unit): Job {
    val body: suspend CoroutineScope.() -> Unit = {
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so the job still ends as cancelled.
            throw e
        } catch (e: Throwable) {
            // Any other failure stops at the print, so it never reaches the scope's exception
            // handler and never cancels the parent.
            e.printStackTrace()
        }
    }
    // A null dispatcher means launch is called without one, keeping the scope's own context.
    return if (dispatcher == null) launch(block = body) else launch(dispatcher, block = body)
}

/** Runs the block on the main thread and gives back its value. */
suspend fun <T> withContextMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)
