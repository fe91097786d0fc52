/*
 * Binds a home list row that shows the first drama of listMultipleFirst as a large card and the
 * remaining dramas in a nested list using DramaStyleMultipleAdapter. Tapping the play cover or the
 * whole row opens the drama detail screen for that first drama. Two spacer views are shown or
 * hidden from the row's own flags.
 */
package com.net.hlvideo.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderMultipleFirstBinding
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setUrlWidthHeight
import com.cyvozo.ext.withParams
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class DramaListMultipleBinderFirst(var trackSortName: String? ) : BaseBindingItemBinder<DramaListMultipleFirstBean, HaoluDramaListBinderMultipleFirstBinding>() {

    /**
     * Navigates by route path, carrying the drama id, its sourceType, this binder's trackSortName
     * and a fixed exposedTypeFrom of "10".
     */
    private fun jumpDramaDetail(dramaBean: DramaBean) {
        "/app/DramaDetailActivity"
            .withParams("dramaId", dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams("trackSortName", trackSortName)
            .withParams("exposedTypeFrom", "10")
            .navigation()
    }


    override fun convert(holder: BaseDataBindingHolder<HaoluDramaListBinderMultipleFirstBinding>, data: DramaListMultipleFirstBean) {
        holder.dataBinding?.let {
            // The list must have at least one element, and element 0 must be a DramaBean. An empty
            // list throws here, and any other type fails the cast.
            val firstData = data.listMultipleFirst[0] as DramaBean
            it.imgDramaCover.loadImage(firstData.coverImage)
            it.ivLeftLabel.setUrlWidthHeight(firstData.leftLabelImg)
            it.ivRightLabel.setUrlWidthHeight(firstData.rightLabelImg)
            it.ivLeftLabel.loadImage(firstData.leftLabelImg)
            it.ivRightLabel.loadImage(firstData.rightLabelImg)

            it.coverLayout.setRadius(8f.dpToPx(), 0f, 0f, 8f.dpToPx())
            // The flags are nullable Booleans, so null is treated like false and the spacer is
            // hidden.
            it.Placeholder10dp.visibility = if (data.showPlaceHolder10dp == true) View.VISIBLE else View.GONE
            it.Placeholder8dp.visibility = if (data.showPlaceHolder8dp == true) View.VISIBLE else View.GONE
            // A video tag takes priority over the type text. With a tag, the tag image shows and
            // the type text is hidden. Without one, the type text shows only when it is not null
            // or blank.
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
            // For example, a total of 80 displays as "80集全".
            it.tvDramaTotal.text = "${firstData.total}集全"
            it.tvDramaDesc.text = firstData.desc
            it.tvDramaTitle.text = firstData.title
            // Both listeners are set again on every bind, so a recycled row opens the drama it
            // currently shows.
            it.playCover.setSingleClick {
                jumpDramaDetail(firstData)
            }
            it.rootLayout.setSingleClick {
                jumpDramaDetail(firstData)
            }
            it.recyclerView.adapter = DramaStyleMultipleAdapter().apply {
                // This is a subList view that starts after the featured drama. With only one drama
                // in the list, the nested list is empty.
                val spData = data.listMultipleFirst.subList(1, data.listMultipleFirst.size)
                setList(spData)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_multiple_first
}
