/*
 * Shows a bottom dialog offering to unlock content with coins. It fills its title, content and top
 * line from the arguments that newInstance stores, and reports the user's choice through
 * clickBlock. An auto-unlock flag, held as "1" or "0", starts checked on every initView and is
 * flipped by the checkbox row. The confirm button passes the flag's current value, while the close
 * icon passes null.
 */
package com.net.hlvideo.ui.dialog

import android.os.Bundle
import android.view.Gravity
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogUnlockCoinBinding
import com.net.common.manager.UserManager
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class UnLockBuyDialog : MBBaseDialog<DialogUnlockCoinBinding>() {
    companion object {

        fun newInstance(
            title: String? = null,
            content: String? = null,
            topContent: String? = null,
        ): UnLockBuyDialog {
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putString("topContent", topContent)
            val fragment = UnLockBuyDialog()
            fragment.arguments = args
            return fragment
        }
    }


    var clickBlock: ((autoUnlock: String?) -> Unit)? = null

    private var autoUnlock = "1"

    override fun initView() {
        super.initView()
        val topContentDef = "鹿币余额：${UserManager.userInfo.diamondTotal}"
        // getString with a default returns the balance text when topContent was passed as null or
        // never stored.
        binding.tvCoinText.text = arguments?.getString("topContent", topContentDef)
        binding.tvTitle.text = arguments?.getString("title")
        binding.tvContent.text = arguments?.getString("content")

        autoUnlock = "1"
        binding.vCheckBox.setBackgroundResource(R.drawable.common_check_selected)

        // Dismisses before invoking the callback, so the caller runs after the dialog has begun
        // closing.
        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
            clickBlock?.invoke(null)
        }

        binding.tvBtn.setSingleClick {
            dismissAllowingStateLoss()

            clickBlock?.invoke(autoUnlock)
        }

        binding.clCheckBox.setSingleClick {
            if (autoUnlock == "1") {
                autoUnlock = "0"
                binding.vCheckBox.setBackgroundResource(R.drawable.common_check_normal)
            } else {
                autoUnlock = "1"
                binding.vCheckBox.setBackgroundResource(R.drawable.common_check_selected)
            }
        }
    }


    /**
     * Returns this so the callback can be chained onto newInstance.
     */
    fun setBlock(block: ((autoUnlock: String?) -> Unit)?): UnLockBuyDialog {
        this.clickBlock = block
        return this
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_unlock_coin
    }
}
