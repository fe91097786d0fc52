/*
 * A non-cancelable waiting dialog for a loading reward ad. show ignores repeated calls while the
 * dialog is attached. completeDismiss posts to the main looper, closes the dialog after the delay
 * and then runs the follow-up.
 */
package com.net.common.ui.dialog

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogGainAdRewardBinding
import com.zl.hlvideo.redbean.R

/**
 * The ad loading of style "2" ("奖励发放中"): shown while a reward ad loads, closed by
 * completeDismiss after the given delay.
 */
class GainAdRewardDialog : MBBaseDialog<DialogGainAdRewardBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_gain_ad_reward

    override fun cancelable(): Boolean = false

    /** The pages reuse one dialog: a show while it is already up does nothing. */
    override fun show(activity: AppCompatActivity) {
        // Adding the same fragment a second time would throw, hence the isAdded check.
        if (!isAdded) super.show(activity)
    }

    /** Closes after [time] ms, then runs [done]. */
    fun completeDismiss(time: Long, done: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            // done runs even when the dialog is already gone, so the caller's next step always
            // follows. Example: time 1500 closes the dialog and continues 1.5 s later.
            if (isAdded) dismissAllowingStateLoss()
            done()
        }, time)
    }
}
