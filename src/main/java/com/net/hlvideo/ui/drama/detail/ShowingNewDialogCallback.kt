/*
 * Logs the current value of countDelay under the activity's tag, then runs the callback only if
 * one was given.
 */
package com.net.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog
import kotlin.jvm.internal.Ref

suspend fun showingNewDialogCallback(
    countDelay: Ref.LongRef,
    activity: DramaDetailActivity,
    callback: (() -> Unit)?
) {
    debugLog("showingNewDialog callback ${countDelay.element}", activity.TAG)
    callback?.invoke()
}
