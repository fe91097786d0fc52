/*
 * Holds one WeChat API object for the whole app, created on first use, and answers whether WeChat
 * is installed.
 */
package com.net.common.util

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xy.xframework.base.XBaseApplication

/** The WeChat open API of the app (the same app id as the web bridge's WeChat sign-in). */
object WechatUtil {
    private const val WX_APP_ID = "YOUR_WX_APP_ID"

    val iWxApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(XBaseApplication.application, WX_APP_ID, true) }

    /**
     * The first read of iWxApi, here or elsewhere, creates the API object.
     */
    fun isWeChatInstalled(): Boolean = iWxApi.isWXAppInstalled
}
