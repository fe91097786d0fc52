/*
 * Holds only the folder name shared by packed fetch logs.
 */
package com.cyvozo.log

object XthemeFetchLogUtils {
    /** Folder under the cache dir where packed log files are written. */
    const val tempPath = "xthemeFetchLog"
}
