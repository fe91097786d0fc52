/*
 * Looks up LiveEventBus channels by a LiveEventBusKey's enum name, so each key maps to one
 * channel; the typed helpers only fix the payload type.
 */
package com.net.common.ext

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

fun <T> LiveEventBusKey.get(): Observable<T> {
    return LiveEventBus.get<T>(name)
}

fun LiveEventBusKey.getBoolean(): Observable<Boolean> {
    return get<Boolean>()
}
fun LiveEventBusKey.getInt(): Observable<Int> {
    return get<Int>()
}
fun LiveEventBusKey.getString(): Observable<String> {
    return get<String>()
}
