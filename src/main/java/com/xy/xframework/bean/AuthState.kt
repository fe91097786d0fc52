/*
 * The three outcomes of a third-party sign-in, carried in AuthResult.
 */
package com.xy.xframework.bean

enum class AuthState {
    AUTH_SUCCESS,
    AUTH_CANCEL,
    AUTH_FAIL
}
