/*
 * Process checks and a synthetic centre tap for activities.
 */
package com.cyvozo.ext

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import com.xy.xframework.extensions.getCurrentProcessName as processNameOrNull

/**
 * Falls back to the package name when the process name cannot be read, so isMainProcess then
 * answers true.
 */
fun getCurrentProcessName(context: Context): String = processNameOrNull(context) ?: context.packageName

fun Context.isMainProcess(): Boolean = getCurrentProcessName(this) == packageName

/** A tap (down then up) in the middle of the activity's window, as a user's touch would be. */
fun Activity.performClick() {
    val decor = window?.decorView ?: return
    val x = decor.width / 2f
    val y = decor.height / 2f
    // Both events share this down time, as events of one gesture must.
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
        dispatchTouchEvent(event)
        // Each event is recycled right after it is dispatched.
        event.recycle()
    }
}

/**
 * Java callers use performClickOn(activity), because this function and the extension would
 * otherwise compile to the same static signature.
 */
@JvmName("performClickOn")
fun performClick(activity: Activity) = activity.performClick()
