/*
 * Draws each drama item of a nested list: a rounded cover image, title, episode count, an optional
 * type tag and an optional star label. convert fills every view from one ReviewDramaDetailBean and
 * sets or clears each optional view explicitly, so reused rows carry nothing over. Two click
 * targets both go to jumpDramaDetail, which routes to the detail page by path with the drama's id.
 */
package com.net.hlvideo.ui.review.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.MyApplication
import com.net.common.databinding.ReviewItemDramaListDoubleBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.setRoundCorner
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class ReviewDramaStyleDoubleAdapter : XThemeBaseAdapter<ReviewDramaDetailBean, ReviewItemDramaListDoubleBinding>(
    R.layout.review_item_drama_list_double
) {

    /**
     * Navigation is by route string, with the item's id passed under the key dramaUniqueId.
     */
    private fun jumpDramaDetail(dramaBean: ReviewDramaDetailBean) {
        "/app/DramaDetailPageActivity".withParams("dramaUniqueId", dramaBean.id).navigation()
    }

    override fun convert(
        holder: BaseDataBindingHolder<ReviewItemDramaListDoubleBinding>,
        item: ReviewDramaDetailBean
    ) {
        // DataBindingUtil.bind returns the binding already attached to the item view, or creates
        // one if none exists.
        DataBindingUtil.bind<ReviewItemDramaListDoubleBinding>(holder.itemView)?.apply {
            clCover.setRoundCorner(4f.dpToPx())

            // Glide uses the application context, so the load is not tied to an activity
            // lifecycle. dontAnimate shows the image without a transition when rows rebind.
            Glide.with(MyApplication.getInstance())
                .asDrawable()
                .load(item.videoImg)
                .dontAnimate()
                .into(ivVideoCover)

            // Only the exact value 1 shows the star label; any other value, such as 0, hides it.
            if (item.isFiveStar == 1) {
                ivLabel.visibility = View.VISIBLE
                ivLabel.setImageResource(R.drawable.icon_star_label)
            } else {
                ivLabel.visibility = View.GONE
            }
            ivBuyLabel.visibility = View.GONE
            ivEnjoyLabel.visibility = View.GONE

            // A null, empty or whitespace-only type hides the tag.
            if (item.videoType.isNullOrBlank()) {
                tvVideoTypes.visibility = View.GONE
            } else {
                tvVideoTypes.visibility = View.VISIBLE
                tvVideoTypes.text = item.videoType
            }



            // For example, a totalSet of 24 is shown as 24 followed by the fixed suffix.
            tvVideoTotalSet.text = "${item.totalSet}集全"
            tvVideoTitle.text = item.videoTitle

            clVideoInfo.setSingleClick {
                jumpDramaDetail(item)
            }

             // The listener is set again on each bind, so a tap always opens the item currently
             // bound.
             this.root.setSingleClick {
                jumpDramaDetail(item)
            }
        }
    }


}
