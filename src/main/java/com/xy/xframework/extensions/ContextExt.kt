/*
 * Independent Context helpers; isDestroyed guards work tied to a page, as loadImageRound shows.
 */
package com.xy.xframework.extensions

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Process
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.xy.xframework.base.XBaseApplication

/** True when the context's activity is finishing or destroyed (false for non-activity contexts). */
val Context.isDestroyed: Boolean
    /**
     * The JvmName keeps this getter from clashing on the JVM with the isDestroyed() function
     * below, since both would be isDestroyed(Context).
     */
    @JvmName("isContextDestroyed") get() {
        var ctx: Context? = this
        // A context that wraps no Activity ends on its non-wrapper base and gives false.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        return (ctx as? Activity)?.let { it.isFinishing || it.isDestroyed } ?: false
    }

fun Context.isDestroyed(): Boolean = isDestroyed

fun Context.networkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // A missing service, network or capabilities object gives false. The check is the INTERNET
    // capability, not that the network was validated.
    val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun openBrowser(context: Context, url: String?) {
    try {
        // NEW_TASK lets a non-activity context start the activity. Failures such as no app for the
        // link are printed and swallowed.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Int.resourceString(): String = XBaseApplication.application.getString(this)

fun getCurrentProcessName(context: Context): String? {
    // From API 28 the platform gives the name directly. Before that, the name is looked up among
    // running processes by pid, and the result is null when no match is found.
    if (Build.VERSION.SDK_INT >= 28) return Application.getProcessName()
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
}

fun ImageView.loadImageRound(url: String?, radius: Int) {
    if (context.isDestroyed) return
    // RoundedCorners needs a positive radius, so 0 or less becomes 1.
    Glide.with(this).load(url).transform(RoundedCorners(radius.coerceAtLeast(1))).into(this)
}
