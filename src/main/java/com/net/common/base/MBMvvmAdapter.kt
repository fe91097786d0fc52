/*
 * List adapter that binds each item into its row's data binding under the variable id beanId.
 */
package com.net.common.base

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

open class MBMvvmAdapter<T, BD : ViewDataBinding>(var beanId: Int, layoutId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseDataBindingHolder<BD>>(layoutId, data) {
    override fun convert(holder: BaseDataBindingHolder<BD>, item: T) {
        holder.dataBinding?.run {
            setVariable(beanId, item)
            // Applies the item immediately rather than on the next frame.
            executePendingBindings()
        }
    }
}
