/*
 * Umeng share callback that only writes each event (start, result, cancel, error) with its
 * platform to the debug log; it is open so callers can override the events they need.
 */
package com.net.common.share

import com.net.common.ext.debugLog
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

open class ShareListener : UMShareListener {

    override fun onCancel(platform: SHARE_MEDIA) {
        debugLog("onCancel : SHARE_MEDIA = $platform")
    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        debugLog("onError : SHARE_MEDIA = $platform")
    }

    override fun onResult(platform: SHARE_MEDIA) {
        debugLog("onResult : SHARE_MEDIA = $platform")
    }

    override fun onStart(platform: SHARE_MEDIA) {
        debugLog("onStart : SHARE_MEDIA = $platform")
    }
}
