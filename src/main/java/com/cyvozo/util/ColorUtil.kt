/*
 * Parses color strings and falls back to white.
 */
package com.cyvozo.util

import android.graphics.Color

object ColorUtil {
    /** "#RRGGBB" / "#AARRGGBB" (the # may be left out); white when unreadable. */
    fun parseColor(color: String?): Int = try {
        // A null color throws at !! and is caught below, so it also gives white.
        Color.parseColor(if (color!!.startsWith("#")) color else "#$color")
    } catch (e: Exception) {
        Color.WHITE
    }
}
