/*
 * Base fragment that adds page tracking, a floating view, operation dialogs, loading dialogs and
 * scroll-driven float animation to every page that extends it. The page code and name come from
 * the arguments bundle, and the FragmentLifecycleObserver reads them; it is registered in onCreate
 * and removed in onDestroy. onResume asks the view model for float and operation-dialog data when
 * the switches are on, and the observers set up in onViewCreated send that data to the float view
 * and the host activity. Scroll signals from an AppBarLayout, a RecyclerView or touch events call
 * scrollFloatAnimation, which passes the state up to the parent fragment and activity. The refresh
 * methods go down through the chain of visible child fragments.
 */
package com.cyvozo.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.xtheme.databinding.XthemeDialogLoading2Binding
import com.zalrotia.xtheme.databinding.XthemeDialogLoading3Binding
import com.zalrotia.xtheme.databinding.XthemeDialogLoadingBinding
import com.cyvozo.component.floatView.XThemeFloatView
import com.cyvozo.dialog.dialogList.XThemeIDialog
import com.cyvozo.store.XThemeDataStoreManager
import com.cyvozo.store.XThemeUserStoreManager
import com.xy.common.ext.debugLog
import com.xy.track.observer.FragmentLifecycleObserver
import com.xy.track.ui.IActivityPoint
import com.xy.track.ui.IFragmentPoint
import com.xy.xframework.BR
import com.xy.xframework.base.XBaseFragment
import com.xy.xframework.dialog.loading.LoadingDialogProvider
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue

/**
 * 基类Fragment
 */
abstract class XThemeBaseFragment<T : ViewDataBinding, VM : XThemeBaseViewModel> : XBaseFragment<T, VM>, IFragmentPoint {

    /**
     * 是否需要显示浮窗
     */
    open var baseSwitchShowFloatView = false

    /**
     * 是否需要拉取运营弹窗接口
     */
    open var baseSwitchShowOpDialog = false

    private var baseParentActivity: XThemeBaseActivity<*, *>? = null
    /**
     * Explicit parent set through setBaseParentFragment; when it is set, the getter returns it
     * ahead of the Android parentFragment.
     */
    private var baseParentFragment: XThemeBaseFragment<*, *>? = null

    /**
     * Simple name of the concrete subclass, so each page logs under its own class name.
     */
    val TAG: String = javaClass.simpleName

    var isFirstLoadData = true

    constructor()
    /**
     * The system recreates fragments with the no-arg constructor, so the page code and name
     * survive recreation only because they are stored in the arguments bundle.
     */
    constructor(pageCode: String, pageName: String? = null) {
        initArguments(pageCode, pageName)
        lifecycleObserver = FragmentLifecycleObserver(this, getPageName())
    }

    /**
     * AppBarLayout offset from the previous callback, compared with the new offset to tell a
     * stopped bar from a moving one.
     */
    var mVerticalOffset = 0
    /**
     * scrollY recorded at the previous isScrollEnd poll.
     */
    private var lastScrollY = 0

