/*
 * Bottom dialog that offers share targets for text, a web page, an image or a video. newInstance
 * packs the URL, content type, title and description into the fragment arguments. initView reads
 * them back, fills the target list, and on a tap closes the dialog and passes the content to the
 * ShareUtil call for that type and the chosen platform. When the needed value is null it calls o.i
 * with a message instead of sharing.
 */
package com.net.common.share

import android.os.Bundle
import android.view.Gravity
import com.net.common.base.MBBaseDialogFragment
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.DialogShareBinding
import com.net.common.ext.isNull
import com.net.common.util.ShareUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R
import e.h.a.o

/**
 * 功能: 分享弹窗
 */
class ShareDialog : MBBaseDialogFragment<DialogShareBinding, MBBaseViewModel>() {
    private var shareUrl: String? = null
    /**
     * The field defaults only hold until initView reads the arguments.
     */
    private var shareType: Int = SHARE_TYPE_IMAGE
    private var shareTitle: String? = null
    private var shareDesc: String? = null

    companion object {
        private const val SHARE_URL = "SHARE_URL"
        private const val SHARE_TYPE = "SHARE_TYPE"
        private const val SHARE_TITLE = "SHARE_TITLE"
        private const val SHARE_DESC = "SHARE_DESC"
        /**
         * These codes pick the branch in the click handler; any other value makes a tap only close
         * the dialog.
         */
        const val SHARE_TYPE_TEXT = 1//文本
        const val SHARE_TYPE_WEB = 2//网页
        const val SHARE_TYPE_IMAGE = 3//图片
        const val SHARE_TYPE_VIDEO = 4//视频
        fun newInstance(
            shareUrl: String? = null,
            shareType: Int = SHARE_TYPE_IMAGE,
            shareTitle: String? = null,
            shareDesc: String? = null,
        ): ShareDialog = ShareDialog().apply {
            // Arguments are kept when the fragment is recreated, so the values travel here and are
            // read back in initView.
            arguments = Bundle().apply {
                putString(SHARE_URL, shareUrl)
                putInt(SHARE_TYPE, shareType)
                putString(SHARE_TITLE, shareTitle)
                putString(SHARE_DESC, shareDesc)
            }
        }
    }

    override fun initView() {
        binding.ivClose.setSingleClick {
            this.dismissAllowingStateLoss()
        }
        val adapter = ShareAdapter()
        // Each item's SHARE_MEDIA value is the platform later handed to ShareUtil for that row.
        val data = mutableListOf(
            ShareItem(R.drawable.share_weixin, "微信好友", SHARE_MEDIA.WEIXIN),
            ShareItem(R.drawable.share_weixin_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE)
        )
        adapter.setList(data)
        binding.recyclerView.adapter = adapter

        shareUrl = arguments?.getString(SHARE_URL)
        // getInt returns 0 for a missing key, so arguments without a type match no branch; the
        // text fallback applies only when arguments is null.
        shareType = arguments?.getInt(SHARE_TYPE) ?: SHARE_TYPE_TEXT
        shareTitle = arguments?.getString(SHARE_TITLE)
        shareDesc = arguments?.getString(SHARE_DESC)

        adapter.setOnItemClickListener { _, _, position ->
            val shareItem = adapter.getItem(position)
            // Dismissal comes first, so the dialog closes even when the content check below stops
            // the share.
            this.dismissAllowingStateLoss()

            when (shareType) {
                SHARE_TYPE_TEXT ->//文本
                    if (isNull(shareTitle)) {
                        o.i("分享文案为空")
                    } else {
                        // For text shares the title is the shared text, and the description is not
                        // used.
                        ShareUtil.shareText(requireActivity(), shareItem.shareType, shareTitle)
                    }
                SHARE_TYPE_WEB ->//网页
                    if (isNull(shareUrl)) {
                        o.i("分享网页地址为空")
                    } else {
                        ShareUtil.shareWeb(
                            requireActivity(),
                            shareItem.shareType,
                            shareUrl,
                            shareTitle,
                            shareDesc
                        )
                    }
                SHARE_TYPE_IMAGE ->//图片
                    if (isNull(shareUrl)) {
                        o.i("分享图片地址为空")
                    } else {
                        // Image shares send only the URL; title and description are not passed.
                        ShareUtil.sharePic(requireActivity(), shareItem.shareType, shareUrl)
                    }
                SHARE_TYPE_VIDEO ->//视频
                    if (isNull(shareUrl)) {
                        o.i("分享视频地址为空")
                    } else {
                        ShareUtil.shareVideo(
                            requireActivity(),
                            shareItem.shareType,
                            shareUrl, shareTitle, shareDesc
                        )
                    }
            }


        }
    }


    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun getAnimation(): Int {
        return R.style.popAnimation
    }


}
