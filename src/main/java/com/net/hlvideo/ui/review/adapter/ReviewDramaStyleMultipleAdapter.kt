/*
 * Draws each drama item of the multiple-style nested list. Each item shows a cover with 4dp
 * rounded corners, its title, an episode count, a type tag shown only when the type has text, and
 * a star label shown only when isFiveStar is 1. convert resets every conditional view on each
 * bind. Taps on the info block or the whole row call jumpDramaDetail, which routes to the detail
 * page with the item's id as dramaUniqueId.
 */
package com.net.hlvideo.ui.review.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.MyApplication
import com.net.common.databinding.ReviewItemDramaListMultipleBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.setRoundCorner
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class ReviewDramaStyleMultipleAdapter(var trackSortName:String?) : XThemeBaseAdapter<ReviewDramaDetailBean, ReviewItemDramaListMultipleBinding>(
    R.layout.review_item_drama_list_multiple
) {

    private fun jumpDramaDetail(dramaBean: ReviewDramaDetailBean) {
        "/app/DramaDetailPageActivity".withParams("dramaUniqueId", dramaBean.id).navigation()
    }

    override fun convert(
        holder: BaseDataBindingHolder<ReviewItemDramaListMultipleBinding>,
        item: ReviewDramaDetailBean
    ) {
        // If the item view already has a binding, bind returns that binding; otherwise it creates
        // one.
        DataBindingUtil.bind<ReviewItemDramaListMultipleBinding>(holder.itemView)?.apply {
            clCover.setRoundCorner(4f.dpToPx())
            // Loading through the application context keeps the request independent of the hosting
            // screen. dontAnimate avoids a fade on rebinds.
            Glide.with(MyApplication.getInstance())
                .asDrawable()
                .load(item.videoImg)
                .dontAnimate()
                .into(ivVideoCover)
            // The star label appears only when isFiveStar is exactly 1. It is explicitly hidden
            // otherwise, so a recycled row drops a label left from a previous item.
            if (item.isFiveStar == 1) {
                ivLabel.visibility = View.VISIBLE
                ivLabel.setImageResource(R.drawable.icon_star_label)
            } else {
                ivLabel.visibility = View.GONE
            }
            // The buy and enjoy labels are hidden for every item.
            ivBuyLabel.visibility = View.GONE
            ivEnjoyLabel.visibility = View.GONE
            // The tag's visibility is set in both branches, so blank types never show a stale
            // value.
            if (item.videoType.isNullOrBlank()) {
                tvVideoTypes.visibility = View.GONE
            } else {
                tvVideoTypes.visibility = View.VISIBLE
                tvVideoTypes.text = item.videoType
            }

            // For example, a totalSet of 10 renders as 10 with the fixed suffix appended.
            tvVideoTotalSet.text = "${item.totalSet}集全"
            tvVideoTitle.text = item.videoTitle

            clVideoInfo.setSingleClick {
                jumpDramaDetail(item)
            }
            // The root and clVideoInfo both lead to the same detail page for this item.
            this.root.setSingleClick {
                jumpDramaDetail(item)
            }
        }
    }


}
