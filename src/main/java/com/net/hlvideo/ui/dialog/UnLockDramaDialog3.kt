/*
 * Shows an unlock dialog described by a JSON string: it picks a background from the dialog type,
 * splits the content into three text parts, lists the unlock buttons and loads a feed ad below
 * them. newInstance stores the JSON along with part and title identifiers, which are only
 * forwarded to the ad click and show tracking. Results go through block, and both a blank JSON and
 * the close icon deliver position 0 with null data. The feed ad is released when a show fails and
 * again in onDestroyView.
 */
package com.net.hlvideo.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.bytedance.msdk.api.UIUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.zalrotia.xad.IFeedAdLoadListener
import com.zalrotia.xad.XFeedAd
import com.zalrotia.xad.XFeedNativeAd
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.HaoluDialogUnlockDrama3Binding
import com.net.common.manager.DataStoreManager
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.AdUnlockDialog
import com.net.hlvideo.bean.AdUnlockDialogButton
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class UnLockDramaDialog3 : MBBaseDialog<HaoluDialogUnlockDrama3Binding>() {

    companion object {
        fun newInstance(
            dialogJson: String,
            partNo: String?,
            skitsId: String?,
            skitsName: String?,
            skitsSource: String?,
        ): UnLockDramaDialog3 {
            val args = Bundle()
            args.putString("dialogJson", dialogJson)
            args.putString("skits_id", skitsId)
            args.putString("skits_name", skitsName)
            args.putString("part_no", partNo)
            args.putString("skits_source", skitsSource)
            val fragment = UnLockDramaDialog3()
            fragment.arguments = args
            return fragment
        }
    }


    var dialogData: AdUnlockDialog? = null

    var adapter: Adapter? = null

    /**
     * Must be assigned, usually with setBtnCallBack, before initView runs, or the blank-JSON exit
     * finds it null and reports nothing.
     */
    var block: ((position: Int, data: String?) -> Unit)? = null

    var partNo: String? = null
    var skitsId: String? = null
    var skitsName: String? = null
    var skitsSource: String? = null

    override fun initView() {
        super.initView()

        val dialogJson = arguments?.getString("dialogJson")
        partNo = arguments?.getString("part_no")
        skitsId = arguments?.getString("skits_id")
        skitsName = arguments?.getString("skits_name")
        skitsSource = arguments?.getString("skits_source")

        // Returning here skips parsing, the buttons and the ad load, so a blank payload closes the
        // dialog without requesting an ad.
        if (dialogJson.isNullOrBlank()) {
            dismissAllowingStateLoss()
            block?.invoke(0, null)
            return
        }

        dialogData = JSON.parseObject(dialogJson, AdUnlockDialog::class.java)

        binding.tvTitle.text = dialogData?.title

        // Any other type, including null, keeps the background from the layout.
        when (dialogData?.dialogType) {
            "1" -> {
                binding.ivBg.setBackgroundResource(R.drawable.ad_free_unlock)
            }

            "2" -> {
                binding.ivBg.setBackgroundResource(R.drawable.ad_unlock_success)
            }

            "3" -> {
                binding.ivBg.setBackgroundResource(R.drawable.ad_limit_bg)
            }
        }


        // The content holds three parts separated by "@"
        val content = dialogData?.content
        if (content != null && content.contains("@")) {
            val split = content.split("@")
            // Only an exact three-way split is shown: "a@b@c" fills all three views, while "a@b"
            // or "a@b@c@d" leaves all three unchanged.
            if (split.size == 3) {
                binding.tvPart1.text = split[0]
                binding.tvPart2.text = split[1]
                binding.tvPart3.text = split[2]
            }
        }


        val buttons = dialogData?.unlockButtonItemVoList

        // With no buttons the adapter stays null, so the close handler's adapter?.onDestroy() does
        // nothing.
        if (!buttons.isNullOrEmpty()) {
            adapter = Adapter(this)
            binding.rvButtons.adapter = adapter
            adapter?.setList(buttons)
        }

        showAd()
    }

    private fun showAd() {
        val feedUnlockDialog = DataStoreManager.adConfig.feedUnlockDialog

        // A blank ad slot configuration loads nothing and leaves the ad frame as the layout
        // defines it.
        if (feedUnlockDialog.isNullOrBlank()) {
            return
        }

        // Subtracts 94 from the screen width in dp, so a 360 dp screen gives a 266 dp ad width;
        // the cast below needs the host to be an AppCompatActivity.
        val adWidth = UIUtils.getScreenWidthDp(requireActivity()).toInt() - 94

        feedAd = XFeedAd(
            requireActivity() as AppCompatActivity, adWidth,
            0
        )
        feedAd?.loadAd(feedUnlockDialog, object : IFeedAdLoadListener {
            override fun onFeedAdList(feedNativeAds: XFeedNativeAd?, customDataMap: Map<String, String>?) {
                feedNativeAds?.let {
                    binding.flAd.visibility = View.VISIBLE

                    // Platform id 1 also fixes the ad frame at 210 dp tall before rendering; both
                    // branches render into adContainer the same way.
                    if (it.ad.adNetworkPlatformId == 1) {
                        binding.flAd.layoutParams.height = 210.dpToPx()
                        it.handleAd(binding.adContainer, 0)
                    } else {
                        it.handleAd(binding.adContainer, 0)
                    }
                }
            }

            override fun onAdClosed() {
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                TrackUtil.adClick(
                    adId,
                    "信息流广告",
                    codeBits, partNo, skitsId, skitsName, skitsSource
                )
            }

            override fun onShow(result: Boolean, adId: String?, codeBits: String?, price: String?, adPlatform: Int?) {
                if (result) {
                    TrackUtil.adShow(
                        adId, "信息流广告", codeBits, price, partNo, skitsId, skitsName, skitsSource
                    )
                } else {
                    // A failed show releases the ad right away, and onDestroyView later calls
                    // destroy again on the same object.
                    feedAd?.destroy()
                }

            }
        })
    }


    override fun onDestroyView() {
        feedAd?.destroy()
        super.onDestroyView()
    }

    var feedAd: XFeedAd? = null


    /**
     * Registers one binder for AdUnlockDialogButton items and keeps a reference to it so onDestroy
     * can reach it.
     */
    class Adapter(var dialog: UnLockDramaDialog3) : BaseBinderAdapter() {
        private val binder = UnlockDramaDialog3ItemBinder(dialog)

        init {
            addItemBinder(
                AdUnlockDialogButton::class.java,
                binder,
                null
            )
        }

        fun onDestroy() {
            binder.onDestroy()
        }
    }


    /**
     * The order is binder release, then dismiss, then callback, so the caller runs after the
     * dialog has started closing.
     */
    override fun initListener() {
        binding.ivClose.setSingleClick {
            adapter?.onDestroy()
            dismissAllowingStateLoss()
            block?.invoke(0, null)
        }
    }

    fun setBtnCallBack(block: ((position: Int, data: String?) -> Unit)?): UnLockDramaDialog3 {
        this.block = block
        return this
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.haolu_dialog_unlock_drama3
    }
}
