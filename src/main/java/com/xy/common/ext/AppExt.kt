/*
 * Reads the app's version name and signing-certificate fingerprint from its own package info,
 * returning "" or null instead of throwing.
 */
package com.xy.common.ext

import android.app.Application
import android.content.pm.PackageManager
import java.security.MessageDigest

fun Application.getAppVersionName(): String = try {
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""
} catch (e: Exception) {
    ""
}

/** SHA-1 of the first signing certificate, as upper-case hex pairs joined by ':'. */
@Suppress("DEPRECATION")
fun Application.sha1(): String? = try {
    val sig = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
    // Each byte becomes two upper-case hex digits: the bytes 0x0A and 0xFF give "0A:FF".
    sig?.let { s -> MessageDigest.getInstance("SHA1").digest(s.toByteArray()).joinToString(":") { "%02X".format(it) } }
} catch (e: Exception) {
    null
}
