/*
 * Binds a feed ad into a recycled list row on the mine page. Each bind destroys the item's
 * previous XFeedAd and creates a new one 24 dp narrower than the screen, then loads adId into it.
 * When the native ad arrives, it is stored on the FeedAdBean and drawn into adContainer only if
 * the container still belongs to that item. Clicks, successful shows, requests and returns are
 * reported through TrackUtil.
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
import com.net.common.databinding.ItemFeedAdByMineBinding
import com.net.common.util.TrackUtil
import com.zl.hlvideo.redbean.R

class MineAdItemBinder(var adId: String, var activity: AppCompatActivity) : BaseBindingItemBinder<FeedAdBean, ItemFeedAdByMineBinding>() {
    var mAdWidth = -1

    override fun convert(holder: BaseDataBindingHolder<ItemFeedAdByMineBinding>, item: FeedAdBean) {
        holder.dataBinding?.run {
            // Releases the ad left from an earlier bind of this item before a new one replaces it.
            item.feedAd?.destroy()
            // The tag records which item currently owns this recycled container and is checked
            // when the async load returns.
            adContainer.tag = item

            // A 360 dp wide screen gives a 336 dp ad width, and 0 is passed as the height.
            item.feedAd = XFeedAd(activity, UIUtils.getScreenWidthDp(context).toInt() - 24, 0)
            item.feedAd?.loadAd(adId, object : IFeedAdLoadListener {
                override fun onFeedAdList(feedNativeAd: XFeedNativeAd?, customDataMap: Map<String, String>?) {
                    if (feedNativeAd != null) {
                        item.data = feedNativeAd
                        // The identity check skips drawing if the row was rebound to another item
                        // meanwhile, though the ad stays stored on item.data.
                        if (adContainer.tag === item) item.data?.handleAd(adContainer, holder.adapterPosition)
                    }
                }

                override fun onAdClick(adId: String?, codeBits: String?) {
                    TrackUtil.adClick(adId, "信息流广告", codeBits)
                }

                override fun onAdClosed() {}

                // Only successful shows are tracked, tagged with the mine-page source label.
                override fun onShow(result: Boolean, adId: String?, codeBits: String?, price: String?, platformId: Int?) {
                    if (result) {
                        TrackUtil.adShow(adId, "信息流广告", codeBits, price, null, null, null, null, "我的页面--信息流广告", platformId)
                    }
                }
            }, object : ITrackListener {
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId, "信息流广告")
                }

                override fun adReturn(adId: String, adCode: String?, platformId: Int?) {
                    TrackUtil.adReturn(adId, "信息流广告")
                }
            }
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.item_feed_ad_by_mine
}
