/*
 * Base activity that adds theme styling, lifecycle bookkeeping and a priority dialog queue on top
 * of XBaseActivity. onCreate stores the incoming extend_param under the class name and sets window
 * flags. onResume asks the view model for float-button and operation-dialog data unless the top
 * dialog holds the screen. The observers registered in initViewObservable turn that data into a
 * floating view and an XThemeOperationListDialog queued through mDialogList. Shown dialogs are
 * tracked in the shared baseDialogMap, and currentDialog reads its smallest key.
 */
package com.cyvozo.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.xtheme.databinding.XthemeDialogLoading2Binding
import com.zalrotia.xtheme.databinding.XthemeDialogLoading3Binding
import com.zalrotia.xtheme.databinding.XthemeDialogLoadingBinding
import com.cyvozo.bean.XThemeOperationData
import com.cyvozo.component.floatView.XThemeFloatView
import com.cyvozo.dialog.dialogList.XThemeDialogList
import com.cyvozo.dialog.dialogList.XThemeIDialog
import com.cyvozo.dialog.operation.XThemeOperationListDialog
import com.cyvozo.manager.XThemeManger
import com.cyvozo.store.XThemeDataStoreManager
import com.cyvozo.store.XThemeUserStoreManager
import com.xy.common.ext.LogExtKt
import com.xy.track.observer.ActivityLifecycleObserver
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.BR
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.dialog.loading.LoadingDialogProvider
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.statusBar.StatusBarUtil
import java.util.Collections
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class XThemeBaseActivity<T : ViewDataBinding, VM : XThemeBaseViewModel> :
    XBaseActivity<T, VM>(), IActivityPoint {
    /**
     * Set true in onPause and reset to false in onResume.
     */
    var baseActivityPause = false

    //是否是新的意图
    var isNewIntent = false

    //是否显示操作引导弹框、浮标
    open var baseSwitchShowOpDialog = false
    /**
     * Both switches are read in onResume; baseSwitchShowOpDialog also makes onBackPressed request
     * a "back" operation dialog instead of leaving.
     */
    open var baseSwitchShowFloatView = false


    //状态栏颜色处理
    open var fitThemeStatusBar = false

    //加载框类型
    var loadingDialogType = 1

    /**
     * 页面扩展参数
     */
    open val extendParams: String?
        get() = null

    /**
     * 页面保持常亮
     */
    open var keepScreenOn = false

    /**
     * Last scrollY sampled by isScrollEnd; one value is shared by every view passed through the
     * touch branch of scrollFloatView.
     */
    private var lastScrollY: Int = 0
    /**
     * Last AppBarLayout offset seen by scrollFloatView; shared by all app bars registered there.
     */
    var mVerticalOffset = 0

    //是否允许截屏
    open var canScreenshots = true

    /**
     * Cleared in onStop once the whole application leaves the foreground, so the next onResume
     * takes the background-return branch once and sets it back.
     */
    private var onForegroundApp = true

    /**
     * Binds the view model to the layout's generated viewModel variable.
     */
    override fun initVariableId(): Int = BR.viewModel

    /**
     * 前后台走的方法,前台
     */
    open fun onForegroundResume() {
        // Called from onResume on ordinary resumes, when the app did not leave the foreground in
        // between.
        LogExtKt.debugLog("onForegroundResume() -> $TAG", "BaseActivity")
    }

    /**
     * 前后台走的方法,后台
     */
    open fun onBackgroundResume() {
        // Called from onResume on the first resume after onStop saw the application go to the
        // background.
        LogExtKt.debugLog("onBackgroundResume() -> $TAG", "BaseActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogExtKt.debugLog("onCreate() -> $TAG", "BaseActivity")
        // Fills routed fields before anything below reads them.
        ARouter.getInstance().inject(this)
        //保存页面传入的extend_param
        val extendParam = intent?.getStringExtra("extend_param")
        // Marks the intent so onDestroy removes the stored extend_param for this TAG.
        intent?.putExtra("clearExtendParam", true)
        XThemeDataStoreManager.writeExtendParam(
            TAG,
            extendParam
        )

        // Read before super.onCreate, so a subclass must set keepScreenOn in its initializer, not
        // in initView.
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window when canScreenshots
        // is false.
        if (!canScreenshots) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

    }

    override fun initView() {
        // pageName is taken at this moment, so it is a visible fragment's name if one exists, else
        // the class simple name.
        lifecycle.addObserver(ActivityLifecycleObserver(this, pageName))
        if (fitThemeStatusBar) {
            titleBarView?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.zalrotia.xtheme.R.color.xtheme_main_1_color
                )
            )
            ImmersionBar.with(this)
                .statusBarColor(com.zalrotia.xtheme.R.color.xtheme_main_1_color)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
        }
        // Dark status bar text is applied whether or not fitThemeStatusBar is set.
        StatusBarUtil.setStatusBarDarkTheme(this, true)
    }

    @CallSuper
    override fun initViewObservable() {
        super.initViewObservable()

        //刷新页面
        LiveEventBus.get<String>("refreshData").observe(this) {
            // pageCode is evaluated when the event arrives, so a visible fragment's code wins over
            // the activity's class name.
            if (it == pageCode) {
                refreshData()
            }
        }
        //操作引导弹框数据
        viewModel.baseOpDialogData.observe(this) {
            handleOperationDialogData(it)
        }
        viewModel.baseFloatData.observe(this) {
            // Each emission replaces the float list for the current pageCode.
            baseFloatView.setFloatList(
                pageCode, it, DefaultFloatViewListener(
                    this
                )
            )
            // The parent check adds the view only once; if the root is not a ViewGroup, the view
            // is never attached.
            if (baseFloatView.parent == null) {
                (binding.root as? ViewGroup)?.addView(
                    baseFloatView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        LogExtKt.debugLog("onNewIntent() -> $TAG", "BaseActivity")
        // Stays true until the following onResume clears it.
        isNewIntent = true
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        LogExtKt.debugLog("onResume() -> $TAG", "BaseActivity")
        // Example: app sent to background → onStop sets false → onResume calls onBackgroundResume
        // and restores true; later resumes call onForegroundResume.
        if (!onForegroundApp) {
            onForegroundApp = true
            onBackgroundResume()
        } else {
            onForegroundResume()
        }
        baseActivityPause = false
        isNewIntent = false
        // The check is also true when there is no dialog, because null != 1.
        if (baseSwitchShowFloatView) {
            //没弹框--显示浮标
            if (currentDialog?.isHoldDialog() != 1) {
                viewModel.getPageFloatList(pageCode, extendParams)
            }
        }
        if (baseSwitchShowOpDialog) {
            //没弹框--显示操作引导弹框
            if ((currentDialog)?.isHoldDialog() != 1) {
                // Passes extendParams so the view model can filter by page extension data.
                viewModel.showOperationDialog(pageCode, extendParams = extendParams)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        LogExtKt.debugLog("onStop() -> $TAG", "BaseActivity")
        // Only an app-wide background state clears the flag; moving to another activity in this
        // app does not.
        if (!ActivityManager.isApplicationInForeground()) {
            onForegroundApp = false
        }
    }

    override fun onPause() {
        LogExtKt.debugLog("onPause() -> $TAG", "BaseActivity")
        baseActivityPause = true
        // Clears this page's records in both show lists; the float list is reassigned after
        // removal, so any setter on that property sees the change.
        XThemeUserStoreManager.operationDialogShowPageList[pageCode]?.clear()
        XThemeDataStoreManager.floatViewShowPageList = XThemeDataStoreManager.floatViewShowPageList.apply { remove(pageCode) }
        super.onPause()
    }


    /**
     * Created on first use, which is the first addPriorityDialog, showDialog or removal call.
     */
    val mDialogList by lazy { XThemeDialogList(this) }

    val baseFloatView by lazy { XThemeFloatView(this) }


    /**
     * 添加优先级弹框
     */
    @Synchronized
    fun addPriorityDialog(
        interceptor: XThemeIDialog?, dialogLevel: Int? = null, showStart: Boolean = false
    ) {
        // @Synchronized locks on the activity instance, the same lock as the other dialog-map
        // methods.
        mDialogList.addDialog(interceptor, dialogLevel, showStart)
    }

    /**
     * 显示当前操作弹框
     */
    fun showPriorityDialog(timeMills: Long = 0) {
        // Runs in lifecycleScope, so a pending delay is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            showPriorityDialogCoroutine(timeMills)
        }
    }

    private suspend fun showPriorityDialogCoroutine(timeMills: Long) {
        // With the default 0, delay returns at once and the dialog shows on the coroutine's first
        // dispatch.
        delay(timeMills)
        mDialogList.showDialog()
    }

    /**
     * 取消当前操作弹框
     */
    fun dismissPriorityDialog() {
        mDialogList.dismissCurDialog()
    }

    /**
     * 移除优先级弹框
     */
    @Synchronized
    fun removePriorityDialog(className: String): Int =
        mDialogList.removeDialog(className)

    /**
     * 移除全部操作引导弹框
     */
    @Synchronized
    fun removeAllOperationDialog() {
        // Affects only the operation list dialog; nothing happens when none was built.
        baseOperationVirtualDialog?.removeAllDialog()
    }

    /**
     * 清空挂起的弹框
     */
    fun clearSuspendDialog() {
        mDialogList.clearSuspendDialog()
    }

    /**
     * 获取当前弹框
     */
    @get:Synchronized
    val currentDialog: XThemeIDialog?
        get() {
            // Example: keys {30, 10, 20} sort to [10, 20, 30], so the dialog at 10 is returned,
            // or, for an XThemeOperationListDialog, the dialog it currently shows, which may be
            // null.
            synchronized(baseDialogMap) {
                baseDialogMap.apply {
                    if (isEmpty()) {
                        return null
                    }
                    val list = keys.sortedBy { it }
                    LogExtKt.debugLog("getCurrentDialog mapKeys = $list", "baseDialogMap")
                    get(list[0])?.let {
                        if (it !is XThemeOperationListDialog) {
                            return it
                        } else {
                            LogExtKt.debugLog(
                                "getCurrentDialog XThemeOperationListDialog->${it.getCurrentDialog()} ",
                                "baseDialogMap"
                            )
                            return it.getCurrentDialog()
                        }
                    }
                }
            }
            return null
        }

    /**
     * The reference is volatile and the map is synchronized; compound reads lock on the map object
     * itself.
     */
    @Volatile
    var baseDialogMap: MutableMap<Long, XThemeIDialog> =
        Collections.synchronizedMap(mutableMapOf())
    /**
     * Holds the single list dialog built by handleOperationDialogData.
     */
    var baseOperationVirtualDialog: XThemeOperationListDialog? = null

    @Synchronized
    fun putDialogMap(dialogKey: Long, dialog: XThemeIDialog) {
        synchronized(baseDialogMap) {
            baseDialogMap.let {
                // A repeated key overwrites the earlier dialog.
                it[dialogKey] = dialog
                LogExtKt.debugLog("show put $dialogKey = $dialog", "baseDialogMap")
                LogExtKt.debugLog("baseDialogMap = $it", "baseDialogMap")
            }
        }
    }

    @Synchronized
    fun removeDialogMap(dialogKey: Long) {
        synchronized(baseDialogMap) {
            baseDialogMap.let {
                // The removal happens inside the log message, which is built before the call, so
                // it runs whether or not logging prints; the logged value is the removed dialog or
                // null.
                LogExtKt.debugLog(
                    "dismissDialog remove $dialogKey = ${it.remove(dialogKey)}",
                    "baseDialogMap"
                )
                LogExtKt.debugLog("baseDialogMap = $it", "baseDialogMap")
            }
        }
    }

    /**
     * 处理操作引导弹框数据
     */
    fun handleOperationDialogData(
        data: XThemeOperationData,
        failBlock: (() -> Unit)? = null,
        dismissBlock: (() -> Unit)? = null,
    ) {
        Log.d("DialogListUtil", "handleOperationDialogData data.dialogList.size = ${data.dialogList?.size}")
        // The branch is chosen by simple class name.
        val currentDialogName = currentDialog?.javaClass?.simpleName
        if (currentDialogName == "XThemeOperationDialog" ||
            currentDialogName == "XThemeOperationListDialog"
        ) {
            // If an operation dialog is on top, only the list dialog is dismissed and kept;
            // otherwise its callback is cleared, it is dismissed, removed from the queue by name
            // and dropped.
            baseOperationVirtualDialog?.dismissDialog()
        } else {
            baseOperationVirtualDialog?.clearDismissCallback()
            baseOperationVirtualDialog?.dismissDialog()
            //先清除优先级dialog
            removePriorityDialog("XThemeOperationListDialog")
            baseOperationVirtualDialog = null
        }

        //无弹框数据
        if (data.dialogList.isNullOrEmpty()) {
            // With no data, dismissBlock runs first; failBlock takes priority; otherwise a "back"
            // position, as sent by onBackPressed, finishes the activity.
            dismissBlock?.invoke()
            if (failBlock != null) {
                failBlock()
            } else if (data.positionCode == "back") {
                finish()
            }
            return
        }

        // The new dialog is added with showStart false. Tracking values that are null are dropped,
        // e.g. {"a" to 1, "b" to null} becomes {"a"=1}.
        baseOperationVirtualDialog = XThemeOperationListDialog(this).apply {
            //过滤指定页面才显示，如果用户不设置，默认当前页面
            showCurrentPageCode = data.dialogPositionConfig?.pageCode ?: this@XThemeBaseActivity.pageCode
            //设置数据，包括埋点
            setOperationData(data, getExtraTrackMap().mapNotNull { (k, v) -> v?.let { k to it } }.toMap(mutableMapOf()))
            //添加取消回调
            addDismissCallback(dismissBlock)
        }
        //添加到弹框队列
        addPriorityDialog(baseOperationVirtualDialog, data.dialogLevel, false)

    }

    open fun getExtraTrackMap(): Map<String, Any?> {
        // Overridden by subclasses to add tracking fields to operation dialogs; null values are
        // filtered out by the caller.
        return mutableMapOf()
    }

    /**
     * 浮标滚动动画
     */
    @CallSuper
    open fun scrollFloatAnimation(isEndScroll: Boolean) {
        //滚动动画
        baseFloatView.scrollAnimation(isEndScroll)
    }

    open fun getCurrentFragment(): XThemeBaseFragment<*, *>? {
            // Returns the first top-level XThemeBaseFragment, in fragment-manager order, that is
            // visible and not paused.
            val fragments = supportFragmentManager.fragments
            fragments.forEach {
                if (it != null) {
                    if (it is XThemeBaseFragment<*, *>) {
                        if (!it.isVisible || it.baseFragmentPause) {
                            // Skips to the next fragment; it does not leave the function.
                            return@forEach
                        }
                        return it
                    }
                }
            }
            return null
    }

    //页面编码，优先取当前fragment的
    override fun getPageCode(): String = getCurrentFragment()?.pageCode ?: this::class.java.simpleName

    //页面名称，优先取当前fragment的
    override fun getPageName(): String = getCurrentFragment()?.pageName ?: this::class.java.simpleName

    /**
     * 刷新当前fragment及当前页面
     */
    open fun onRefreshData() {
        // Calls onResume directly, which reruns the foreground hook and the float and dialog
        // requests without a lifecycle change.
        try {
            if (this.isFinishing || this.isDestroyed) return
            getCurrentFragment()?.onRefreshData()
            onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 触摸拦截开关及恢复延时
     */
    var baseCanTouch = true
    var baseCanTouchDelay = 1000L
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While blocked, every event is consumed and launches its own reset coroutine; the first
        // to finish its delay re-enables touch.
        return if (baseCanTouch) {
            super.dispatchTouchEvent(ev)
        } else {
            lifecycleScope.launch {
                delay(baseCanTouchDelay)
                baseCanTouch = true
            }
            true
        }
    }

    override fun onBackPressed() {
        // If the view model returns an empty list for "back", handleOperationDialogData finishes
        // the activity.
        if (baseSwitchShowOpDialog) {
            viewModel.showOperationDialog(pageCode, "back", extendParams)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 判断是否需要做拦截finish动作，默认拦截
     */
    open fun interceptFinish(): Boolean {
        // Default true; subclasses return false to skip the MainActivity check.
        return true
    }

    override fun finish() {
        if (interceptFinish()) {
            // Example: no MainActivity and at most one activity left → route to MainActivity
            // first; the activity finishes only when the callback reports true.
            val mActivity = ActivityManager.getActivity("MainActivity")
            val mActivitySize = ActivityManager.getActivitySize()
            LogExtKt.debugLog("finish() -> mActivity=$mActivity, mActivitySize=$mActivitySize", "BaseActivity")
            if (mActivity == null && mActivitySize <= 1) {
                val navPath = "${XThemeManger.routerScheme}://app/MainActivity"
                XThemeManger.mProxy?.navigationRouter(navPath) { b: Boolean, _: String? ->
                    if (b) {
                        super.finish()
                    }
                }
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

    /**
     * 刷新数据接口，外部进行回调使用，也可以进行重写
     */
    open fun refreshData() {
        // Order: fragment refreshData, then onRefreshData, which refreshes the fragment again
        // through onRefreshData and calls onResume.
        try {
            if (this.isFinishing || this.isDestroyed) return
            //调用我本身刷新数据接口
            getCurrentFragment()?.refreshData()
            onRefreshData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 刷新浮标数据接口
     */
    open fun refreshFloatWindow() {
        try {
            if (this.isFinishing || this.isDestroyed) return
            // Unlike onResume, no extendParams are passed here.
            viewModel.getPageFloatList(pageCode)
            getCurrentFragment()?.refreshFloatWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //滚动隐藏view
    fun scrollFloatView(
        view: View,
        scrollBlock: ((Boolean) -> Unit)? = null
    ) {
        when (view) {
            is AppBarLayout -> {
                // An unchanged offset reports true; a change over 10 reports false. Example: 0 to
                // -25 gives diff 25 → false; 0 to -5 reports nothing, but the stored offset still
                // becomes -5.
                view.addOnOffsetChangedListener { _, verticalOffset ->
                    if (mVerticalOffset == verticalOffset) {
                        scrollBlock?.invoke(true)
                    } else {
                        val diff = mVerticalOffset - verticalOffset
                        if (abs(diff) > 10) {
                            //上滑
                            scrollBlock?.invoke(false)
                        }
                    }
                    LogExtKt.debugLog(
                        "mVerticalOffset=$mVerticalOffset, verticalOffset=$verticalOffset",
                        "scrollFloatView"
                    )
                    mVerticalOffset = verticalOffset
                }
            }
            is RecyclerView -> {
                view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Reports true only when the list becomes idle, false for dragging or
                        // settling.
                        scrollBlock?.invoke(newState == RecyclerView.SCROLL_STATE_IDLE)
                    }
                })
            }
            else -> {
                // Returning false leaves the touch to the view; UP or CANCEL starts polling, any
                // other action reports false.
                view.setOnTouchListener { view, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                        isScrollEnd(view, scrollBlock)
                    } else {
                        scrollBlock?.invoke(false)
                    }
                    return@setOnTouchListener false
                }
            }
        }
    }

    //滚动停止
    private fun isScrollEnd(
        touchView: View,
        scrollBlock: ((isEndScroll: Boolean) -> Unit)? = null
    ) {
        // Polls every second. Example: lastScrollY 0, scrollY 300 → store 300 and retry; still 300
        // after the next second → report true.
        lifecycleScope.launchWhenCreated {
            delay(1000L)
            if (lastScrollY != touchView.scrollY) {
                lastScrollY = touchView.scrollY
                isScrollEnd(touchView, scrollBlock)
            } else {
                scrollBlock?.invoke(true)
            }
        }
    }

    override fun showLoading(
        title: String?,
        isCancelable: Boolean,
        isCancelOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        // The four-argument form always uses loading type 1.
        showLoading(1, title, isCancelable, isCancelOutside, onCancelListener)
    }

    /**
     * 自定义加载
     */
    @Synchronized
    override fun showLoading(
        showType: Int,
        title: String?,
        isCancelable: Boolean,
        isCancelOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        // A dialog cannot be shown on a destroyed activity.
        if (isDestroyed) return
        //如果不是当前需要的类型，则进行重新创建
        if (loadingDialogType != showType) {
            // A type change dismisses and drops the old dialog, so the next block inflates the
            // layout for the new type.
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
            loadingDialog = null
            loadingDialogType = showType
        }
        //已经显示了不在显示了！
        if (loadingDialog?.isShowing == true) return
        if (loadingDialog == null) {
            // Types 1 and 2 get their own layouts; any other value uses the third. isWithe is true
            // only for exactly 3, so type 5 uses layout 3 with isWithe false.
            val root = when (loadingDialogType) {
                1 -> {
                    XthemeDialogLoadingBinding.inflate(layoutInflater).root
                }
                2 -> {
                    XthemeDialogLoading2Binding.inflate(layoutInflater).root
                }
                else -> {
                    XthemeDialogLoading3Binding.inflate(layoutInflater).root
                }
            }
            loadingDialog = LoadingDialogProvider.createLoadingDialog(
                this, title, root, isWithe = loadingDialogType == 3
            )
        }
        // The options are reapplied on every call, even when an existing dialog is reused.
        loadingDialog?.setCancelable(isCancelable)
        loadingDialog?.setCanceledOnTouchOutside(isCancelOutside)
        loadingDialog?.setOnCancelListener(onCancelListener)
        loadingDialog?.show()
    }

    /**
     * Set at construction from the runtime class, so each subclass gets its own name; it is the
     * key for the stored extend_param.
     */
    val TAG: String = this::class.java.simpleName


    override fun onDestroy() {
        super.onDestroy()
        LogExtKt.debugLog("onDestroy() -> $TAG", "BaseActivity")
        // The default is true, so the param is removed unless the extra was set to false;
        // instances of the same class share this key.
        if (intent?.getBooleanExtra("clearExtendParam", true) == true) {
            XThemeDataStoreManager.removeExtendParam(TAG)
        }
    }

}
