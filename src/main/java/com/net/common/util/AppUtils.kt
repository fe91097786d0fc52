/*
 * Checks whether a package is installed by asking PackageManager for its info.
 */
package com.net.common.util

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {

    /** Whether the app with [packageName] is installed. */
    fun getAppInstalled(context: Context?, packageName: String): Boolean =
        try {
            // A null context gives false, as does the NameNotFoundException caught below.
            context?.packageManager?.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
