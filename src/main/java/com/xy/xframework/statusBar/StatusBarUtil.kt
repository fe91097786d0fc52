/*
 * Sets the status bar through the decor view's system UI flags, and reads its height from the
 * platform dimension resource.
 */
package com.xy.xframework.statusBar

import android.app.Activity
import android.content.Context
import android.view.View

object StatusBarUtil {
    /** dark = true gives dark status-bar icons and text (for light pages). */
    @JvmStatic
    fun setStatusBarDarkTheme(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        // Only the light-status-bar bit is set or cleared; all other flags keep their values.
        decor.systemUiVisibility = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Gives 0 when the resource is missing.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
