/*
 * Reuses the permission layout with its second panel visible. It lists, by display name, the
 * permissions passed to the constructor, closes on any button and then reports that button to a
 * ClickAllowListener.
 */
package com.net.common.ui.permission

import android.view.View
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.FragmentDialogPermissionBinding
import com.net.common.manager.PermissionManager
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * Asks again for the [permissions] still missing after the system's request; the clAgain panel
 * of the layout.
 */
class PermissionAgainDialog(private val permissions: List<String> = emptyList()) :
    MBBaseDialog<FragmentDialogPermissionBinding>() {
    private var listener: ClickAllowListener? = null

    fun setListener(listener: ClickAllowListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.fragment_dialog_permission

    override fun cancelable(): Boolean = false

    override fun initView() {
        // Permissions without an entry in permissionNameMap are dropped, and names that repeat
        // collapse: two permissions mapped to the same name show it once, joined by 、.
        val names = permissions.mapNotNull { PermissionManager.permissionNameMap[it] }.distinct().joinToString("、")
        // Both panels live in one layout, so the panel not in use is hidden explicitly.
        binding.clBefore.visibility = View.GONE
        binding.clAgain.visibility = View.VISIBLE
        binding.tvAgainDesc.text = "${names}权限未开启，相关功能无法使用"
    }

    override fun initListener() {
        // Each button closes the dialog first and then calls the listener, so the listener can go
        // on to the system prompt or to the settings screen.
        binding.btnAgainAllow.setSingleClick { dismissAllowingStateLoss(); listener?.clickAllow() }
        binding.btnAgainRefuse.setSingleClick { dismissAllowingStateLoss(); listener?.clickRefuse() }
        binding.btnAgainSetting.setSingleClick { dismissAllowingStateLoss(); listener?.turn2Setting() }
    }
}
