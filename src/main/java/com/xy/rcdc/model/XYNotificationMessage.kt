package com.xy.rcdc.model

/** A vendor push message in the app's own form; url is the link to open. */
class XYNotificationMessage(
    var type: String? = null,
    var title: String? = null,
    var content: String? = null,
    var url: String? = null
)
