/*
 * Adapter that fills VIP drama list rows from DramaBean items through data binding, with stable
 * ids taken from each drama's id. Each bind loads the cover and label images, sets the tag,
 * episode count and shortened title, and wires both the cover and the whole row to open the drama
 * detail route. The labelImg passed to the constructor is shared by every row; when isNull reports
 * it as null, a bundled drawable is used instead.
 */
package com.net.hlvideo.ui.vip.adapter

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.databinding.HaoluItemDramaListVipBinding
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.DramaBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.ellipsizeCut
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setUrlWidthHeight
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class SuperVipDramaAdapter(var labelImg: String?): XThemeBaseAdapter<DramaBean, HaoluItemDramaListVipBinding>(R.layout.haolu_item_drama_list_vip) {

    init {
        // Stable ids let the list match rows across data changes; getItemId supplies them.
        setHasStableIds(true)
    }

    /**
     * Builds the detail route with the drama id and source type plus fixed tracking values,
     * including exposure source "14".
     */
    private  fun jumpDramaDetail(dramaBean: DramaBean) {
        "/app/DramaDetailActivity".withParams("dramaId",dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams("trackSortName","vip\u5c0a\u4eab")
            .withParams("exposedTypeFrom", "14")
            .navigation()
    }

    override fun getItemId(position: Int): Long {
        return try {
            // Any exception here, from the conversion or an out-of-range position, falls back to
            // position plus Integer.MAX_VALUE: position 3 gives 2147483650.
            data[position].id.toLong().hashCode().toLong() + 1073741823
        } catch (e: Exception) {
            position.toLong() + Integer.MAX_VALUE
        }
    }


    override fun convert(
        holder: BaseDataBindingHolder<HaoluItemDramaListVipBinding>,
        item: DramaBean
    ) {
        // Binds to the holder's existing item view. If it returns null, the row is left unbound.
        val viewDataBinding = DataBindingUtil.bind<HaoluItemDramaListVipBinding>(holder.itemView)
        viewDataBinding?.apply {
            imgDramaCover.loadImage(item.coverImage)
            ivLeftLabel.setUrlWidthHeight(item.leftLabelImg)
            ivRightLabel.setUrlWidthHeight(item.rightLabelImg)
            ivLeftLabel.loadImage(item.leftLabelImg)
            ivRightLabel.loadImage(item.rightLabelImg)

            // Visibility is set in both branches so a recycled row does not keep another item's
            // tag.
            if (item.type.isNullOrBlank() ) {
                tvDramaLabel.isVisible = false
            } else {
                tvDramaLabel.isVisible = true
                tvDramaLabel.text = item.type
            }

            tvDramaTotal.text = "${item.total}集全"
            // The title is cut to 9 by ellipsizeCut. A null title sets null text.
            tvDramaTitle.text = item.title?.ellipsizeCut(9)
            // Both branches set the image, so recycled rows never show a stale label.
            if (!labelImg.isNull()) {
                imgLabel.setUrlWidthHeight(labelImg)
                imgLabel.loadImage(labelImg)
            } else {
                imgLabel.setImageResource(R.drawable.rqtop)
            }

            // The cover and the row share one handler, so either tap opens the same detail page.
            playCover.setSingleClick(){
               jumpDramaDetail(item)
            }
            root.setSingleClick(){
                jumpDramaDetail(item)
            }
        }
    }
}
