/*
 * The envelope that responses are parsed into; a body without a code keeps 99999, so it never
 * counts as success.
 */
package com.xy.network

import androidx.annotation.Keep

/** The server's envelope; only code 1 counts as success. */
@Keep
class XResponse<T> {
    var code: Int = 99999
    var message: String? = null
    var data: T? = null

    fun isSuccess(): Boolean = code == 1

    override fun toString(): String = "XResponse(code=$code, data=$data, message=$message)"
}
