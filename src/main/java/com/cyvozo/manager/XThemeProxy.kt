/*
 * The contract the host app fills in to give the theme layer its user id and a way to open routes.
 */
package com.cyvozo.manager

/** What the app lends the XTheme framework: the signed-in user and its router. */
interface XThemeProxy {
    val userId: String?

    /** Opens the route; callback(success, message) tells whether it could. */
    fun navigationRouter(url: String?, callback: (success: Boolean, msg: String?) -> Unit)

    /**
     * A form that ignores the result.
     */
    fun navigationRouter(url: String?) = navigationRouter(url) { _, _ -> }
}
