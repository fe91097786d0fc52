/*
 * Binds a feed ad list item by creating and loading a new XFeedAd on every bind. convert destroys
 * the ad already on the FeedAdBean, builds one sized by getAdWidth and requests adId. The returned
 * native ad is stored on the bean and rendered only if the container is still tagged with that
 * bean. Load, show, click and request events go to TrackUtil under the "信息流广告" label.
 */
package com.net.common.ad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.UIUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.xad.IFeedAdLoadListener
import com.zalrotia.xad.ITrackListener
import com.zalrotia.xad.XFeedAd
import com.zalrotia.xad.XFeedNativeAd
import com.net.common.base.BaseBindingItemBinder
import com.net.common.bean.FeedAdBean
import com.net.common.databinding.ItemFeedAdBinding
import com.net.common.util.TrackUtil
import com.xy.common.ext.debugLog
import com.zl.hlvideo.redbean.R

/**
 *
 * explain：feed广告ItemBinder
 */
class FeedAdItemBinder(
    var adId: String,
    var adName: String,
    var activity: AppCompatActivity,
) : BaseBindingItemBinder<FeedAdBean, ItemFeedAdBinding>() {

    /**
     * Any value of zero or below means the screen-based width is used instead.
     */
    var mAdWidth = -1

    /**
     * Uses mAdWidth when it is positive, otherwise the screen width in dp minus 24; for example, a
     * 360 dp screen gives 336.
     */
    private fun getAdWidth() = mAdWidth.takeIf { it > 0 } ?: (UIUtils.getScreenWidthDp(context).toInt() - 24)

    override fun convert(
        holder: BaseDataBindingHolder<ItemFeedAdBinding>,
        item: FeedAdBean
    ) {
        debugLog("convert adId=$adId, adapterPosition= " + holder.adapterPosition, "addAdItem")
        val binding = holder.dataBinding ?: return
        // The tag lets the asynchronous load callback tell whether this view has since been
        // recycled for another item.
        binding.adContainer.tag = item
        val mAd = item.feedAd
        // Releases an ad left from an earlier bind of the same bean before it is replaced.
        mAd?.destroy()

        item.feedAd = XFeedAd(
            activity,
            getAdWidth(),
            0
        )

        item.feedAd?.loadAd(adId, object : IFeedAdLoadListener {
            override fun onFeedAdList(
                feedNativeAd: XFeedNativeAd?,
                customDataMap: Map<String, String>?
            ) {
                debugLog("onFeedAdList feedNativeAd=$feedNativeAd,adId=$adId, adapterPosition= " + holder.adapterPosition, "addAdItem")
                if (feedNativeAd == null) return

                item.data = feedNativeAd
                val data = item.data ?: return
                // If the holder has been rebound to another bean, rendering is skipped, but the ad
                // stays stored on this bean.
                if (binding.adContainer.tag !== item) return
                data.handleAd(binding.adContainer, holder.adapterPosition)
            }

            override fun onShow(
                result: Boolean,
                adId: String?,
                codeBits: String?,
                price: String?,
                platformId: Int?
            ) {
                if (result) TrackUtil.adShow(adId, "信息流广告", codeBits, price, advertisingName = adName, advertisingPlatform = platformId)
                debugLog("onShow result=$result, adId=$adId, adapterPosition= " + holder.adapterPosition, "addAdItem")
            }

            override fun onAdClick(
                adId: String?,
                codeBits: String?
            ) {
                TrackUtil.adClick(adId, "信息流广告", codeBits)
            }

            override fun onAdClosed() {
                debugLog("onAdClosed adId=$adId, adapterPosition= " + holder.adapterPosition, "addAdItem")
            }

        }, object : ITrackListener {
            override fun adRequest(adId: String) {
                TrackUtil.adRequest(adId, "信息流广告")
            }

            override fun adReturn(adId: String, adCode: String?, platformId: Int?) {
                TrackUtil.adReturn(adId, "信息流广告")
            }
        })
    }

    override fun getLayoutId(): Int  = R.layout.item_feed_ad

}
