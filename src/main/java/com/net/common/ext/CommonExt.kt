/*
 * Small helpers for text checks and cutting, and a coroutine that cycles a TextView through
 * strings. There is also a permission filter and plain-function forms of extensions for callers
 * without receiver syntax. Nothing is shared between them; carouselText keeps its only state
 * inside its coroutine.
 */
package com.net.common.ext

import android.content.pm.PackageManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Log tag of the app's own helpers (LogExt, MonitorExt). */
const val TAG = "NetCommon"

fun debugLog(msg: String?) = msg.debugLog()

/** Null, blank, or the text "null" that toString() gives for null. */
fun CharSequence?.isNull(): Boolean = isNullOrBlank() || this.toString() == "null"

/**
 * Renamed on the JVM because this function and the isNull extension would both compile to a static
 * isNull(CharSequence) in the same class.
 */
@JvmName("isNullValue")
fun isNull(value: CharSequence?): Boolean = value.isNull()

/** At most [length] characters; a longer text is cut and ends with "…". */
fun String.ellipsizeCut(length: Int): String = if (this.length > length) take(length) + "…" else this

/** Shows the texts in turn, one every [time] ms, while [scope] lives; [onChange] gets the index shown. */
fun TextView.carouselText(scope: CoroutineScope, time: Long, list: List<String>, onChange: ((Int) -> Unit)? = null): Job =
    scope.launch {
        // Starts at 0 and first writes index 1, so the caller shows list[0] itself; with three
        // texts the order is 1, 2, 0, 1.
        var index = 0
        // A list of zero or one text ends the job at once; cancelling scope stops the loop through
        // isActive or the cancellable delay.
        while (isActive && list.size > 1) {
            delay(time)
            index = (index + 1) % list.size
            text = list[index]
            onChange?.invoke(index)
        }
    }

/** The permissions of [permissions] that [activity] does not hold yet. */
fun checkPermissions(permissions: List<String>, activity: FragmentActivity): List<String> =
    permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }

fun getBoolean(key: LiveEventBusKey): Observable<Boolean> = key.getBoolean()

fun getString(key: LiveEventBusKey): Observable<String> = key.getString()
