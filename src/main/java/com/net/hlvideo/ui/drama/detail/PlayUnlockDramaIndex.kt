/*
 * Waits 800 ms and writes minUnlockIndex (1 if absent) through the ref. It closes the screen when
 * that value is at most 1 and there was no web payment.
 */
package com.net.hlvideo.ui.drama.detail

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun DramaDetailActivity.playUnlockDramaIndex(minUnlockIndex: Ref.IntRef) {
    delay(800)
    minUnlockIndex.element = mDramaBean?.minUnlockIndex ?: 1
    if (minUnlockIndex.element <= 1 && !paySuccessByWeb) {
        finish()
    }
}
