package com.xy.xframework.bean

import android.app.Activity
import com.xy.xframework.web.WebBaseFragment

/** One call from a page's script: event id, its data, and the page (web view, fragment, activity) it came from. */
class WebEvent(
    var mEventId: String?,
    var mData: String?,
    var webViewUuid: String?,
    var webFragment: WebBaseFragment?,
    var webActivity: Activity?
)
