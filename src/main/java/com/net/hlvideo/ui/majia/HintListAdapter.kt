/*
 * Binds saved teleprompter hints into rows with four actions: edit, copy to the demos screen,
 * start the teleprompter, and delete. Edit and start also pass the hint's duration and font size
 * as route parameters. Delete asks for confirmation, removes the row from the adapter's data and
 * writes that list back to DataStoreManager.hintHistoryData.
 */
package com.net.hlvideo.ui.majia

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.databinding.ItemHintListBinding
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.bean.TeleprompterListBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.component.dialog.XThemeCommonDialog
import com.cyvozo.ext.withParams
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class HintListAdapter : XThemeBaseAdapter<TeleprompterListBean, ItemHintListBinding>(R.layout.item_hint_list) {
    init {
        setHasStableIds(true)
    }

    /**
     * The stable id is the xor of the title and content hash codes, falling back to the position
     * if getItem throws. It is then offset by Int.MAX_VALUE in Long, so a combined hash of 0 gives
     * 2147483647.
     */
    override fun getItemId(position: Int): Long {
        var tim = position
        try {
            val bean = getItem(position)
            tim = bean.hintTitle.hashCode() xor bean.hintContent.hashCode()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Int.MAX_VALUE.toLong() + tim.toLong()
    }

    override fun convert(holder: BaseDataBindingHolder<ItemHintListBinding>, item: TeleprompterListBean) {
        holder.dataBinding?.apply {
            tvHintTitle.text = item.hintTitle
            tvHintContent.text = item.hintContent
            // Opens the hint editor prefilled with all four of this hint's fields, plus
            // hintPosition set to 1.
            ivContentEdit.setSingleClick {
                "/app/HintsActivity".withParams("hintPosition", 1)
                    .withParams("hintTitle", item.hintTitle)
                    .withParams("hintContent", item.hintContent)
                    .withParams("hintDuration", item.hintDuration)
                    .withParams("hintFontSize", item.hintFontSize)
                    .navigation()
            }
            ivContentCopy.setSingleClick {
                "/app/DemosActivity".withParams("demosPosition", 1)
                    .withParams("demosTitle", item.hintTitle)
                    .withParams("demosContent", item.hintContent)
                    .navigation()
            }
            // The teleprompter receives only the content, duration and font size, not the title.
            ivContentStart.setSingleClick {
                "/app/TeleprompterActivity".withParams("mHintContent", item.hintContent)
                    .withParams("hintDuration", item.hintDuration)
                    .withParams("hintFontSize", item.hintFontSize)
                    .navigation()
            }
            ivDelete.setSingleClick {
                // The block passed to setBtnBlock runs when the dialog's button is pressed.
                XThemeCommonDialog.newInstance(title = null, content = "您确认要删除该提词吗？", leftText = "取消", rightText = "删除", singleBtn = true).setBtnBlock {
                    // bindingAdapterPosition is -1 when the holder no longer maps to a row, and in
                    // that case nothing is removed. The same position is read for removeAt and
                    // notifyItemRemoved.
                    if (holder.bindingAdapterPosition != -1) {
                        this@HintListAdapter.data.removeAt(holder.bindingAdapterPosition)
                        this@HintListAdapter.notifyItemRemoved(holder.bindingAdapterPosition)
                        // Assigning the adapter's data list persists the deletion.
                        // ContentHintFragment reads this same store for its list and empty-state
                        // check.
                        DataStoreManager.hintHistoryData = this@HintListAdapter.data
                    }
                }.showDialog()
            }
        }

    }

}
