/*
 * A login dialog with fixed agreement text and two buttons. Each button closes the dialog, then
 * reports its choice to the one listener set through setAllowClickListener.
 */
package com.net.common.ui.dialog

import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogAgreementBinding
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * Asked at login when the agreement box is not ticked: agreeing or refusing closes it and tells
 * the listener which (true = agreed).
 */
class AgreementDialog : MBBaseDialog<DialogAgreementBinding>() {
    private var allowClickListener: ((Boolean) -> Unit)? = null

    fun setAllowClickListener(listener: (Boolean) -> Unit) {
        allowClickListener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_agreement

    override fun initView() {
        binding.tvContent.text = "登录前请阅读并同意《用户协议》与《隐私政策》"
    }

    override fun initListener() {
        binding.tvAgree.setSingleClick {
            // The dialog closes before the callback, so the listener works with it already gone.
            // Allowing state loss keeps the dismiss from throwing after the state is saved.
            dismissAllowingStateLoss()
            allowClickListener?.invoke(true)
        }
        binding.tvRefuse.setSingleClick {
            dismissAllowingStateLoss()
            allowClickListener?.invoke(false)
        }
    }
}
