/*
 * Binds each VideoBean row by passing its video URL to the row's player and loading its cover
 * image into that player's poster view.
 */
package com.net.hlvideo.ui.drama.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.databinding.HaoluItemDramaVideoBinding
import com.net.hlvideo.bean.VideoBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.zl.hlvideo.redbean.R

/**
 * 短剧列表
 */
class DramaVideoAdapter: XThemeBaseAdapter<VideoBean, HaoluItemDramaVideoBinding>(R.layout.haolu_item_drama_video) {

    override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaVideoBinding>, item: VideoBean) {
        // If the holder has no binding, this block is skipped and the row is left unbound.
        holder.dataBinding?.apply {
            jzVideo.setUp(item.videoUrl)
            jzVideo.posterImageView.loadImage(item.coverImgUrl)
        }
    }

}
