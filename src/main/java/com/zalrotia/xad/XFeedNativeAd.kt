/*
 * Takes one loaded native ad and puts its view into a FrameLayout, choosing in handleCustomAd
 * between SDK-rendered express ads and self-rendered ads. The express path in handleAd checks
 * readiness, attaches dislike, event and video listeners, then calls render; onRenderSuccess sizes
 * the returned view and replaces the container's children. The self-rendered path inflates
 * feed_custom_ad, loads the main image, binds ids through a GMViewBinder and registers the
 * clickable views. Both paths pass show and click events, with adId and the network ids, to the
 * shared IFeedAdLoadListener, and a failure reports onShow(false) and destroys the ad.
 */
package com.zalrotia.xad

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.loadImageRound

class XFeedNativeAd(
    var activity: Activity,
    var ad: GMNativeAd,
    var adLoadCallback: IFeedAdLoadListener?
) {

    /**
     * This stays null until the creator assigns it, and show and click callbacks pass it through
     * as is.
     */
    var adId: String? = null

    fun destroy() {
        ad.destroy()
    }

    /**
     * position appears only in the not-ready log message.
     */
    fun handleAd(adContainer: FrameLayout, position: Int) {
        try {
            // An ad that is not ready gets no listeners and is never rendered; the caller just
            // sees onShow(false).
            if (!ad.isReady) {
                "XFeedNativeAd 广告渲染失败 position = $position".debugLog("adLoad")
                adLoadCallback?.onShow(false)
                destroy()
                return
            }

            // The dislike callback is attached only when the ad supports it, and choosing a reason
            // closes the ad through onAdClosed.
            if (ad.hasDislike()) {
                ad.setDislikeCallback(activity, object : GMDislikeCallback {
                    override fun onShow() {

                    }

                    override fun onSelected(position: Int, value: String?) {
                        "XFeedNativeAd 点击不喜欢".debugLog("adLoad")
                        adLoadCallback?.onAdClosed()
                    }

                    override fun onCancel() {
                        "XFeedNativeAd dislike 点击了取消".debugLog("adLoad")
                    }

                    override fun onRefuse() {}
                })
            }
            ad.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onAdShow() {
                    "XFeedNativeAd 广告展示".debugLog("adLoad")
                    adLoadCallback?.onShow(true, adId, ad.adNetworkRitId, ad.showEcpm?.preEcpm, ad.showEcpm?.adNetworkPlatformId)
                }

                override fun onAdClick() {
                    "XFeedNativeAd 广告被点击".debugLog("adLoad")
                    adLoadCallback?.onAdClick(adId, ad.adNetworkRitId)
                }

                override fun onRenderSuccess(width: Float, height: Float) {
                    "FeedAd 广告渲染成功: width = $width , height = $height".debugLog("adLoad")
                    val adView: View? = ad.expressView //广告view
                    var adWidth: Int
                    var adHeight: Int
                    // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so this branch fires when the SDK
                    // reports those markers as sizes, and they are passed straight to the layout
                    // params.
                    if (width == FrameLayout.LayoutParams.MATCH_PARENT.toFloat() && height == FrameLayout.LayoutParams.WRAP_CONTENT.toFloat()) {
                        adWidth = FrameLayout.LayoutParams.MATCH_PARENT
                        adHeight = FrameLayout.LayoutParams.WRAP_CONTENT
                    } else {
                        // Fill the screen width and keep the rendered aspect ratio
                        adWidth = UIUtils.getScreenWidth(activity)
                        // For example, a 1080 px screen and a rendered 600 by 300 view give a
                        // height of 1080 * 300 / 600 = 540 px.
                        adHeight = (adWidth * height / width).toInt()
                    }
                    if (adView != null) {
                        // Android will not add a view that already has a parent, so the view is
                        // detached before it goes into this container.
                        UIUtils.removeFromParent(adView)
                        val layoutParams: FrameLayout.LayoutParams =
                            FrameLayout.LayoutParams(adWidth, adHeight)
                        adContainer.removeAllViews()
                        adContainer.addView(adView, layoutParams)
                    }
                }

                // A render failure reports the same way as a not-ready ad and releases the SDK ad.
                override fun onRenderFail(view: View, msg: String, code: Int) {
                    "XFeedNativeAd 广告渲染失败 code=$code,msg=$msg".debugLog("adLoad")
                    adLoadCallback?.onShow(false)
                    destroy()
                }
            })
            // Every video event is ignored; the listener is only registered, not acted on.
            ad.setVideoListener(object : GMVideoListener {
                override fun onVideoStart() {}
                override fun onVideoPause() {}
                override fun onVideoResume() {}
                override fun onVideoCompleted() {}
                override fun onVideoError(adError: AdError) {}
                override fun onProgressUpdate(currentPosition: Long, duration: Long) {}
            })
            ad.render()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleCustomAd(adContainer: FrameLayout) {
        "XFeedNativeAd 广告模式 ： ${ad.adImageMode}".debugLog("adLoad")
        // Express ads take the SDK-rendered path with a fixed position of 0.
        if (ad.isExpressAd()) {
            handleAd(adContainer, 0)
        } else { // 自渲染

            val layoutInflater = LayoutInflater.from(activity)
            // The layout is inflated without attaching, because it is added to the container only
            // after registerView.
            val adView: View = layoutInflater.inflate(R.layout.feed_custom_ad, adContainer, false)
            val mIvAdImage: ImageView = adView.findViewById(R.id.ivAdImage)
            // With no image URL, the image view keeps whatever the layout defines, and a loaded
            // image gets 12 dp rounded corners.
            if (ad.imageUrl != null) {
                "XFeedNativeAd imageUrl = ${ad.imageUrl}".debugLog("adLoad")
                mIvAdImage.loadImageRound(ad.imageUrl, 12.dpToPx(activity))
            }

            // The binder maps the ids in feed_custom_ad so the SDK can find the main image and the
            // network logo area.
            val binder = GMViewBinder.Builder(R.layout.feed_custom_ad)
                .mainImageId(R.id.ivAdImage)
                .logoLayoutId(R.id.rlAdLogo)
                .build()

            ad.setNativeAdListener(object : GMNativeAdListener {
                override fun onAdShow() {
                    "XFeedNativeAd 广告展示".debugLog("adLoad")
                    val showEcpm: GMAdEcpmInfo? = ad.showEcpm
                    "XFeedNativeAd 广告展示对应的 代码位ID = ${showEcpm?.adNetworkRitId}, 广告商 = ${showEcpm?.adNetworkPlatformId}}".debugLog("adLoad")
                    adLoadCallback?.onShow(true, adId, ad.adNetworkRitId, ad.showEcpm?.preEcpm, ad.showEcpm?.adNetworkPlatformId)
                }

                override fun onAdClick() {
                    "XFeedNativeAd 广告被点击".debugLog("adLoad")
                    adLoadCallback?.onAdClick(adId, ad.adNetworkRitId)
                }
            })

            val clickViews: MutableList<View> = ArrayList()
            clickViews.add(adView)//多个view可以点击
            clickViews.add(mIvAdImage)//点击其中的视图时触发广告点击行为。
            // No creative views are registered, so only the two click views above trigger the ad's
            // click handling.
            val creativeViews: MutableList<View> = ArrayList()

            // The cast requires the root of feed_custom_ad to be a ViewGroup, or a
            // ClassCastException is thrown here.
            ad.registerView(activity, (adView as ViewGroup), clickViews, creativeViews, binder)

            // The inflated view fills the container.
            adView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

            // Any previous ad view is cleared so the container only ever shows this one.
            adContainer.removeAllViews()
            adContainer.addView(adView)
        }
    }
}
