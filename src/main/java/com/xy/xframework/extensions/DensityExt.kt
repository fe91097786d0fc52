/*
 * Converts between dp and px using the system display density or a given context's density. The
 * Int forms round to nearest by adding 0.5 before truncating.
 */
package com.xy.xframework.extensions

import android.content.Context
import android.content.res.Resources

private val density: Float get() = Resources.getSystem().displayMetrics.density

fun Float.dpToPx(): Float = this * density

/**
 * For example, 10 dp at density 2.75 gives 27.5, and adding 0.5 makes 28.
 */
fun Int.dpToPx(): Int = (this * density + 0.5f).toInt()

fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

fun Float.dpToPx(context: Context): Float = this * context.resources.displayMetrics.density

fun Int.pxToDp(): Int = (this / density + 0.5f).toInt()

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels
