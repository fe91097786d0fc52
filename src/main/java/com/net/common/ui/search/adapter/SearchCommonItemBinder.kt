/*
 * Fills one search-page drama card from a DramaBean and wires a click on the card to the drama
 * detail route.
 */
package com.net.common.ui.search.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import e.h.a.o as ToastHelper
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.ItemSearchCommVideoBinding
import com.net.common.ext.ellipsizeCut
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.DramaBean
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setRoundCorner
import com.cyvozo.ext.setUrlWidthHeight
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class SearchCommonItemBinder(val mLifecycleOwner: LifecycleOwner) :
    BaseBindingItemBinder<DramaBean, ItemSearchCommVideoBinding>() {

    override fun getLayoutId() = R.layout.item_search_comm_video

    override fun convert(holder: BaseDataBindingHolder<ItemSearchCommVideoBinding>, data: DramaBean) {
        holder.dataBinding?.apply {
            coverImage.loadImage(data.coverImage)
            clSearchRoot.setRoundCorner(8f.dpToPx())
            // Each label view is sized from its image URL before the image is loaded into it.
            ivLeftLabel.setUrlWidthHeight(data.leftLabelImg)
            ivRightLabel.setUrlWidthHeight(data.rightLabelImg)
            ivLeftLabel.loadImage(data.leftLabelImg)
            ivRightLabel.loadImage(data.rightLabelImg)
            // Shows the episode count followed by a fixed suffix, so a total of 30 reads as
            // "30集全".
            jisu.text = data.total.toString() + "集全"

            // The title is cut by ellipsizeCut with a limit of 8. A null title leaves the text
            // null.
            tvTitle.text = data.title?.ellipsizeCut(8)

            typeText.text = data.type ?: "逆袭"
            // When videoTag is present, it is loaded into the label image. When it is null, the
            // image is cleared, so a recycled row does not keep the previous card's label.
            data.videoTag?.let {
                imgDramaLabel.loadImage(it)
            } ?: imgDramaLabel.setImageDrawable(null)
            // The type text is shown only when type has non-blank content and no videoTag is set.
            // INVISIBLE keeps its space in the layout.
            typeText.visibility =
                if (!data?.type.isNullOrBlank() && data.videoTag.isNull()) View.VISIBLE else View.INVISIBLE

            root.setSingleClick {
                // An id of 0 counts as missing and shows a toast instead of opening the detail
                // page. Otherwise the route also gets the item's sourceType and a fixed
                // exposedTypeFrom of "20".
                if (data.id != 0L) {
                    "/app/DramaDetailActivity".withParams("dramaId", data.id)
                        .withParams("sourceType", data.sourceType).withParams("exposedTypeFrom", "20").navigation()
                } else {
                    ToastHelper.i("短剧id为空")
                }
            }
        }
    }

}
