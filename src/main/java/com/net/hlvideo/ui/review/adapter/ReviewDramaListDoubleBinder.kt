/*
 * Renders a row that holds a nested list. Each bind gives the row's inner RecyclerView a
 * ReviewDramaStyleDoubleAdapter filled from the bean's listDouble.
 */
package com.net.hlvideo.ui.review.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderDoubleBinding
import com.net.hlvideo.bean.ReviewDramaListDoubleBean
import com.zl.hlvideo.redbean.R

class ReviewDramaListDoubleBinder :
    BaseBindingItemBinder<ReviewDramaListDoubleBean, HaoluDramaListBinderDoubleBinding>() {

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_double

    override fun convert(
        holder: BaseDataBindingHolder<HaoluDramaListBinderDoubleBinding>,
        data: ReviewDramaListDoubleBean
    ) {
        holder.dataBinding?.apply {
            // A new adapter is built on every bind, and setList replaces its whole data set. A
            // recycled row therefore never shows items left from a bean it displayed before.
            rvDoubleList.adapter = ReviewDramaStyleDoubleAdapter().apply {
                setList(data.listDouble)
            }
        }
    }
}
