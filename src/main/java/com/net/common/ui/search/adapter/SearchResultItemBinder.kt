/*
 * Binds one DramaBean to a recycled search result row and sets the row's click handler, which
 * opens the drama detail page by route. The binder keeps no state of its own, so each call to
 * convert rewrites every view of the row.
 */
package com.net.common.ui.search.adapter

import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.ItemSearchResultVideoBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.DramaBean
import com.cyvozo.ext.loadImage
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R
import e.h.a.o

/**
 * A search result row: cover, labels, title, type and episode count; a tap opens the drama.
 */
class SearchResultItemBinder(val mLifecycleOwner: LifecycleOwner) :
    BaseBindingItemBinder<DramaBean, ItemSearchResultVideoBinding>() {

    override fun getLayoutId() = R.layout.item_search_result_video

    override fun convert(holder: BaseDataBindingHolder<ItemSearchResultVideoBinding>, data: DramaBean) {
        holder.dataBinding?.apply {
            coverImage.loadImage(data.coverImage)
            ivLeftLabel.loadImage(data.leftLabelImg)
            ivRightLabel.loadImage(data.rightLabelImg)
            // Rows are recycled, so a drama without videoTag clears the image; otherwise the tag
            // of an earlier row would stay visible.
            data.videoTag?.let { imgDramaLabel.loadImage(it) } ?: imgDramaLabel.setImageDrawable(null)
            tvTitle.text = data.title
            typeText.text = data.type
            // For example, a total of 40 shows "40集全".
            jisu.text = data.total.toString() + "集全"
            root.setSingleClick {
                // An id of 0 counts as missing, so no detail page opens for it.
                if (data.id != 0L) {
                    "/app/DramaDetailActivity".withParams("dramaId", data.id)
                        .withParams("sourceType", data.sourceType).withParams("exposedTypeFrom", "20").navigation()
                } else {
                    o.i("短剧id为空")
                }
            }
        }
    }
}
