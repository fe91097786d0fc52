/*
 * Reports banner ad requests and returns to TrackUtil under one fixed banner label; adReturn
 * ignores the ad code and platform it receives.
 */
package com.net.hlvideo.ui.drama.detail

import com.zalrotia.xad.ITrackListener
import com.net.common.util.TrackUtil

class ShowBannerAdTrackListener : ITrackListener {
    override fun adRequest(adId: String) {
        TrackUtil.adRequest(adId, "Banner广告")
    }


    override fun adReturn(adId: String, adCode: String?, adPlatform: Int?) {
        TrackUtil.adReturn(adId, "Banner广告")
    }
}
