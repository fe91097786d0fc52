/*
 * Binds a home list row holding a two-column drama list by giving the row's RecyclerView an
 * adapter filled with listDouble.
 */
package com.net.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderDoubleBinding
import com.net.hlvideo.bean.DramaListDoubleBean
import com.zl.hlvideo.redbean.R

class DramaListDoubleBinder(var trackSortName: String? ) : BaseBindingItemBinder<DramaListDoubleBean, HaoluDramaListBinderDoubleBinding>() {
    override fun convert(holder: BaseDataBindingHolder<HaoluDramaListBinderDoubleBinding>, data: DramaListDoubleBean) {
        holder.dataBinding?.let {
            // A new adapter is built on each bind, so a recycled holder shows only this row's
            // listDouble items.
            it.recyclerView.adapter=DramaStyleDoubleAdapter().apply {
                setList(data.listDouble)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_double
}
