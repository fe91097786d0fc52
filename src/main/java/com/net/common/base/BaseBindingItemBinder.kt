/*
 * Lets a BaseBinderAdapter row use data binding: subclasses give only a layout id and then read
 * the row's views from the holder's binding.
 */
package com.net.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/** A BaseBinderAdapter row bound through data binding: the row's layout is getLayoutId(). */
abstract class BaseBindingItemBinder<T, VB : ViewDataBinding> : BaseItemBinder<T, BaseDataBindingHolder<VB>>() {
    abstract fun getLayoutId(): Int

    /**
     * Inflates with attachToRoot false, since the RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<VB> =
        BaseDataBindingHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))
}
