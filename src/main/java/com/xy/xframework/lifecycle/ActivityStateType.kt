/*
 * The values ActivityManager passes to observeForever callbacks.
 */
package com.xy.xframework.lifecycle

/** FOREGROUND / BACKGROUND: the app's first page started / last page stopped; END: the last page destroyed. */
enum class ActivityStateType {
    FOREGROUND,
    BACKGROUND,
    END
}
