/*
 * Fills one list row from a DramaListSingleBean by placing its listSingle dramas into the row's
 * nested RecyclerView through a DramaStyleSingleAdapter.
 */
package com.net.hlvideo.ui.home.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderSingleBinding
import com.net.hlvideo.bean.DramaListSingleBean
import com.zl.hlvideo.redbean.R

class DramaListSingleBinder(private var mContext: Context) : BaseBindingItemBinder<DramaListSingleBean, HaoluDramaListBinderSingleBinding>() {
    override fun convert(holder: BaseDataBindingHolder<HaoluDramaListBinderSingleBinding>, data: DramaListSingleBean) {
        holder.dataBinding?.apply {
            // A new adapter is made on every bind and given the stored context for its style
            // colors. If dataBinding is null, none of this runs.
            val adapter = DramaStyleSingleAdapter(mContext)
            adapter.setList(data.listSingle)
            recyclerView.adapter = adapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.haolu_drama_list_binder_single
    }

}
