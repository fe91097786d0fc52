/*
 * One share target: icon resource, display title and platform to share to.
 */
package com.net.common.share

import com.umeng.socialize.bean.SHARE_MEDIA

class ShareItem(
    var resId: Int = 0,
    var title: String = "名称",
    var shareType: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
)
