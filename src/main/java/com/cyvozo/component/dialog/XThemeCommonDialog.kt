/*
 * A confirm dialog set up only through its arguments bundle. newInstance writes the texts and
 * flags, and initView reads them back. Button taps go through answer, which marks the dialog
 * answered before closing it. dismissDialog then reports "other" only when nothing was answered,
 * so one dialog instance gives the callback at most one event.
 */
package com.cyvozo.component.dialog

import android.view.View
import android.widget.LinearLayout
import com.cyvozo.base.XThemeBaseDialogFragment
import com.cyvozo.base.XThemeBaseViewModel
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.xtheme.R
import com.zalrotia.xtheme.databinding.XthemeDialogCommonBinding

/**
 * The common confirm dialog: title, text and up to two buttons, side by side or stacked. The button
 * block gets "leftOrUp" or "rightOrDown", or "other" when a cancelable dialog is closed otherwise;
 * with singleBtn only the right button reaches it.
 */
class XThemeCommonDialog : XThemeBaseDialogFragment<XthemeDialogCommonBinding, XThemeBaseViewModel>() {
    /**
     * Kept only in memory and set through setBtnBlock; while it is null, events are dropped.
     */
    private var btnBlock: ((String) -> Unit)? = null
    /**
     * Set by a button tap so that the dismissal which follows does not also report "other". It is
     * never reset.
     */
    private var answered = false

    override fun getLayoutId(): Int = R.layout.xtheme_dialog_common

    override fun cancelable(): Boolean = dialogArgument.getBoolean(CANCELABLE)

    /**
     * Returns the dialog itself, so callers can chain newInstance(...).setBtnBlock {
     * }.showDialog().
     */
    fun setBtnBlock(block: (event: String) -> Unit) = apply { btnBlock = block }

    fun showDialog() = show()

    override fun initView() {
        val args = dialogArgument
        binding.tvTitle.text = args.getString(TITLE)
        // An empty or missing title hides the view instead of leaving a blank gap.
        binding.tvTitle.visibility = if (args.getString(TITLE).isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvContent.text = args.getString(CONTENT)
        // Falls back to side by side only if the flag was never written.
        binding.llButtons.orientation = if (args.getBoolean(HORIZONTAL, true)) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        binding.tvLeft.text = args.getString(LEFT)
        // An empty left text hides the left button, so the dialog then shows one button.
        binding.tvLeft.visibility = if (args.getString(LEFT).isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRight.text = args.getString(RIGHT)
    }

    override fun initListener() {
        binding.tvLeft.setSingleClick { answer("leftOrUp") }
        binding.tvRight.setSingleClick { answer("rightOrDown") }
    }

    private fun answer(event: String) {
        answered = true
        // The callback runs before dismissDialog, so it sees the dialog still showing. With
        // singleBtn a left tap closes the dialog silently.
        if (event == "rightOrDown" || !dialogArgument.getBoolean(SINGLE_BTN)) btnBlock?.invoke(event)
        dismissDialog()
    }

    override fun dismissDialog() {
        // A single-button dialog never reports "other".
        if (!answered && !dialogArgument.getBoolean(SINGLE_BTN)) btnBlock?.invoke("other")
        // Marking the dialog here as well means a second dismissDialog call reports nothing.
        answered = true
        super.dismissDialog()
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val LEFT = "left"
        private const val RIGHT = "right"
        private const val HORIZONTAL = "isHorizontal"
        private const val SINGLE_BTN = "singleBtn"
        private const val CANCELABLE = "cancelable"

        /**
         * The callers name the texts in three ways: message / leftOrUpText / rightOrDownText,
         * content / leftText / rightText, or content / btnRight for a one-button notice.
         * isHorizontal puts the buttons side by side (else stacked); anyOtherValue lets back or a
         * tap outside close the dialog too (reported as "other").
         */
        fun newInstance(
            title: String?,
            content: String? = null,
            message: String? = null,
            leftText: String? = null,
            rightText: String? = null,
            leftOrUpText: String? = null,
            rightOrDownText: String? = null,
            btnRight: String? = null,
            isHorizontal: Boolean = true,
            singleBtn: Boolean = false,
            anyOtherValue: Boolean = false
        ) = XThemeCommonDialog().apply {
            dialogArgument.apply {
                putString(TITLE, title)
                // The first non-null text wins. For example, content beats message, leftText beats
                // leftOrUpText, and rightText beats rightOrDownText, which beats btnRight.
                putString(CONTENT, content ?: message)
                putString(LEFT, leftText ?: leftOrUpText)
                putString(RIGHT, rightText ?: rightOrDownText ?: btnRight)
                putBoolean(HORIZONTAL, isHorizontal)
                putBoolean(SINGLE_BTN, singleBtn)
                // anyOtherValue is stored under the key that cancelable() reads.
                putBoolean(CANCELABLE, anyOtherValue)
            }
        }
    }
}
