/*
 * Renders cards the same way as the double-style adapter, but for the multiple-style item layout:
 * cover, label images, a tag image or type text, episode count and title. Taps open the detail
 * route through jumpDramaDetail. It differs in three ways: the corner rounding goes on clCover,
 * the label sizing call gets an extra 0.92f argument, and the title is shown uncut.
 */
package com.net.hlvideo.ui.home.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.databinding.HaoluItemDramaListMultipleBinding
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.DramaBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setRoundCorner
import com.cyvozo.ext.setUrlWidthHeight
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class DramaStyleMultipleAdapter : XThemeBaseAdapter<DramaBean, HaoluItemDramaListMultipleBinding>(R.layout.haolu_item_drama_list_multiple) {

    private fun jumpDramaDetail(dramaBean: DramaBean) {
        "/app/DramaDetailActivity".withParams("dramaId", dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams("exposedTypeFrom", "10")
            .navigation()
    }
    override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaListMultipleBinding>, item: DramaBean) {
        // The binding is taken from the item view on each call. If bind returns null, the view is
        // left as it was.
        val binding = DataBindingUtil.bind<HaoluItemDramaListMultipleBinding>(holder.itemView)
        binding?.apply {
            imgDramaCover.loadImage(item.coverImage)
            clCover.setRoundCorner(8f.dpToPx())
            ivLeftLabel.setUrlWidthHeight(item.leftLabelImg, 0.92f)
            ivRightLabel.setUrlWidthHeight(item.rightLabelImg, 0.92f)
            ivLeftLabel.loadImage(item.leftLabelImg)
            ivRightLabel.loadImage(item.rightLabelImg)
            // Label rule: show the videoTag image if there is one, otherwise the type text unless
            // it is null or blank, otherwise nothing.
            if (item.videoTag.isNull()) {
                imgDramaLabel.visibility = View.GONE
                if (item.type.isNullOrBlank()) {
                    tvDramaLabel.visibility = View.GONE
                } else {
                    tvDramaLabel.visibility = View.VISIBLE
                    tvDramaLabel.text = item.type
                }
            } else {
                tvDramaLabel.visibility = View.GONE
                imgDramaLabel.visibility = View.VISIBLE
                imgDramaLabel.loadImage(item.videoTag)
            }
            tvDramaTotal.text = "${item.total}集全"
            // The title is set as is, with no ellipsizeCut limit.
            tvDramaTitle.text = item.title
            // Both click targets open the same detail route, and they are rebound per item so a
            // recycled row never opens a previous drama.
            playCover.setSingleClick { jumpDramaDetail(item) }
            root.setSingleClick { jumpDramaDetail(item) }
        }
    }
}
