/*
 * Adapter for the mine screen that draws user-centre function items and feed ads with separate
 * binders. It keeps stable IDs so that list changes preserve item identity.
 */
package com.net.common.ui.mine

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseBinderAdapter
import com.net.common.ad.MineAdItemBinder
import com.net.common.bean.FeedAdBean
import com.net.common.bean.UserCenterFuncBean
import com.net.common.manager.DataStoreManager
import com.net.common.ui.mine.binding.TabMineFuncItemBinder

class FuncItemInfoAdapter(
    mLifecycleOwner: LifecycleOwner,
    requireActivity: AppCompatActivity,
) : BaseBinderAdapter() {
    init {
        setHasStableIds(true)
        addItemBinder(UserCenterFuncBean::class.java, TabMineFuncItemBinder(mLifecycleOwner))
        // A missing ad-list config becomes an empty string before it reaches the ad binder.
        val feedMineList = DataStoreManager.getAdConfig().feedMineList ?: ""
        addItemBinder(FeedAdBean::class.java, MineAdItemBinder(feedMineList, requireActivity))
    }

    override fun getItemId(position: Int): Long {
        try {
            val itemCode = data[position]
            val itemId = if (itemCode is UserCenterFuncBean) {
                // For example, a code hash of 10 at position 2 gives 2147483647 + 10 + 2 =
                // 2147483659; items that are not functions count up from Int.MIN_VALUE instead.
                Int.MAX_VALUE.toLong() + (itemCode.itemCode?.hashCode() ?: 0) + position
            } else {
                Int.MIN_VALUE + position.toLong()
            }
            return itemId
        } catch (e: Exception) {
            e.printStackTrace()
            return position.toLong()
        }
    }
}
