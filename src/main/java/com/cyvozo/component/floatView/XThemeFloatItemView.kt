/*
 * Shows one floating item built from an XThemeFloatBean. setFloatData lays out the image, close
 * button, corner badge and optional countdown, sends clicks to a FloatViewListener, and records
 * closes in XThemeDataStoreManager. When floatType is 2, hideAnimation and showAnimation slide the
 * item partly away and back. Each does this through a coroutine on the activity's lifecycleScope
 * that waits, re-checks isShow and then starts an animator. showAnimationType guards the direction
 * in progress and is reset by the shared animator listener. setFloatData should run before the
 * animation calls, because it sets canSlide, position and the slide distance.
 */
package com.cyvozo.component.floatView

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zalrotia.xtheme.R
import com.zalrotia.xtheme.databinding.XthemeViewFloatItemBinding
import com.cyvozo.bean.XThemeFloatBean
import com.cyvozo.ext.decodeArray
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setUrlWidthHeight
import com.cyvozo.store.XThemeDataStoreManager
import com.cyvozo.util.AnimatorUtil
import com.cyvozo.util.ColorUtil
import com.cyvozo.util.TimeUtil
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.getScreenWidth
import com.xy.xframework.extensions.setSingleClick
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class XThemeFloatItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    var binding: XthemeViewFloatItemBinding? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set to true only by setFloatData when the bean's floatType is 2; while it is false,
     * showAnimation and hideAnimation do nothing.
     */
    var canSlide = false // 是否支持动画
    @Volatile
    private var showAnimationType = 0 // 动画锁: 0 无, 1 展开, 2 收起
    /**
     * Starts true and is flipped only inside the delayed jobs, right before the matching animator
     * starts.
     */
    var isShow = true // 是否显示
    private var countDownJob: Job? = null
    private var showAnimationJob: Job? = null
    var rootItemView: View? = null
    /**
     * Horizontal distance used by hideRealAnima; it defaults to 50dp until setFloatData derives it
     * from the image.
     */
    private var mTranslationX = 50f.dpToPx()
    var position: String = ""

    init {

        // Stays null when the context is not a FragmentActivity; then no show or hide job is
        // launched, and the countdown falls back to GlobalScope.
        lifecycleOwner = context as? FragmentActivity

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.xtheme_view_float_item, this, true
        )
        rootItemView = binding?.clRoot
    }

    fun clear() {
        countDownJob?.cancel()
        clearAnimation()
    }

    /**
     *展开动画-滑入
     */
    fun showAnimation() {
        // Inside with, this is the lock value read when the call starts, so the guard compares
        // against that snapshot.
        with(showAnimationType) {
            if (canSlide && !isShow && this != 1) {
                showAnimationType = 1
                showAnimationJob?.cancel()
                showAnimationJob = lifecycleOwner?.run {
                    // launchWhenResumed holds the coroutine while the owner is below RESUMED, so
                    // neither the delay nor the animation runs on a paused screen.
                    lifecycleScope.launchWhenResumed {
                        delay(1500)
                        // Re-checked after the wait because a hide may have run in the meantime.
                        if (!isShow) {
                            showAnimationType = 1
                            isShow = true
                            showRealAnima()
                        }
                    }
                }
            }
        }
    }

    /**
     * 收起动画-滑出
     */
    fun hideAnimation(delayTime: Long = 0L) {
        with(showAnimationType) {
            // A pending show job is cancelled here, because a hide call passes the guard whenever
            // the lock is not 2.
            if (canSlide && isShow && this != 2) {
                showAnimationType = 2
                showAnimationJob?.cancel()
                showAnimationJob = lifecycleOwner?.run {
                    lifecycleScope.launchWhenResumed {
                        delay(delayTime)
                        if (isShow) {
                            showAnimationType = 2
                            isShow = false
                            hideRealAnima()
                        }
                    }
                }
            }
        }

    }


    fun setFloatData(pageCode: String, data: XThemeFloatBean, listener: FloatViewListener) {
        this.position = data.position ?: ""
        // 浮标切图大小
        val imageSize = data.image.decodeArray()
        // Example: a first value of 150 on a 1080px-wide screen gives 150 * 1080 * 0.8 / 1125 =
        // 115.2px of slide.
        if (imageSize[0] > 0) {
            mTranslationX = imageSize[0] * context.getScreenWidth() * 0.8f / 1125f
        }
        binding?.clRoot?.setUrlWidthHeight(data.image)
        binding?.ivFloat?.setUrlWidthHeight(data.image)
        binding?.ivFloat?.loadImage(data.image)
        binding?.clRoot?.visibility = VISIBLE

        // 设置浮标关闭按钮显示
        binding?.ivClose?.visibility = if (data.closeSwitch == 1) VISIBLE else GONE
        // Position "7" shows a transparent image in place of the close icon; visibility still
        // follows closeSwitch.
        if (position == "7") {
            binding?.ivClose?.setImageResource(R.color.xtheme_transparent)
        } else {
            binding?.ivClose?.setImageResource(R.drawable.xtheme_float_view_close)
        }
        // 点击关闭按钮
        binding?.ivClose?.setSingleClick {
            // The close click hides the view, tells the listener, and then stores the close so it
            // can be filtered later.
            visibility = GONE
            listener.floatViewClose(data)
            saveClose(pageCode, data)
        }
        // 角标
        binding?.tvCornerMark?.visibility =
            if (!data.cornerNum.isNullOrBlank() && data.cornerNum != "0") VISIBLE else GONE
        binding?.tvCornerMark?.text = data.cornerNum

        // 设置倒计时
        setCountDown(data, listener)

        // 点击浮标
        binding?.clRoot.setSingleClick {
            listener.floatViewClick(data)
        }

        // 是否支持动画--默认不支持
        canSlide = data.floatType == 2

        // 展示回调
        listener.floatViewShow(data)
    }

    /**
     * Nothing is stored when data or its uniquenessCode is null.
     */
    private fun saveClose(tabCode: String, data: XThemeFloatBean?) {
        data?.let {
            data.uniquenessCode?.let { uniquenessCode ->
                val localFloatJsonMapRecord = XThemeDataStoreManager.floatViewShowTimeList
                // The code is appended to a new list and written back, and the close time is
                // stored under the same code.
                XThemeDataStoreManager.floatViewShowList = XThemeDataStoreManager.floatViewShowList + uniquenessCode
                localFloatJsonMapRecord[uniquenessCode] = System.currentTimeMillis()
                // The map is changed in place and then assigned again, so the store's setter
                // receives the updated map.
                XThemeDataStoreManager.floatViewShowTimeList = localFloatJsonMapRecord

                // frequency 为 4 时，标记浮标在当前【页面】为关闭状态
                if (it.frequency == 4) {
                    val pageList = XThemeDataStoreManager.floatViewShowPageList
                    // With frequency 4 the code is also added to the list kept for this page code,
                    // which starts empty the first time.
                    pageList[tabCode] = pageList[tabCode].orEmpty() + uniquenessCode
                    XThemeDataStoreManager.floatViewShowPageList = pageList
                }
            }
        }
    }

    private fun setCountDown(data: XThemeFloatBean, listener: FloatViewListener) {
        val tvDay = rootItemView?.findViewById<TextView>(R.id.tvDay)
        val tvDayText = rootItemView?.findViewById<TextView>(R.id.tvDayText)
        val tvHour = rootItemView?.findViewById<TextView>(R.id.tvHour)
        val tvMinute = rootItemView?.findViewById<TextView>(R.id.tvMinute)
        val tvSecond = rootItemView?.findViewById<TextView>(R.id.tvSecond)
        val tvColon1 = rootItemView?.findViewById<TextView>(R.id.tvColon1)
        val tvColon2 = rootItemView?.findViewById<TextView>(R.id.tvColon2)
        val llCountDown = rootItemView?.findViewById<View>(R.id.llCountDown)
        rootItemView?.findViewById<View>(R.id.ivFloat)

        // Any earlier countdown is cancelled first so that rebinding does not leave a job writing
        // to the same TextViews or reporting the end of the previous entry.
        countDownJob?.cancel()
        // Without countDownRes, llCountDown keeps whatever visibility it already had.
        data.countDownRes?.let { countDownRes ->
            val endTime = TimeUtil.stringToMillis2(countDownRes.countdownEndTime)
            // The countdown runs only when the flag is "1" and the end time is still in the
            // future; otherwise the block is hidden.
            if (countDownRes.countdownFlag == "1" && endTime > System.currentTimeMillis()) {
                val textColor = ColorUtil.parseColor(countDownRes.countdownTextColor)
                val numColor = ColorUtil.parseColor(countDownRes.countdownNumColor)
                arrayOf(tvDay, tvDayText, tvColon1, tvColon2).forEach { it?.setTextColor(textColor) }
                arrayOf(tvHour, tvMinute, tvSecond).forEach { it?.setTextColor(numColor) }
                llCountDown?.visibility = VISIBLE

                // 剩余秒数，向上取整
                val totalSeconds = (endTime - System.currentTimeMillis() + 1000) / 1000
                countDownJob = TimeUtil.countDown(
                    totalSeconds,
                    { time ->
                        val minutes = time / 60
                        val hours = minutes / 60
                        val day = hours / 24
                        val hour = hours % 24
                        val minute = minutes % 60
                        val second = time % 60
                        tvDay?.text = day.toString()
                        tvDay?.visibility = if (day > 0) VISIBLE else GONE
                        // The day label follows the day number, so both are hidden once fewer than
                        // 24 hours remain.
                        tvDayText?.visibility = if (tvDay?.visibility == VISIBLE) VISIBLE else GONE
                        tvHour?.text = TimeUtil.fixNum(hour)
                        tvMinute?.text = TimeUtil.fixNum(minute)
                        tvSecond?.text = TimeUtil.fixNum(second)
                    },
                    {
                        // The end callback hides the block before telling the listener the
                        // countdown is over.
                        llCountDown?.visibility = GONE
                        listener.countDownOver(data)
                    },
                    lifecycleOwner?.lifecycleScope ?: GlobalScope
                )
            } else {
                llCountDown?.visibility = GONE
            }
        }
    }

    private fun showRealAnima() {
        // Position "7" rises 50 units while fading in over 800ms; all other positions return
        // translationX to 0 over 500ms.
        if (position == "7") {
            val translationYAnim = AnimatorUtil.translationYAnim(this, 50f, 0f, 800)
            val aAnim = AnimatorUtil.alphaAnim(this, 0f, 1f, 800)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translationYAnim, aAnim)
            animatorSet.addListener(animListener)
            animatorSet.start()
        } else {
            val translation = ObjectAnimator.ofFloat(this, "translationX", 0f)
            with(translation) {
                duration = 500
                addListener(animListener)
            }
            translation.start()
        }

    }


    private val animListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator?) {

        }

        override fun onAnimationEnd(p0: Animator?) {
            // Clearing the lock on end and on cancel lets the next show or hide call through.
            showAnimationType = 0

        }

        override fun onAnimationCancel(p0: Animator?) {
            showAnimationType = 0
        }

        override fun onAnimationRepeat(p0: Animator?) {
        }


    }

    private fun hideRealAnima() {
        if (position == "7") {
            val translationYAnim = AnimatorUtil.translationYAnim(this, 0f, 50f, 800)
            val aAnim = AnimatorUtil.alphaAnim(this, 1.0f, 0f, 800)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translationYAnim, aAnim)
            animatorSet.addListener(animListener)
            animatorSet.start()
        } else {
            val translation: ObjectAnimator =
                ObjectAnimator.ofFloat(
                    this,
                    "translationX",
                    if (position == "1" || position == "2" || position == "3") -mTranslationX else mTranslationX
                )
            with(translation) {
                duration = 500
                addListener(animListener)
            }
            translation.start()
        }

    }

}
