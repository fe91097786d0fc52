/*
 * Shows a dialog that cannot be cancelled, offers two choices and, when an ad slot is configured,
 * loads a feed ad into its container. initView calls showAd. The load listener shows the container
 * when an ad arrives and hides it again if display fails, and it reports clicks and shows through
 * TrackUtil. The left button dismisses the dialog and then runs the callback set by
 * setBtnCallBack. The right button opens the main screen on its drama list tab and then dismisses.
 * The ad is destroyed in onDestroyView.
 */
package com.net.common.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.UIUtils
import com.zalrotia.xad.IFeedAdLoadListener
import com.zalrotia.xad.XFeedAd
import com.zalrotia.xad.XFeedNativeAd
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.HaoluDialogQuiteAppBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.manager.DataStoreManager
import com.net.common.util.TrackUtil
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class QuiteAppDialog : MBBaseDialog<HaoluDialogQuiteAppBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.haolu_dialog_quite_app
    }

    override fun cancelable(): Boolean {
        return false
    }

    var block: (() -> Unit)? = null

    /**
     * Writes only when an arguments bundle exists, so use it on an instance from newInstance;
     * otherwise the value is silently dropped. Returns this for chaining.
     */
    fun putString(key: String, value: String?): QuiteAppDialog {
        arguments?.putString(key, value)
        return this
    }

    fun setBtnCallBack(block: () -> Unit): QuiteAppDialog {
        this.block = block
        return this
    }

    companion object {
        /**
         * Attaches an empty bundle at creation so later putString calls have somewhere to write.
         */
        fun newInstance(): QuiteAppDialog {
            val args = Bundle()
            val fragment = QuiteAppDialog()
            fragment.arguments = args
            return fragment
        }
    }

    var feedAd: XFeedAd? = null
    private fun showAd() {
        val feedStr = DataStoreManager.adConfig.feedQuiteApp
        // A null or blank slot id means no ad is requested, and the container keeps its layout
        // visibility.
        if (feedStr.isNullOrBlank()) return
        if (!isAdded) return
        // Ad width in dp is the screen width minus 94, so a 360dp screen gives 266. The height
        // passed is 0.
        val feedW = UIUtils.getScreenWidthDp(requireActivity()).toInt() - 94
        feedAd = XFeedAd(requireActivity() as AppCompatActivity, feedW, 0).apply {
            loadAd(feedStr, object : IFeedAdLoadListener {
                override fun onFeedAdList(feedNativeAds: XFeedNativeAd?, customDataMap: Map<String, String>?) {
                    if (feedNativeAds != null) {
                        binding.ttContainer.visibility = View.VISIBLE
                        // Both branches pass the ad to adContainer with 0. They differ only in the
                        // height change above.
                        if (feedNativeAds.ad.adNetworkPlatformId == 1) {
                            // Ads from network platform 1 get a fixed 210dp container height
                            binding.ttContainer.layoutParams.height = 210.dpToPx()
                            feedNativeAds.handleAd(binding.adContainer, 0)
                        } else {
                            feedNativeAds.handleAd(binding.adContainer, 0)
                        }
                    }
                }

                override fun onAdClosed() {

                }

                override fun onAdClick(adId: String?, codeBits: String?) {
                    TrackUtil.adClick(adId, "信息流广告", codeBits)

                }

                override fun onShow(result: Boolean, adId: String?, codeBits: String?, price: String?, adPlatform: Int?) {
                    if (result) {
                        TrackUtil.adShow(adId, "信息流广告", codeBits, price)
                    } else {
                        // A failed display hides the container that onFeedAdList made visible.
                        binding.ttContainer.visibility = View.GONE
                    }
                }

            })
        }
    }

    override fun initView() {
        super.initView()
        showAd()
    }

    override fun initListener() {
        binding.btnLeft.setSingleClick {
            // Dismissal is requested before the callback runs, so the callback runs after the
            // dialog has been told to close.
            dismissAllowingStateLoss()
            block?.invoke()
        }
        binding.btnRight.setSingleClick {
            "/app/MainActivity".withParams("tabName", "dramaList").navigation()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        // Releases the ad before the view and its binding are torn down.
        feedAd?.destroy()
        super.onDestroyView()
    }
}
