/*
 * A mutable holder that a sign-in flow fills in. isSuccess is a separate field from authState and
 * starts false.
 */
package com.xy.xframework.bean

/** Outcome of a third-party sign-in, handed back to the page that asked for it. */
class AuthResult {
    var authState: AuthState? = null
    var authMsg: String? = null
    var isSuccess: Boolean = false
    /** "1" WeChat, "2" Alipay; trackData is what the page passed; authCode the wallet's code. */
    var authType: String? = null
    var trackData: String? = null
    var authCode: String? = null
}
