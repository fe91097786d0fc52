/*
 * Puts mHintShowContent into binding.d and slides it vertically in an endless loop, in landscape
 * or portrait according to mShowType. onCreate fixes the orientation, computes the travel distance
 * moveDy and builds a linear translationY animator. The animator starts once the activity is
 * resumed, and its end listener restarts it. binding.b pauses or resumes that animator, binding.c
 * finishes the activity, and onDestroy detaches the listener before cancelling.
 */
package com.net.hlvideo.ui.majia

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ActivityShowHintBinding
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.getScreenHeight
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil
import com.zl.hlvideo.redbean.R
import kotlin.jvm.JvmField

/**
 * 提词展示
 */
@Route(path = "/app/ShowHintContentActivity")
class ShowHintContentActivity :
    MBBaseActivity<ActivityShowHintBinding, MBBaseViewModel>() {

    //展示的内容
    @JvmField
    @Autowired
    var mHintShowContent: String? = null

    /**
     * Only the exact string "Horizontal" gives landscape and the 10 s run; null or any other value
     * gives portrait and 15 s.
     */
    @JvmField
    @Autowired
    var mShowType: String? = null // 类型横向("Horizontal")纵向的

    //滚动距离
    private var moveDy = 0F


    //滚动动画
    private var ani: Animator? = null


    // true 滚动 false 不滚动
    private var startScroll = true //是否开始滚动

    override fun getLayoutId(): Int {
        return R.layout.activity_show_hint
    }

    override fun initView() {
        super.initView()
        binding.d.text = mHintShowContent
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moveDy = 0F
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        //横屏切换
        if (mShowType == "Horizontal") {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // Example: if getScreenHeight() gives 2000 and 128.dpToPx() gives 384, moveDy is 1616,
            // so binding.d travels from +1616 to -1616, 3232 px in all.
            moveDy =
                getScreenHeight().toFloat() - 128.dpToPx()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            moveDy =
                getScreenHeight().toFloat() - 128.dpToPx()
        }

        //添加动画
        ani = ObjectAnimator.ofFloat(
            binding.d,
            "translationY",
            moveDy,
            -moveDy
        )

        if (mShowType == "Horizontal") {
            // Durations are in milliseconds; with the linear interpolator the speed stays
            // constant, about 323 px/s for the 3232 px example.
            ani?.duration = 1000 * 10 //时间
        } else {
            ani?.duration = 1000 * 15 //时间
        }

        debugLog("moveDy = $moveDy", "onCreate1")
        ani?.interpolator = LinearInterpolator()

        // The block waits until the lifecycle is RESUMED, so the listener below is attached before
        // the first start; launched once, it starts the animator a single time.
        lifecycleScope.launchWhenResumed {
            binding.d.visibility = View.VISIBLE
            ani?.start()
        }

        // 结束后重新开始，循环滚动
        ani?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // Restarting here makes the scroll loop endlessly from +moveDy.
            override fun onAnimationEnd(animation: Animator?) {
                ani?.cancel()
                ani?.start()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
                binding.d.visibility = View.VISIBLE
            }
        })
    }


    override fun initListener() {
        super.initListener()
        binding.c.setSingleClick {
            finish()
        }

        binding.b.setSingleClick {
            // startScroll begins true because the animator runs from resume on; pause() keeps the
            // current offset, so resume() continues from the same spot.
            if (startScroll) {
                startScroll = false
                binding.b.setImageResource(R.drawable.icon_bf_stop)
                ani?.pause()
            } else {
                startScroll = true
                binding.b.setImageResource(R.drawable.icon_bf_start)
                ani?.resume()
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }


    override fun onDestroy() {
        // Listeners go first because cancel() also reports the animation as ended, which would let
        // onAnimationEnd start it again.
        ani?.removeAllListeners()
        ani?.cancel()
        super.onDestroy()
    }


    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "提词器展示页"
    }

    override fun getPageCode(): String {
        return "ShowHintPage"
    }
}
