/*
 * Binds the second multi-drama home row. It features element 0 of listMultipleSecond in a large
 * card, and the remaining dramas fill a nested DramaStyleMultipleAdapter list. Tapping the play
 * cover or the whole row opens that featured drama's detail screen. Unlike the first variant, it
 * has no spacer views to toggle.
 */
package com.net.hlvideo.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderMultipleSecondBinding
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaListMultipleSecondBean
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setUrlWidthHeight
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class DramaListMultipleBinderSecond(var trackSortName: String? ) : BaseBindingItemBinder<DramaListMultipleSecondBean, HaoluDramaListBinderMultipleSecondBinding>() {
    /**
     * The detail route gets the drama id, its sourceType, this binder's trackSortName and
     * exposedTypeFrom "10".
     */
    private fun jumpDramaDetail(dramaBean: DramaBean) {
        "/app/DramaDetailActivity"
            .withParams("dramaId", dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams("trackSortName", trackSortName)
            .withParams("exposedTypeFrom", "10")
            .navigation()
    }

    override fun convert(holder: BaseDataBindingHolder<HaoluDramaListBinderMultipleSecondBinding>, data: DramaListMultipleSecondBean) {
        holder.dataBinding?.let {
            // This assumes a non-empty list whose first element is a DramaBean. An empty list
            // throws on the index, and any other type fails the cast.
            val firstData = data.listMultipleSecond[0] as DramaBean
            it.imgDramaCover.loadImage(firstData.coverImage)
            it.ivLeftLabel.setUrlWidthHeight(firstData.leftLabelImg)
            it.ivRightLabel.setUrlWidthHeight(firstData.rightLabelImg)
            it.ivLeftLabel.loadImage(firstData.leftLabelImg)
            it.ivRightLabel.loadImage(firstData.rightLabelImg)
            it.coverLayout.setRadius(8f.dpToPx(), 0f, 0f, 8f.dpToPx())
            // Only one of the label image and the type text is ever visible. The tag image is used
            // when videoTag is present. Otherwise the type text appears only if it is not blank.
            if (firstData.videoTag.isNull()) {
                it.imgDramaLabel.visibility = View.GONE
                if (firstData.type.isNullOrBlank()) {
                    it.tvDramaType.visibility = View.GONE
                } else {
                    it.tvDramaType.visibility = View.VISIBLE
                    it.tvDramaType.text = firstData.type
                }
            } else {
                it.imgDramaLabel.visibility = View.VISIBLE
                it.tvDramaType.visibility = View.GONE
                it.imgDramaLabel.loadImage(firstData.videoTag)
            }
            // The episode count is shown with the "集全" suffix, for example 40 becomes "40集全".
            it.tvDramaTotal.text = "${firstData.total}集全"
            it.tvDramaDesc.text = firstData.desc
            it.tvDramaTitle.text = firstData.title
            // Both click targets are rebound on each convert, so a reused holder never opens an
            // earlier row's drama.
            it.playCover.setSingleClick {
                jumpDramaDetail(firstData)
            }
            it.rootLayout.setSingleClick {
                jumpDramaDetail(firstData)
            }
            it.recyclerView.adapter = DramaStyleMultipleAdapter().apply {
                // This takes everything after the featured element, and a single-element list
                // leaves the nested adapter empty.
                val spData = data.listMultipleSecond.subList(1, data.listMultipleSecond.size)
                setList(spData)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_multiple_second
}
