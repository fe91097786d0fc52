/*
 * Shows the first panel of the permission layout, explaining before the system prompt why a
 * function needs certain permissions. It reads the function name and a JSON list of permissions
 * from its arguments, and reports the pressed button to a ClickAllowListener after closing.
 */
package com.net.common.ui.permission

import android.view.View
import com.alibaba.fastjson.JSON
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.FragmentDialogPermissionBinding
import com.net.common.manager.PermissionManager
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * Tells, before the system asks, why the function named in the arguments ("functionName") needs
 * the permissions listed there ("requestPermission", a JSON list); the clBefore panel of the layout.
 */
class PermissionPreviewDialog : MBBaseDialog<FragmentDialogPermissionBinding>() {
    private var listener: ClickAllowListener? = null

    fun setListener(listener: ClickAllowListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.fragment_dialog_permission

    override fun cancelable(): Boolean = false

    override fun initView() {
        // Missing arguments fall back to "[]", so the list is empty rather than a parse of null.
        val permissions = JSON.parseArray(arguments?.getString("requestPermission") ?: "[]", String::class.java)
        val names = permissions.mapNotNull { PermissionManager.permissionNameMap[it] }.distinct().joinToString("、")
        binding.clAgain.visibility = View.GONE
        binding.clBefore.visibility = View.VISIBLE
        binding.tvTitle.text = "${names}权限"
        // Example: if functionName is "拍照" and the names join to "相机", the text reads
        // "为了拍照，需要获取您的相机权限".
        binding.tvDesc.text = "为了${arguments?.getString("functionName").orEmpty()}，需要获取您的${names}权限"
    }

    override fun initListener() {
        // The buttons close before the callback, the same order PermissionAgainDialog uses.
        binding.btnAllow.setSingleClick { dismissAllowingStateLoss(); listener?.clickAllow() }
        binding.btnRefuse.setSingleClick { dismissAllowingStateLoss(); listener?.clickRefuse() }
        binding.btnSetting.setSingleClick { dismissAllowingStateLoss(); listener?.turn2Setting() }
    }
}
