/*
 * Fills a two-button confirm dialog from its arguments Bundle. newInstance stores the title,
 * content and button texts, putString adds more keys such as mode, and initView reads them back
 * when the view is built. The left button always just closes. The right button closes unless the
 * callback returns false. The companion's showed flag is shared by every instance.
 */
package com.net.common.ui.dialog

import android.os.Bundle
import android.view.View
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogDeleteConfimBinding
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * A confirm dialog with a title, an optional content and two buttons; mode "2" keeps only the
 * right button and cannot be dismissed otherwise (the account-deleted notice). The right button
 * runs the callback, which answers whether the dialog closes.
 */
class DeleteConfirmDialog : MBBaseDialog<DialogDeleteConfimBinding>() {
    private var block: (() -> Boolean)? = null

    /**
     * Writes only into arguments that already exist, as newInstance sets them; it returns this for
     * chaining.
     */
    fun putString(key: String, value: String?): DeleteConfirmDialog {
        arguments?.putString(key, value)
        return this
    }

    fun setBtnCallBack(block: () -> Boolean): DeleteConfirmDialog {
        this.block = block
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_delete_confim

    /**
     * No arguments, or any mode other than "2", leaves the back key and outside taps able to close
     * the dialog.
     */
    override fun cancelable(): Boolean = arguments?.getString("mode") != "2"

    override fun initView() {
        val args = arguments ?: return
        binding.tvTitle.text = args.getString("title")
        binding.tvContent.text = args.getString("content")
        // Null or blank content hides the line instead of leaving an empty gap.
        binding.tvContent.visibility = if (args.getString("content").isNullOrBlank()) View.GONE else View.VISIBLE
        // Missing or blank button texts keep the layout's own labels.
        args.getString("btnLeft")?.takeIf { it.isNotBlank() }?.let { binding.tvLeft.text = it }
        args.getString("btnRight")?.takeIf { it.isNotBlank() }?.let { binding.tvRight.text = it }
        if (args.getString("mode") == "2") binding.tvLeft.visibility = View.GONE
    }

    override fun initListener() {
        binding.tvLeft.setSingleClick { dismissAllowingStateLoss() }
        // With no callback, or a callback returning true, the dialog closes; false keeps it open.
        binding.tvRight.setSingleClick { if (block?.invoke() != false) dismissAllowingStateLoss() }
    }

    companion object {
        /** Set while one is on screen, so a repeated event does not stack a second one. */
        var showed = false

        fun newInstance(title: String?, content: String?, btnLeft: String?, btnRight: String?) = DeleteConfirmDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("content", content)
                putString("btnLeft", btnLeft)
                putString("btnRight", btnRight)
            }
        }
    }
}
