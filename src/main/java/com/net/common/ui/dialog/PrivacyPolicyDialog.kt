/*
 * Runs a two-step first-run consent. Refusing the first dialog replaces it with
 * PrivacyPolicyRemainDialog, which gets the same ClickBtnListener. Agreeing in either dialog calls
 * onClickConfirmListener, while onClickRefuseListener is reached only from the second dialog.
 * Neither dialog can be cancelled, so the user must press a button.
 */
package com.net.common.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogPrivacyPolicyBinding
import com.net.common.databinding.DialogPrivacyPolicyRemainBinding
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * The first-run consent to the user agreement and privacy policy. Refusing once asks again
 * (PrivacyPolicyRemainDialog); only a second refusal reaches the listener's refuse.
 */
class PrivacyPolicyDialog : MBBaseDialog<DialogPrivacyPolicyBinding>() {

    /**
     * Callbacks for both dialogs; the first dialog never calls onClickRefuseListener itself.
     */
    interface ClickBtnListener {
        fun onClickConfirmListener()

        fun onClickRefuseListener()
    }

    private var listener: ClickBtnListener? = null

    fun setClickBtnListener(listener: ClickBtnListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_privacy_policy

    override fun cancelable(): Boolean = false

    override fun initView() {
        binding.tvContent.text = "欢迎使用！请您仔细阅读《用户协议》与《隐私政策》，同意后即可开始使用。"
    }

    override fun initListener() {
        binding.tvAgree.setSingleClick {
            dismissAllowingStateLoss()
            listener?.onClickConfirmListener()
        }
        binding.tvRefuse.setSingleClick {
            // The activity is taken while the fragment is still attached, since requireActivity
            // throws once it is detached. The cast is needed because show takes an
            // AppCompatActivity.
            val activity = requireActivity() as AppCompatActivity
            dismissAllowingStateLoss()
            // The listener is copied by hand, so the second dialog answers to whoever set it on
            // the first.
            PrivacyPolicyRemainDialog().also { it.listener = listener }.show(activity)
        }
    }

    companion object {
        fun newInstance() = PrivacyPolicyDialog()
    }
}

/** The second ask after a refusal: agree and go on, or leave the app. */
class PrivacyPolicyRemainDialog : MBBaseDialog<DialogPrivacyPolicyRemainBinding>() {
    /**
     * Set by PrivacyPolicyDialog before show; when it is null, both buttons only close the dialog.
     */
    var listener: PrivacyPolicyDialog.ClickBtnListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_privacy_policy_remain

    override fun cancelable(): Boolean = false

    override fun initView() {
        binding.tvContent.text = "不同意《用户协议》与《隐私政策》将无法使用本应用。"
    }

    override fun initListener() {
        binding.tvAgree.setSingleClick {
            dismissAllowingStateLoss()
            listener?.onClickConfirmListener()
        }
        binding.tvRefuse.setSingleClick {
            dismissAllowingStateLoss()
            listener?.onClickRefuseListener()
        }
    }
}
