package com.net.common.ui.dialog

import android.os.Bundle
import android.view.View
import com.net.common.base.MBBaseDialog
import com.net.common.bean.AppUpdateBean
import com.net.common.databinding.DialogNewVersionBinding
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * The new-version dialog (AppUpdateUtil.getUpdateDialog): title and content of the release,
 * "立即更新" opens its download address. A forced update (upgradeMode 2) has no close. A show that
 * the app makes by itself (not asked for from the mine page) is counted per version, with its
 * time, for the pop-up limits the main page applies.
 */
class AppUpdateDialog : MBBaseDialog<DialogNewVersionBinding>() {
    private val bean: AppUpdateBean? get() = arguments?.getParcelable("bean")
    private val forced get() = bean?.upgradeMode == 2

    override fun getLayoutId(): Int = R.layout.dialog_new_version

    override fun cancelable(): Boolean = !forced

    override fun initView() {
        val bean = bean ?: return
        bean.upgradeTitle?.let { binding.tvTitle.text = it }
        binding.tvContent.text = bean.upgradeContent
        binding.tvVersion.visibility = View.GONE
        binding.ivClose.visibility = if (forced) View.GONE else View.VISIBLE
        val id = bean.id
        if (arguments?.getBoolean("fromMine") != true && id != null) {
            DataStoreManager.updateDialogShowMap = DataStoreManager.updateDialogShowMap.apply { put(id, (get(id) ?: 0) + 1) }
            DataStoreManager.updateDialogLastShowTime = System.currentTimeMillis()
        }
    }

    override fun initListener() {
        binding.ivClose.setSingleClick { dismissAllowingStateLoss() }
        binding.tvUpdate.setSingleClick {
            bean?.upgradeFileUrl.navigation()
            if (!forced) dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(bean: AppUpdateBean, fromMine: Boolean) = AppUpdateDialog().apply {
            arguments = Bundle().apply {
                putParcelable("bean", bean)
                putBoolean("fromMine", fromMine)
            }
        }
    }
}
