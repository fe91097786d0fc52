/*
 * Binds a row whose toolbar is always hidden and whose inner RecyclerView lists the bean's
 * listMultipleFirst through a ReviewDramaStyleMultipleAdapter. The trackSortName given to this
 * binder is handed on to each new adapter, and mLifecycleOwner supplies the coroutine scope used
 * during the bind.
 */
package com.net.hlvideo.ui.review.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.ReviewDramaListBinderMultipleFirstBinding
import com.net.hlvideo.bean.ReviewDramaListMultipleFirstBean
import com.zl.hlvideo.redbean.R

class ReviewDramaListMultipleBinderFirst(
    var mLifecycleOwner: LifecycleOwner,
    var trackSortName: String?
) : BaseBindingItemBinder<ReviewDramaListMultipleFirstBean, ReviewDramaListBinderMultipleFirstBinding>() {

    override fun getLayoutId(): Int = R.layout.review_drama_list_binder_multiple_first

    override fun convert(
        holder: BaseDataBindingHolder<ReviewDramaListBinderMultipleFirstBinding>,
        data: ReviewDramaListMultipleFirstBean
    ) {
        holder.dataBinding?.apply {
            // The layout's toolbar is set to GONE on every bind, so it never takes space in this
            // row.
            toolbar.visibility = View.GONE
            // A fresh adapter per bind keeps a recycled row from showing another bean's items.
            rvFirstList.adapter = ReviewDramaStyleMultipleAdapter(trackSortName).apply {
                // launchWhenResumed runs its block only while mLifecycleOwner is at least resumed.
                // The coroutine is cancelled when that lifecycle is destroyed.
                mLifecycleOwner.lifecycleScope.launchWhenResumed {
                    //此时 当前页面是Resumed的

                }
                setList(data.listMultipleFirst)
            }
        }
    }

}
