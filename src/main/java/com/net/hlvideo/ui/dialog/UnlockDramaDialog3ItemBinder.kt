/*
 * Binds each unlock-option button in the list of UnLockDramaDialog3 and styles it by chooseFlag.
 * For type 1 options with endSeconds left, it runs a one-second countdown that taps the button
 * itself when it ends. Any tap cancels the countdown, dismisses the dialog and passes the option's
 * type (1 when null) and jumpUrl to the dialog's block.
 */
package com.net.hlvideo.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluItemUnlockDramaDialogBinding
import com.net.common.util.TimeUtil
import com.net.hlvideo.bean.AdUnlockDialogButton
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class UnlockDramaDialog3ItemBinder(var dialog: UnLockDramaDialog3) :
    BaseBindingItemBinder<AdUnlockDialogButton, HaoluItemUnlockDramaDialogBinding>() {

    /**
     * Holds the countdown most recently started by countDown; onDestroy and view detachment cancel
     * this job.
     */
    var job: Job? = null

    private fun countDown(clickView: View, view: TextView, content: String, time: Long) {
        job = TimeUtil.countDown(
            time,
            {
                view.text = "$content（${it}s）"
            },
            {
                // On completion the label drops its counter, and performClick runs the llBtn
                // handler set in convert.
                view.text = content
                // 倒计时完成自动领取
                clickView.performClick()
            }, CoroutineScope(Dispatchers.Main), 1000
        )
        job?.start()
    }

    fun onDestroy() {
        job?.cancel()
    }

    override fun convert(
        holder: BaseDataBindingHolder<HaoluItemUnlockDramaDialogBinding>,
        data: AdUnlockDialogButton
    ) {
        holder.dataBinding?.apply {
            // chooseFlag 1 gets the gradient background; any other value, including null, gets
            // theme-coloured text on shape_unlock_btn.
            if (data.chooseFlag != 1) {
                pagView.isVisible = false
                tvBtnContent1.setTextColor(context.resources.getColor(com.zalrotia.pay.R.color.color_theme))
                llBtn.setBackgroundDrawable(
                    context.resources.getDrawable(R.drawable.shape_unlock_btn)
                )
            } else {
                pagView.isVisible = false
                tvBtnContent1.setTextColor(context.resources.getColor(R.color.color_btn_text))
                llBtn.setBackgroundResource(R.drawable.theme_btn_sure_gradient2)
            }
            // endSeconds cannot be null inside this branch, because null becomes 0, which is why
            // the !! below holds; endSeconds 5 shows "name(5)" until the first tick rewrites the
            // label.
            if ((data.endSeconds ?: 0L) > 0 && data.type == 1) {
                tvBtnContent1.text = "${data.name}(${data.endSeconds})"
                countDown(llBtn, tvBtnContent1, data.name.orEmpty(), data.endSeconds!!)
            } else {
                tvBtnContent1.text = data.name
            }
            llBtn.setSingleClick {
                onDestroy()
                dialog.dismissAllowingStateLoss()
                dialog.block?.invoke(data.type ?: 1, data.jumpUrl)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.haolu_item_unlock_drama_dialog
    }

    override fun onViewDetachedFromWindow(holder: BaseDataBindingHolder<HaoluItemUnlockDramaDialogBinding>) {
        job?.cancel()
        super.onViewDetachedFromWindow(holder)
    }
}
