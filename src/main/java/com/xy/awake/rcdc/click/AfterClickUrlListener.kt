/*
 * XYPushSDK.jumpInvoke calls it with a pushed message's non-blank link.
 */
package com.xy.awake.rcdc.click

interface AfterClickUrlListener {
    fun afterClick(url: String)
}
