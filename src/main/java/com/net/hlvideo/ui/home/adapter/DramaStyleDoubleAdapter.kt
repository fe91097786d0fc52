/*
 * Draws each DramaBean into one card showing the cover, two corner label images, either a tag
 * image or a text type label, the episode count and a title cut by ellipsizeCut. convert fills
 * every view from the item. Taps on the play cover or the card root both call jumpDramaDetail,
 * which opens the drama detail route.
 */
package com.net.hlvideo.ui.home.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.databinding.HaoluItemDramaListDoubleBinding
import com.net.common.ext.ellipsizeCut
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

class DramaStyleDoubleAdapter : XThemeBaseAdapter<DramaBean, HaoluItemDramaListDoubleBinding>(R.layout.haolu_item_drama_list_double) {


    /**
     * Sends the drama's id and sourceType with a fixed exposedTypeFrom of "10", then navigates.
     */
    private fun jumpDramaDetail(dramaBean: DramaBean) {
        "/app/DramaDetailActivity".withParams("dramaId", dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams("exposedTypeFrom", "10")
            .navigation()
    }
    override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaListDoubleBinding>, item: DramaBean) {
        val binding = DataBindingUtil.bind<HaoluItemDramaListDoubleBinding>(holder.itemView)
        binding?.apply {
            imgDramaCover.loadImage(item.coverImage)
            clDoubleRoot.setRoundCorner(8f.dpToPx())
            ivLeftLabel.setUrlWidthHeight(item.leftLabelImg)
            ivRightLabel.setUrlWidthHeight(item.rightLabelImg)
            ivLeftLabel.loadImage(item.leftLabelImg)
            ivRightLabel.loadImage(item.rightLabelImg)
            // A videoTag image takes priority over the text type, and with neither, both labels
            // are hidden. Each branch sets the visibility of both views, so a recycled card keeps
            // no old state.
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
            // Example: a total of 24 shows as "24集全".
            tvDramaTotal.text = "${item.total}集全"
            // A null title sets the text to null.
            tvDramaTitle.text = item.title?.ellipsizeCut(9)
            // Listeners are set again on each bind, so they capture this item rather than the one
            // a recycled view last held.
            playCover.setSingleClick { jumpDramaDetail(item) }
            root.setSingleClick { jumpDramaDetail(item) }
        }

    }
}
