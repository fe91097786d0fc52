/*
 * Parses a colour string and falls back to a second colour string when parsing fails.
 */
package com.net.common.util

import android.graphics.Color

object ColorUtil {

    /** The colour of a "#RRGGBB"/"#AARRGGBB" text; [default] when it is missing or not a colour. */
    fun parseColor(color: String?, default: String): Int =
        try {
            Color.parseColor(color)
        } catch (e: Exception) {
            // The fallback must itself parse, or the exception escapes the method.
            Color.parseColor(default)
        }
}
