/*
 * Base for dialog fragments that inflate their layout through data binding, find their view model
 * class from the subclass's generic arguments, and style and size the dialog window through
 * overridable hooks. onCreate picks the window theme. onCreateView inflates the binding and runs
 * the setup hooks in order. onActivityCreated applies cancelability, animation, immersive insets,
 * gravity and size to the window. Showing always commits with state loss allowed and skips
 * duplicates by tag, and a loading dialog can be shown over the fragment and is dropped when
 * dismissed.
 */
package com.xy.xframework.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.xy.common.ext.debugLog
import com.xy.xframework.R
import com.xy.xframework.dialog.loading.LoadingDialogProvider
import com.xy.xframework.extensions.getScreenWidth
import java.lang.reflect.ParameterizedType

/**
 * Dialog碎片Base类
 */
abstract class XDialogFragment<VB : ViewDataBinding, VM : XBaseViewModel> : DialogFragment() {
    /**
     * Set only in onCreateView; reading it earlier throws because it is lateinit, and the insets
     * listener in onActivityCreated reads it too.
     */
    lateinit var binding: VB

    /**
     * 是否使用状态栏空间
     */
    open fun fitsSystemWindows(): Boolean {
        return true
    }

    abstract fun getLayoutId(): Int

    /**
     * For class A : XDialogFragment<ABinding, AVm>, the direct superclass has two type arguments,
     * so AVm is returned. For class B : A(), the direct superclass has none, so the next level up
     * is read and AVm is found there. Any other shape falls back to XBaseViewModel.
     */
    open fun getViewModelType(): Class<VM> {
        val type =
            javaClass.genericSuperclass//当前类上一级类的类型（泛型）
        if (type is ParameterizedType && type.actualTypeArguments.size == 2) {//获取当前类上一级类带有的泛型对象Type数组
            return type.actualTypeArguments[1] as Class<VM>
        }
        // 泛型参数不是2个时,有可能是子类继承自定义的子类,再取上一级的泛型
        val realType = javaClass.superclass.genericSuperclass
        if (realType is ParameterizedType) {
            return if (realType.actualTypeArguments.size != 2) {
                XBaseViewModel::class.java as Class<VM>
            } else {
                return realType.actualTypeArguments[1] as Class<VM>
            }
        }
        return XBaseViewModel::class.java as Class<VM>
    }

    /**
     * Created on first access through viewModels below and scoped to this fragment's own view
     * model store, so it must only be read once the fragment is attached.
     */
    val viewModelDialog: VM by viewModels()

    abstract fun initView()

    abstract fun initListener()

    /**
     * 控制Dialog是否可以手动取消
     */
    open fun cancelable(): Boolean {
        return true
    }

    /**
     * Dialog重力设置,默认Gravity.CENTER(居中)
     */
    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Total pixels taken off the width in onActivityCreated, not a per-side margin.
     */
    open fun getMargin(): Int {
        return 0
    }

    /**
     * 获取Dialog宽度,默认屏幕宽度
     */
    open fun getWidth(): Int {
        return requireContext().getScreenWidth()
    }

    /**
     * 获取Dialog高度,默认自适应
     */
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * -1 means no custom window animation; any other value is passed to setWindowAnimations.
     */
    open fun getAnimation(): Int = -1

    /**
     * When true, the window's dim amount is set to 0 so the screen behind the dialog is not
     * darkened.
     */
    open fun hideBackgroundShadow():Boolean{
        return false
    }
    open fun initViewObservable() {

    }
    fun Fragment.viewModels(
        ownerProducer: () -> ViewModelStoreOwner = { this },
        factoryProducer: (() -> ViewModelProvider.Factory)? = null
    ): Lazy<VM> {
        return createViewModelLazy(
            getViewModelType().kotlin, //最后一个T的Class对象
            { ownerProducer().viewModelStore }, factoryProducer
        )
    }

