/*
 * Checks by package name whether an app is installed: getPackageInfo throws NameNotFoundException
 * for an absent package, and installed turns that into false.
 */
package com.zalrotia.pay.ext

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

private fun FragmentActivity.installed(pkg: String): Boolean = try {
    packageManager.getPackageInfo(pkg, 0) != null
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun FragmentActivity.isAliPayInstalled(): Boolean = installed("com.eg.android.AlipayGphone")

fun FragmentActivity.isWechatInstalled(): Boolean = installed("com.tencent.mm")
