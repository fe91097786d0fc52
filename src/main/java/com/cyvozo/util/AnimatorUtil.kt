/*
 * Builds ObjectAnimators for a view's translationY and alpha. They are returned unstarted, so the
 * caller starts them or combines them.
 */
package com.cyvozo.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

object AnimatorUtil {
    fun translationYAnim(view: View, from: Float, to: Float, duration: Long): Animator =
        ObjectAnimator.ofFloat(view, "translationY", from, to).setDuration(duration)

    fun alphaAnim(view: View, from: Float, to: Float, duration: Long): Animator =
        ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(duration)
}
