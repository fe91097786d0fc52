/*
 * Shows a non-cancelable member-unlock popup. Its background and pulsing button images come from a
 * MemberUnlockDialog, read lazily from the arguments under "memberUnlockDialog". Callers fill the
 * bundle with the chained put methods and set dismissBlock before showing the dialog, and
 * initListener binds everything. Every exit dismisses the dialog first, then calls dismissBlock:
 * with jumpUrl for the image or button, and with null for the close icon or the automatic close.
 */
package com.net.hlvideo.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogVipRemindTipsBinding
import com.net.hlvideo.bean.MemberUnlockDialog
import com.cyvozo.base.loadBgDrawable
import com.cyvozo.ext.loadImage
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R
import kotlinx.coroutines.delay
import java.io.Serializable

class UnLockVipDialog : MBBaseDialog<DialogVipRemindTipsBinding>() {

    /**
     * Receives the jump URL when the user taps the image or button, and null when the dialog
     * closes any other way.
     */
    var dismissBlock: ((url: String?) -> Unit)? = null

    /**
     * Read once on first access, so the value must be in the bundle before initListener runs; a
     * missing or differently typed value yields null.
     */
    private val memberUnlockDialog: MemberUnlockDialog? by lazy {
        arguments?.getSerializable("memberUnlockDialog") as? MemberUnlockDialog
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun initListener() {
        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
            dismissBlock?.invoke(null)
        }
        binding.ivMain.loadImage(memberUnlockDialog?.bgImg)
        binding.ivMain.setSingleClick {
            dismissAllowingStateLoss()
            dismissBlock?.invoke(memberUnlockDialog?.jumpUrl)
        }
        binding.vBtn.loadBgDrawable(memberUnlockDialog?.buttonImage)
        binding.vBtn.setSingleClick {
            dismissAllowingStateLoss()
            dismissBlock?.invoke(memberUnlockDialog?.jumpUrl)
        }
        // Pulses the button between 100% and 105% size, each half-cycle taking 500 ms, reversing
        // forever.
        AnimatorSet().apply {
            val target = binding.vBtn
            val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.05f)
            scaleX.duration = 500
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleX.repeatMode = ValueAnimator.REVERSE

            val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.05f)
            scaleY.duration = 500
            scaleY.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatMode = ValueAnimator.REVERSE

            playTogether(scaleX, scaleY)
            start()
        }
        // Without both images there is nothing to show, so close the dialog shortly after it resumes
        if (memberUnlockDialog?.buttonImage.isNullOrBlank() ||
            memberUnlockDialog?.bgImg.isNullOrBlank()
        ) {
            lifecycleScope.launchWhenResumed {
                delay(300L)
                dismissAllowingStateLoss()
                dismissBlock?.invoke(null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_vip_remind_tips
    }

    /**
     * Creates the arguments bundle on first use and returns this so calls can be chained.
     */
    fun putSerializable(key: String, value: Serializable?): UnLockVipDialog {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putSerializable(key, value)
        return this
    }

    fun putString(key: String, value: String?): UnLockVipDialog {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putString(key, value)
        return this
    }

    /**
     * Renamed for the JVM because the mutable dismissBlock property already generates a
     * setDismissBlock setter taking the same parameter.
     */
    @JvmName("setDismissBlockChained")
    fun setDismissBlock(block: ((url: String?) -> Unit)?): UnLockVipDialog {
        dismissBlock = block
        return this
    }
}
