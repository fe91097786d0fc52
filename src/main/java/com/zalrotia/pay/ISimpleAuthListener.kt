/*
 * A base listener whose three result methods all forward the AuthResult to one LiveEventBus
 * channel, so an observer of that channel sees every outcome; awakenPlat does nothing by default.
 * An override that does not call super skips the post.
 */
package com.zalrotia.pay

import com.jeremyliao.liveeventbus.LiveEventBus
import com.xy.xframework.bean.AuthResult

/** Result of a WeChat / Alipay sign-in; each result is also posted as "PayAuthLiveData". */
open class ISimpleAuthListener {
    open fun authCancel(result: AuthResult) = post(result)

    open fun authFail(result: AuthResult) = post(result)

    open fun authSuccess(result: AuthResult) = post(result)

    /** The wallet app was asked to open (plat 1 WeChat, 2 Alipay); awakenState tells whether it did. */
    open fun awakenPlat(plat: Int, webUuid: String?, awakenState: Boolean, trackData: String?) {}

    private fun post(result: AuthResult) {
        LiveEventBus.get("PayAuthLiveData", AuthResult::class.java).post(result)
    }
}