    /**
     * setStyle has to run here, before the dialog is built, for the theme to apply; the
     * full-screen theme is used when fitsSystemWindows returns false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 判断是否使用状态栏，设置style
        setStyle(
            STYLE_NO_TITLE,
            if (fitsSystemWindows()) R.style.BaseCustomDialog else R.style.DialogFullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and not attached; the binding is assigned before the three hooks
        // so they can use it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false)
        initView()
        initListener()
        initViewObservable()
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Stored in the fragment's own isCancelable, which the background check below reads.
        isCancelable = cancelable()

        dialog?.window?.let {
            if (isCancelable) {
                // An empty ColorDrawable replaces the window background, but only for cancelable
                // dialogs.
                it.setBackgroundDrawable(ColorDrawable())//透明背景
            }
            if(getAnimation() != -1){
                it.setWindowAnimations(getAnimation())
            }
            //是否使用沉浸式
            if (!fitsSystemWindows()) {
                // From API 28 the content may extend into the cutout and lay out behind the system
                // bars; older versions use translucent status and navigation flags instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    //9.0及以上允许内容延伸到刘海屏区域
                    it.attributes?.apply {
                        layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                } else {
                    //老系统沉浸式透明
                    it.attributes = it.attributes.apply {
                        flags = this.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    }
                }
                //根据系统栏设置左、右、底部的padding,顶部不留空
                ViewCompat.setOnApplyWindowInsetsListener(it.decorView) { _, insets ->
                    val realInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Top padding stays 0 so content reaches under the status bar, while the side
                    // and bottom bars pad it; returning CONSUMED keeps the insets from reaching
                    // child views.
                    binding.root.setPadding(
                        realInsets.left,
                        0,
                        realInsets.right,
                        realInsets.bottom
                    )
                    WindowInsetsCompat.CONSUMED
                }
            }
            //重力位置
            it.attributes?.apply {
                gravity = getGravity()
                // The margin is subtracted once from the whole width: a 1080 px screen with
                // getMargin 80 gives a 1000 px window.
                width = getWidth() - getMargin()
                height = getHeight()
                if (hideBackgroundShadow()) {
                    dimAmount = 0f
                }
            }
        }
    }


    override fun onStart() {
        // An exception while the dialog starts is printed, and the fragment is dismissed with
        // state loss allowed instead of crashing.
        try {
            super.onStart()
            debugLog("dialogManager onStart() -> ${this.javaClass.simpleName}", "XFramework")
        } catch (e: Exception) {
            e.printStackTrace()
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        debugLog("dialogManager onResume() -> ${this.javaClass.simpleName}", "XFramework")

    }

    override fun show(manager: FragmentManager, tag: String?) {
        debugLog("dialogManager show() -> ${this.javaClass.simpleName}", "XFramework")
        // Every show call is redirected here so the transaction can still commit after the host
        // has saved its state.
        showAllowingStateLoss(manager, tag)
    }

    open fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Skips when this instance is already added or another fragment already holds the same
        // non-null tag, so repeated calls do not stack copies; with a null tag only isAdded is
        // checked.
        if (!isAdded && (tag == null || manager.findFragmentByTag(tag) == null)) {
            try {
                // Sets DialogFragment's private flags by reflection to the values its own show
                // would set, so later dismiss and lifecycle code treat the dialog as shown by this
                // fragment; a failure is printed and the commit still goes ahead.
                val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                mDismissed.isAccessible = true
                mDismissed.set(this, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                mShownByMe.isAccessible = true
                mShownByMe.set(this, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Like the other lifecycle overrides, this logs the class's simple name under the XFramework
     * tag after calling super.
     */
    override fun onPause() {
        super.onPause()
        debugLog("dialogManager onPause() -> ${this.javaClass.simpleName}", "XFramework")
    }

    override fun onStop() {
        super.onStop()
        debugLog("dialogManager onStop() -> ${this.javaClass.simpleName}", "XFramework")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        debugLog("dialogManager onDestroyView() -> ${this.javaClass.simpleName}", "XFramework")

    }

    override fun onDestroy() {
        super.onDestroy()
        debugLog("dialogManager onDestroy() -> ${this.javaClass.simpleName}", "XFramework")

    }

    override fun onDetach() {
        super.onDetach()
        debugLog("dialogManager onDetach() -> ${this.javaClass.simpleName}", "XFramework")

    }

    override fun dismiss() {
        super.dismiss()
        debugLog("dialogManager dismiss() -> ${this.javaClass.simpleName}", "XFramework")
    }

    /**
     * Exceptions from super are printed and swallowed, so onStart can dismiss without crashing;
     * the log line is skipped when super throws.
     */
    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
            debugLog(
                "dialogManager dismissAllowingStateLoss() -> ${this.javaClass.simpleName}",
                "XFramework"
            )
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Kept between showLoading calls and cleared by dismissLoading, so the first show after a
     * dismissal builds a new dialog.
     */
    var loadingDialog: Dialog? = null

    @Synchronized
    open fun showLoading(
        showType: Int = 1,
        title: String? = "",
        isCancelable: Boolean = true,
        isCancelOutside: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // The title is used only when the dialog is built; later calls with another title reuse
        // the existing dialog. With no context, nothing is created and the rest is a no-op.
        if (loadingDialog == null) {
            context?.let {
                loadingDialog = LoadingDialogProvider.createLoadingDialog(it, title)
            }
        }
        loadingDialog?.apply {
            // Returns from showLoading itself, so a dialog that is already showing keeps its
            // earlier cancel settings and listener.
            if (isShowing) return
        }
        loadingDialog?.setCancelable(isCancelable)
        loadingDialog?.setCanceledOnTouchOutside(isCancelOutside)
        loadingDialog?.setOnCancelListener(onCancelListener)
        loadingDialog?.show()
    }

    @Synchronized
    open fun showLoading(
        title: String? = "",
        isCancelable: Boolean = true,
        isCancelOutside: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // Delegates with showType fixed at 1.
        showLoading(
            title = title,
            isCancelable = isCancelable,
            isCancelOutside = isCancelOutside,
            onCancelListener = onCancelListener,
            showType = 1
        )
    }

    @Synchronized
    open fun dismissLoading() {
        try {
            // Dismisses only if showing, then drops the reference; if dismiss throws, the
            // exception is printed and the reference stays set.
            loadingDialog?.apply {
                if (isShowing)
                    dismiss()
            }
            loadingDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
