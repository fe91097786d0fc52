/*
 * Measures and clears the app's internal and external cache directories, which cacheDirs lists for
 * both operations.
 */
package com.net.common.util

import android.content.Context
import java.io.File
import java.util.Locale

/** The app's cache folders (internal and external): their size and clearing. */
object CacheDataManagerUtil {

    /**
     * The size as "0K", "12.50KB", "3.20MB"...; measured the same way whether or not the caller
     * reads it right after clearAllCache ([afterClear]).
     */
    @Suppress("UNUSED_PARAMETER")
    fun getTotalCacheSize(context: Context, afterClear: Boolean): String {
        // Only regular files at any depth add to the sum; directories add nothing themselves.
        val size = cacheDirs(context).sumOf { it.walkBottomUp().filter(File::isFile).sumOf(File::length) }
        if (size == 0L) return "0K"
        val units = listOf("B", "KB", "MB", "GB")
        var value = size.toDouble()
        var unit = 0
        // The loop divides by 1024 until the value drops below 1024 or the unit reaches GB. For
        // example, 1536 bytes gives "1.50KB" and 512 bytes gives "512.00B".
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        // Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.2f%s", value, units[unit])
    }

    /**
     * Deletes the contents of each directory but keeps the directories themselves.
     */
    fun clearAllCache(context: Context) = cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }

    /**
     * externalCacheDir can be null, and listOfNotNull drops it.
     */
    private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)
}
