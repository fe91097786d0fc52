/*
 * A bottom dialog that reads its drama and current index from arguments and fills a grid with the
 * numbers from 1 to the size of episodeNumList. It sends a track event each time initView runs.
 * The click block lives only in an instance field, while the arguments carry the drama and the
 * index.
 */
package com.net.hlvideo.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cyvozo.base.XThemeBaseAdapter
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogAllShortDramasListBinding
import com.net.common.databinding.HaoluItemDramaIndexBinding
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaBean
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * 选集弹窗: a grid of the drama's episodes (1-based indexes of episodeNumList) marking the current
 * one and the locked ones; a tap closes it and hands the picked index to the click block.
 */
class SelectDramasDialog : MBBaseDialog<DialogAllShortDramasListBinding>() {

    /**
     * Null until setItemClickBlock is called; a tap with no block only closes the dialog.
     */
    private var itemClickBlock: ((Int) -> Unit)? = null

    private val dramaBean: DramaBean? by lazy { arguments?.getParcelable<DramaBean>("dramaBean") }

    /**
     * Falls back to 1 when the arguments hold no currentIndex.
     */
    private val currentIndex: Int by lazy { arguments?.getInt("currentIndex", 1) ?: 1 }

    companion object {
        fun newInstance(dramaBean: DramaBean?, currentIndex: Int): SelectDramasDialog {
            return SelectDramasDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("dramaBean", dramaBean)
                    putInt("currentIndex", currentIndex)
                }
            }
        }
    }

    fun setItemClickBlock(block: (Int) -> Unit): SelectDramasDialog {
        itemClickBlock = block
        // Returns the dialog so the call can be chained after newInstance.
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_all_short_dramas_list

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        val bean = dramaBean
        val adapter = IndexAdapter()
        binding.rvDramaList.adapter = adapter
        // For 30 entries the grid holds 1 to 30; a missing bean or list gives an empty grid.
        adapter.setList((1..(bean?.episodeNumList?.size ?: 0)).toList())
        adapter.setOnItemClickListener { _, _, position ->
            dismissAllowingStateLoss()
            // Position 0 holds item 1, so the block gets the 1-based episode.
            itemClickBlock?.invoke(position + 1)
        }
        // Logs the popup's show, with the current episode as partNo.
        TrackUtil.dramaChoosePopDialogShow(
            skitsId = bean?.id?.toString(),
            skitsName = bean?.title,
            partNo = currentIndex.toString(),
            sourceType = bean?.sourceType
        )
    }

    override fun initListener() {
        binding.ivClose.setSingleClick { dismissAllowingStateLoss() }
    }

    private inner class IndexAdapter :
        XThemeBaseAdapter<Int, HaoluItemDramaIndexBinding>(R.layout.haolu_item_drama_index) {
        override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaIndexBinding>, item: Int) {
            val itemBinding = holder.dataBinding ?: return
            itemBinding.tvIndex.text = item.toString()
            // The current episode gets the theme colour, and the others are dark grey.
            itemBinding.tvIndex.setTextColor(
                if (item == currentIndex) ContextCompat.getColor(context, R.color.color_theme) else Color.DKGRAY
            )
            // The lock shows only when isFreeUnlock returns false; a null bean hides it.
            itemBinding.ivLock.isVisible = dramaBean?.isFreeUnlock(item) == false
        }
    }
}
