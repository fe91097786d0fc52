/*
 * A dialog shown when drama playback pauses, holding a feed ad sized from the screen width.
 * newInstance puts the episode and drama identifiers into the arguments. initView reads them back
 * and starts the ad load, and the ad listener passes them to the tracking calls for clicks and
 * successful impressions. With no ad code configured, the dialog closes at once. Every dismissal
 * runs the callback set through setBtnCallBack, and the ad is destroyed with the view.
 */
package com.net.hlvideo.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.UIUtils
import com.zalrotia.xad.IFeedAdLoadListener
import com.zalrotia.xad.XFeedAd
import com.zalrotia.xad.XFeedNativeAd
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.HaoluPauseDramaPlayDialogBinding
import com.net.common.manager.DataStoreManager
import com.net.common.util.TrackUtil
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class PauseDramaPlayDialog : MBBaseDialog<HaoluPauseDramaPlayDialogBinding>() {

    var feedAd: XFeedAd? = null
    /**
     * Runs from onDismiss, so it fires on every close: the button, a cancel, or a missing ad code.
     */
    var block: (() -> Unit)? = null
    var skitsId: String? = null
    var skitsName: String? = null
    var partNo: String? = null
    var skitsSource: String? = null

    override fun getLayoutId(): Int {
        return R.layout.haolu_pause_drama_play_dialog
    }

    override fun cancelable(): Boolean {
        return true
    }


    override fun initView() {
        super.initView()
        // These keys must match the ones newInstance writes; a mismatch leaves the field null.
        partNo = arguments?.getString("part_no")
        skitsId = arguments?.getString("skits_id")
        skitsName = arguments?.getString("skits_name")
        skitsSource = arguments?.getString("skits_source")
        showAd()
    }

    private fun showAd() {
        val code = DataStoreManager.getAdConfig().feedDramaPlayPause
        if (code.isNullOrBlank()) {
            // Closing here still runs block through onDismiss, so the caller's callback fires even
            // when no ad is shown.
            dismissAllowingStateLoss()
            return
        }
        binding.ttAd.visibility = View.VISIBLE
        // Width in dp is the screen width minus 130. For example, a 390 dp screen gives 260.
        val width = UIUtils.getScreenWidthDp(requireActivity()).toInt() - 130
        // Keeps a 263:190 aspect ratio with integer division. Width 260 gives 260*190/263 = 187.
        val height = (width * 190 / 263)

        feedAd = XFeedAd(
            requireActivity() as AppCompatActivity, width, height
        )
        feedAd?.loadAd(code, object : IFeedAdLoadListener {

            override fun onFeedAdList(
                feedNativeAds: XFeedNativeAd?, customDataMap: Map<String, String>?
            ) {
                if (feedNativeAds != null) {
                    // Only a non-null ad is rendered; otherwise the default layout stays visible.
                    feedNativeAds.handleAd(binding.adContainer, 0)
                }

            }

            override fun onAdClosed() {
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                TrackUtil.adClick(
                    adId, "信息流广告", codeBits, partNo, skitsId, skitsName, skitsSource
                )
            }

            override fun onShow(
                result: Boolean, adId: String?, codeBits: String?, price: String?, adPlatform: Int?
            ) {
                if (result) {
                    // The default placeholder is hidden only after a successful show, so a failed
                    // show leaves it in place.
                    binding.rlDefault.visibility = View.GONE
                    TrackUtil.adShow(
                        adId,
                        "信息流广告",
                        codeBits,
                        price,
                        partNo,
                        skitsId,
                        skitsName,
                        skitsSource
                    )
                }

            }
        })
    }


    override fun onDestroyView() {
        // The ad is destroyed while the view still exists, before the base class tears it down.
        feedAd?.destroy()
        super.onDestroyView()
    }

    override fun initListener() {
        binding.llGo.setSingleClick {
            dismissAllowingStateLoss()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        block?.invoke()
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setBtnCallBack(block: (() -> Unit)?): PauseDramaPlayDialog {
        this.block = block
        return this
    }


    companion object {
        fun newInstance(
            partNo: String?, skitsId: String?, skitsName: String?, skitsSource: String?
        ): PauseDramaPlayDialog {
            // Null values are stored as-is, and initView reads them back as null.
            val args = Bundle()
            args.putString("skits_id", skitsId)
            args.putString("skits_name", skitsName)
            args.putString("part_no", partNo)
            args.putString("skits_source", skitsSource)
            val fragment = PauseDramaPlayDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
