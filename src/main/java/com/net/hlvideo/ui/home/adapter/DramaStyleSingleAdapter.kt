/*
 * Renders each DramaBean as a card with cover, label images, a tag image or type text, episode
 * count, description and title, then themes the card from the item's uIColorStyle. The context
 * passed in is used only to read color resources for that theme. convert applies content first and
 * colors after. Taps on the play cover or the root open the drama detail route through
 * jumpDramaDetail.
 */
package com.net.hlvideo.ui.home.adapter

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.databinding.HaoluItemDramaListSingleBinding
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.DramaBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setUrlWidthHeight
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class DramaStyleSingleAdapter(private var mContext: Context) :
    XThemeBaseAdapter<DramaBean, HaoluItemDramaListSingleBinding>(R.layout.haolu_item_drama_list_single) {

    /**
     * Uses the same route and parameters as the other drama adapters: dramaId, sourceType and
     * exposedTypeFrom "10".
     */
    private fun jumpDramaDetail(dramaBean: DramaBean) {
        "/app/DramaDetailActivity".withParams("dramaId", dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams("exposedTypeFrom", "10")
            .navigation()
    }
    override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaListSingleBinding>, item: DramaBean) {
        val binding = DataBindingUtil.bind<HaoluItemDramaListSingleBinding>(holder.itemView)
        binding?.apply {
            imgDramaCover.loadImage(item.coverImage)
            // The first and last radius arguments are 8dp and the middle two are 0.
            cardView.setRadius(8f.dpToPx(), 0f, 0f, 8f.dpToPx())

            ivLeftLabel.setUrlWidthHeight(item.leftLabelImg)
            ivRightLabel.setUrlWidthHeight(item.rightLabelImg)
            ivLeftLabel.loadImage(item.leftLabelImg)
            ivRightLabel.loadImage(item.rightLabelImg)

            // Shows the videoTag image when present, otherwise the type text if it is not blank.
            // Each branch sets both views, so recycled rows hold no stale label.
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
            // Unlike the double and multiple adapters, this one also sets a description line.
            tvDesc.text = item.desc
            tvDramaTitle.text = item.title
            // uIColorStyle picks one of three palettes. "styleSecond" and "styleThird" must match
            // exactly, and any other value falls to the else palette. Each branch sets the same
            // seven properties, so a recycled row that switches style never keeps colors from its
            // previous item.
            when (item.uIColorStyle) {
                "styleSecond" -> {
                    clBackground.setBackgroundResource(R.drawable.shape_f7fbfc_8)
                    // The colors for the title, label, episode count and description are read
                    // through mContext, while tvDramaTotal gets no color in any branch.
                    tvDramaTitle.setTextColor(mContext.resources.getColor(R.color.color_23424b))
                    tvDramaLabel.setTextColor(mContext.resources.getColor(R.color.color_23424b))
                    tvDesc.setTextColor(mContext.resources.getColor(R.color.color_748890))
                    tvEpisodeCount.setTextColor(mContext.resources.getColor(R.color.color_23424b))
                    imgStyleIcon.setImageResource(R.drawable.haolu_ic_gk_style2)
                    tvDramaLabel.setBackgroundResource(R.drawable.shape_e9f2f3_4)
                }
                "styleThird" -> {
                    clBackground.setBackgroundResource(R.drawable.shape_f8f8fd_8)
                    tvDramaTitle.setTextColor(mContext.resources.getColor(R.color.color_1c1c58))
                    tvDramaLabel.setTextColor(mContext.resources.getColor(R.color.color_1c1c58))
                    tvDesc.setTextColor(mContext.resources.getColor(R.color.color_74749b))
                    tvEpisodeCount.setTextColor(mContext.resources.getColor(R.color.color_1c1c58))
                    imgStyleIcon.setImageResource(R.drawable.haolu_ic_gk_style3)
                    tvDramaLabel.setBackgroundResource(R.drawable.shape_ededf5_4)
                }
                else -> {
                    clBackground.setBackgroundResource(R.drawable.shape_fff9f9_8)
                    tvDramaTitle.setTextColor(mContext.resources.getColor(R.color.color_411817))
                    tvDramaLabel.setTextColor(mContext.resources.getColor(R.color.color_411817))
                    tvDesc.setTextColor(mContext.resources.getColor(R.color.color_7e6161))
                    tvEpisodeCount.setTextColor(mContext.resources.getColor(R.color.color_411817))
                    imgStyleIcon.setImageResource(R.drawable.haolu_ic_gk_style1)
                    tvDramaLabel.setBackgroundResource(R.drawable.shape_feeff1_4)
                }
            }
            // Click listeners are reset on each bind so they refer to this item.
            playCover.setSingleClick { jumpDramaDetail(item) }
            root.setSingleClick { jumpDramaDetail(item) }
        }
    }
}
