package com.xy.xframework.bean

/** Outcome of a third-party sign-in, handed back to the page that asked for it. */
class AuthResult {
    var authState: AuthState? = null
    var authMsg: String? = null
    var isSuccess: Boolean = false
}
