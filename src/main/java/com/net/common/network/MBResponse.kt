package com.net.common.network

import androidx.annotation.Keep

/**
 * Covariant, so a response of X also serves where a response of X? is expected.
 */
@Keep
class MBResponse<out T> {
    /**
     * This default remains when the response has no code field, and it is not treated as success.
     */
    var code: Int = 99999
    var message: String? = null
    var data: @UnsafeVariance T? = null

    /**
     * Only code 1 counts as success.
     */
    fun isSuccess(): Boolean = code == 1

    override fun toString(): String {
        return "BaseResponse(code=$code, data=$data, message='$message')"
    }

}