    /**
     * 此处的监听并不能处理滑动事件，只能获取当前的滑动状态
     * 监听滑动结束事件，当触摸时不能获取滑动事件
     */
    private fun isScrollEnd(touchView: View, scrollBlock: ((Boolean) -> Unit)? = null) {
        // Polls once a second until scrollY stays the same between two checks, then reports the
        // end of scrolling. Example: the last value is 0 and the view is at 300, so 300 is stored
        // and it checks again; one second later it is still 300, so scrollFloatAnimation(true)
        // runs. The end therefore arrives at least one second late. The block runs only while the
        // lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            delay(1000)
            if (lastScrollY != touchView.scrollY) {
                lastScrollY = touchView.scrollY
                isScrollEnd(touchView, scrollBlock)
            } else {
                scrollFloatAnimation(true)
            }
        }
    }

    var baseFloatView: XThemeFloatView? = null
        get() {
            // Built lazily, the first time a context is available; before attach or after detach
            // the getter returns null. The recursive read on the next line finds the field already
            // set and returns it.
            if (field == null) {
                context?.let {
                    field = XThemeFloatView(it)
                    return baseFloatView
                }
            }
            return field
        }

    fun getBaseParentActivity(): XThemeBaseActivity<*, *>? {
        // Reads the current host activity and returns null when the host is not an
        // XThemeBaseActivity.
        return activity as? XThemeBaseActivity<*, *>
    }

    fun setBaseParentActivity(baseParentActivity: XThemeBaseActivity<*, *>?) {
        this.baseParentActivity = baseParentActivity
    }

    fun getBaseParentFragment(): XThemeBaseFragment<*, *>? {
        return baseParentFragment ?: parentFragment as? XThemeBaseFragment<*, *>
    }

    fun setBaseParentFragment(baseParentFragment: XThemeBaseFragment<*, *>?) {
        this.baseParentFragment = baseParentFragment
    }

    /**
     * 获取子级当前可见的fragment
     * @return
     */
    open fun getCurrentFragment(): XThemeBaseFragment<*, *>? {
        // Returns the first child, in fragment-manager order, that is visible and not paused. The
        // paused flag comes from baseFragmentPause. Returns null when no child matches.
        val fragmentList = childFragmentManager.fragments
        for (fragment in fragmentList) {
            when (fragment) {
                is XThemeBaseFragment<*, *> -> {
                    if (fragment.isVisible && !fragment.baseFragmentPause) return fragment
                }
            }
        }
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        "onAttach() $this".debugLog("BaseFragment")
    }

    /**
     * Starts true and stays true until the first onResume. onPause sets it back, so
     * getCurrentFragment skips children that are paused.
     */
    var baseFragmentPause = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "onCreate() $this".debugLog("BaseFragment")
        // Registered on this fragment's own lifecycle. onDestroy removes it again.
        lifecycle.addObserver(lifecycleObserver!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        "onCreateView() $this".debugLog("BaseFragment")
        lifecycleObserver?.onCreateView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        "onViewCreated() $this".debugLog("BaseFragment")
        // Injection runs before super.onViewCreated, so injected fields are already filled when
        // the base class sets up the view.
        ARouter.getInstance().inject(this)
        super.onViewCreated(view, savedInstanceState)

        // 订阅运营弹窗
        this.viewModel.baseOpDialogData.observe(viewLifecycleOwner) {
            getBaseParentActivity()?.handleOperationDialogData(it)
        }

        // 接收刷新页面数据通知消息
        LiveEventBus.get<String>("refreshData").observe(viewLifecycleOwner) {
            // Only fragments whose page code equals the posted string refresh. Example: posting
            // "home" refreshes only pages whose getPageCode() returns "home".
            if (it == getPageCode()) onRefreshData()
        }

        // 订阅浮窗
        this.viewModel.baseFloatData.observe(viewLifecycleOwner) {
            baseFloatView?.setFloatList(getPageCode(), it, DefaultFloatViewListener(this))
            // Attaches the float view only once; later emissions only replace its list. It is
            // added full size and only when the binding root is a ViewGroup.
            if (baseFloatView?.parent == null) (binding.root as? ViewGroup)?.addView(baseFloatView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
    }

    override fun onResume() {
        super.onResume()
        "onResume() $this".debugLog("BaseFragment")

        baseFragmentPause = false

        // The check also passes when there is no host activity or no current dialog, because null
        // != 1.
        if (baseSwitchShowFloatView && getBaseParentActivity()?.currentDialog?.isHoldDialog() != 1) {
            // 接口拉取浮窗
            viewModel.getPageFloatList(getPageCode())
        }

        if (baseSwitchShowOpDialog && getBaseParentActivity()?.currentDialog?.isHoldDialog() != 1) {
            // 获取运营弹窗
            viewModel.showOperationDialog(getPageCode())
        }

        "@AF onResume() -> ${this.javaClass.simpleName}".debugLog(TAG)
    }

    override fun onPause() {
        "onPause() $this".debugLog("BaseFragment")
        // Marked paused before the store cleanup and before super.onPause.
        baseFragmentPause = true
        (XThemeUserStoreManager.operationDialogShowPageList[getPageCode()] as MutableList<String>?)?.clear()
        // After the page code is removed, the list is written back through the property setter.
        XThemeDataStoreManager.floatViewShowPageList = XThemeDataStoreManager.floatViewShowPageList.apply { remove(getPageCode()) }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        "onStart() $this".debugLog("BaseFragment")
    }

    override fun onStop() {
        super.onStop()
        "onStop() $this".debugLog("BaseFragment")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        "onViewStateRestored() $this".debugLog("BaseFragment")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        "onSaveInstanceState() $this".debugLog("BaseFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        "onDestroyView() $this".debugLog("BaseFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        "onDestroy() $this".debugLog("BaseFragment")
        lifecycleObserver?.let {
            lifecycle.removeObserver(it)
        }

    }

    override fun onDetach() {
        super.onDetach()
        "onDetach() $this".debugLog("BaseFragment")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        "onHiddenChanged($hidden) $this".debugLog("BaseFragment")
        lifecycleObserver?.onHiddenChanged(hidden)
    }

    /**
     * The default re-runs onResume, which fetches the float list and operation dialog again, and
     * then refreshes the visible child recursively. Exceptions are printed instead of thrown.
     */
    open fun onRefreshData() {
        // 如果子类有重写这个方法，则不会执行到此处
        try {
            if (!isDetached) {
                onResume()
                getCurrentFragment()?.onRefreshData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls this page's onRefreshData and then walks down the chain of visible children through
     * refreshData.
     */
    open fun refreshData() {
        try {
            if (!isDetached) {
                onRefreshData()
                getCurrentFragment()?.refreshData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the float list again for this page and then for each visible child in turn.
     */
    open fun refreshFloatWindow() {
        try {
            if (!isDetached) {
                viewModel.getPageFloatList(getPageCode())
                getCurrentFragment()?.refreshFloatWindow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        "setUserVisibleHint($isVisibleToUser) $this".debugLog("BaseFragment")
        lifecycleObserver?.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Style of the cached loading dialog: 1 and 2 pick their own layouts, and any other value
     * picks the third layout.
     */
    var loadingDialogType = 1
    @Synchronized
    override fun showLoading(showType: Int, title: String?, isCancelable: Boolean, isCancelOutside: Boolean, onCancelListener: DialogInterface.OnCancelListener?) {
        // Switching style dismisses a showing dialog and drops any existing one so one with the
        // new layout is built.
        if (loadingDialogType != showType) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
            loadingDialog = null
            loadingDialogType = showType
        }
        // 已经显示则返回
        if (loadingDialog != null && loadingDialog!!.isShowing) return
        // 加载中对话框
        if (loadingDialog == null) {
            // The last argument is true only for type 3. Example: type 4 inflates the third layout
            // but passes false.
            val loadingDB = when (loadingDialogType) {
                1 -> XthemeDialogLoadingBinding.inflate(layoutInflater)
                2 -> XthemeDialogLoading2Binding.inflate(layoutInflater)
                else -> XthemeDialogLoading3Binding.inflate(layoutInflater)
            }
            loadingDialog = LoadingDialogProvider.createLoadingDialog(requireContext(), title, loadingDB.root, loadingDialogType == 3)
        }
        // These settings are applied on every call, even when the cached dialog is reused.
        loadingDialog?.setCancelable(isCancelable)
        loadingDialog?.setCanceledOnTouchOutside(isCancelOutside)
        loadingDialog?.setOnCancelListener(onCancelListener)
        loadingDialog?.show()
    }

    override fun showLoading(title: String?, isCancelable: Boolean, isCancelOutside: Boolean, onCancelListener: DialogInterface.OnCancelListener?) {
        // Always asks for type 1, so a type-2 dialog that is showing is dismissed and rebuilt.
        showLoading(1, title, isCancelable, isCancelOutside, onCancelListener)
    }

    /**
     * Falls back to the class simple name when there are no arguments or the value is null.
     * initArguments stores a null page name when none is given, so getPageName falls back to the
     * class name in that case.
     */
    override fun getPageCode(): String = arguments?.getString("PAGE_CODE") ?: this.javaClass.simpleName

    override fun getPageName(): String = arguments?.getString("PAGE_NAME") ?: this.javaClass.simpleName

    override fun getFragmentLifecycleObserver(): FragmentLifecycleObserver? = lifecycleObserver

    open fun getExtendParams(): String? = null

    override fun getLayoutId(): Int = 0

    override fun initView() {}

    /**
     * Built during construction; the page-code constructor rebuilds it after setting arguments so
     * getPageName() sees the given name. onCreate
     * dereferences this with !!, so it must stay non-null until then.
     */
    private var lifecycleObserver: FragmentLifecycleObserver? = FragmentLifecycleObserver(this, getPageName())
        private set

    /**
     * Replaces any arguments bundle already set instead of merging with it.
     */
    fun initArguments(pageCode: String, pageName: String? = null) {
        arguments = Bundle().apply {
            putString("PAGE_CODE", pageCode)
            putString("PAGE_NAME", pageName)
        }
    }

    fun getActivityPageCode(): String? {
        // Null when the host activity does not implement IActivityPoint.
        return (activity as? IActivityPoint)?.getPageCode()
    }

    fun getActivityPageName(): String? {
        return (activity as? IActivityPoint)?.getPageName()
    }

    override fun initVariableId(): Int = BR.viewModel

    /**
     * Hooks scroll-state reporting onto the view according to its type. Each call adds another
     * listener for AppBarLayout and RecyclerView; for other views it replaces the touch listener.
     */
    fun scrollFloatView(view: View) {
        when (view) {
            is AppBarLayout -> {
                view.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                    if (mVerticalOffset == verticalOffset) {
                        // An unchanged offset counts as stopped, and a change of more than 10
                        // counts as scrolling. Example: -20 to -35 is a change of 15, so it counts
                        // as scrolling; -20 to -25 reports nothing but still updates
                        // mVerticalOffset.
                        scrollFloatAnimation(true)
                    } else if ((mVerticalOffset - verticalOffset).absoluteValue > 10) {
                        scrollFloatAnimation(false)
                    }
                    "mVerticalOffset=$mVerticalOffset, verticalOffset=$verticalOffset".debugLog("scrollFloatView")
                    mVerticalOffset = verticalOffset
                }
            }
            is RecyclerView -> {
                view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Idle means ended; dragging and settling both count as scrolling.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollFloatAnimation(true)
                        } else {
                            scrollFloatAnimation(false)
                        }
                    }
                })
            }
            else -> {
                // 委婉的处理监听View的滑动，只会增加滑动延迟
                view.setOnTouchListener { v, event ->
                    when (event.action) {
                        // Returning false leaves the touch unconsumed, so the view still scrolls.
                        // Lifting the finger or cancelling starts the one-second polling.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isScrollEnd(v)
                        else -> scrollFloatAnimation(false)
                    }
                    false
                }
            }
        }
    }

    @CallSuper
    open fun scrollFloatAnimation(isEndScroll: Boolean) {
        // Goes to this page's float view first, then up to the parent fragment, then to the host
        // activity.
        baseFloatView?.scrollAnimation(isEndScroll)
        getBaseParentFragment()?.scrollFloatAnimation(isEndScroll)
        getBaseParentActivity()?.scrollFloatAnimation(isEndScroll)
    }

    @Synchronized
    fun addPriorityDialog(interceptor: XThemeIDialog?, dialogLevel: Int? = null, showStart: Boolean = false) {
        // The priority-dialog methods all delegate to the host activity and do nothing without
        // one. They synchronize on this fragment instance.
        getBaseParentActivity()?.addPriorityDialog(interceptor, dialogLevel, showStart)
    }

    @Synchronized
    fun showPriorityDialog(timeMills: Long = 0L) {
        getBaseParentActivity()?.showPriorityDialog(timeMills)
    }

    @Synchronized
    fun removePriorityDialog(className: String): Int {
        // Returns -1 when there is no host activity.
        return getBaseParentActivity()?.removePriorityDialog(className) ?: -1
    }

    @Synchronized
    fun removeAllOperationDialog() {
        getBaseParentActivity()?.removeAllOperationDialog()
    }
}
