/*
 * List adapter for the share dialog that puts each ShareItem's icon resource and title into an
 * item_share row; a row whose data binding is null is left unbound.
 */
package com.net.common.share

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.databinding.ItemShareBinding
import com.cyvozo.base.XThemeBaseAdapter
import com.zl.hlvideo.redbean.R

class ShareAdapter : XThemeBaseAdapter<ShareItem, ItemShareBinding>(R.layout.item_share) {

    override fun convert(holder: BaseDataBindingHolder<ItemShareBinding>, item: ShareItem) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            dataBinding.icon.setImageResource(item.resId)
            dataBinding.title.setText(item.title)
        }
    }

}
