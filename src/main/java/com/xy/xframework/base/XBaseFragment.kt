/*
 * Generic base Fragment that inflates a data-binding layout, creates its ViewModel from the VM
 * type argument, and binds the two. onViewCreated drives a fixed sequence: the argument hook, then
 * binding, which first touches the lazy viewModel and so creates it. After that come the
 * loading-dialog observers and then the initView, initListener and initViewObservable hooks. The
 * ViewModel's show and dismiss dialog events are routed to one shared loadingDialog, which is also
 * dismissed when the view is destroyed.
 */
package com.xy.xframework.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.xy.xframework.dialog.loading.LoadingDialogProvider

import java.lang.reflect.ParameterizedType

/**
 * binding is lateinit and set in onCreateView. viewModel is lazy and is created on first access in
 * initViewDataBinding, from this fragment's own ViewModelStore, using the default factory when
 * none is given.
 */
abstract class XBaseFragment<T : ViewDataBinding, VM : XBaseViewModel> : Fragment() {

    /**
     * 获取子类传递过来的xml布局
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化数据，包括EditText的hint以及页面需要数据
     */
    abstract fun initView()

    /**
     * 初始化viewModel的id
     * 由每个页面交由子类重写
     */
    abstract fun initVariableId(): Int


    /**
     * 通过xml布局生成对应的view对象
     * 此对象通过getRoot()方法可以获取到，里面包含xml布局中所有的控件
     * 若要访问其中的控件，如访问nameET
     * 则：binding.nameET.即可。nameET为xml中控件的id
     */
    lateinit var binding: T


    /** ================================= viewModel多态 「目的都是为了创建viewModel对象」========================= */

    /**
     * vm
     * 保存泛型上的类型，利用泛型为定义好的vm做一层代理
     * 方便外部方法在子类中重写，而在内部取VM真实对象
     * */
    val viewModel: VM by viewModels()

    /**
     * 根据getViewModelType()返回的类型创建viewModel的懒加载代理
     */
    fun Fragment.viewModels(
        ownerProducer: () -> ViewModelStoreOwner = { this },
        factoryProducer: (() -> ViewModelProvider.Factory)? = null
    ): Lazy<VM> = createViewModelLazy(
        getViewModelType().kotlin,
        { ownerProducer().viewModelStore },
        factoryProducer
    )

    /**
     * 返回VM类
     * 提供方法，是为了让里面重写的方法，能在少量代码情况下
     * 持有此值，做一些事情
     * */
    open fun getViewModelType(): Class<VM> {
        // Reads the second type argument of the direct generic superclass; for Foo :
        // XBaseFragment<FooBinding, FooVM> that is FooVM.
        var type = when (val genericSuperclass = this::class.java.genericSuperclass) {
            is ParameterizedType -> {
                genericSuperclass.actualTypeArguments[1]
            }
            else -> {
                // When the direct superclass is not parameterized, the arguments are looked up one
                // level higher; deeper chains fall back to XBaseViewModel.
                val byteType = this::class.java.superclass.genericSuperclass
                if (byteType is ParameterizedType) {
                    byteType.actualTypeArguments[1]
                } else
                    XBaseViewModel::class.java
            }
        }
        return type as Class<VM>
    }

    /** ================================= viewModel多态 ========================= */

    /**
     *
     * @param showType 加载动画类型
     * @param title 加载动画标题
     * @param isCancelable 设定是否能通过用户操作取消
     * @param isCancelOutside 设置全屏背景外的区域是否可以取消
     * @param onCancelListener 设置取消监听
     *
     * 显示加载对话框
     */
    @Synchronized
    open fun showLoading(
        showType: Int = 1,/** 设计预留字段：showType 加载动画类型 */
        title: String? = "",
        isCancelable: Boolean = true,
        isCancelOutside: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // The dialog is built with the title from the first call and then reused until
        // dismissLoading clears it, so a different title passed later is not applied.
        if (loadingDialog == null) {
            // Without an attached context no dialog is made and the calls below do nothing.
            context?.let {
                loadingDialog = LoadingDialogProvider.createLoadingDialog(it, title)
            }
        }
        // A dialog already on screen keeps its current cancel settings and listener.
        if (loadingDialog?.isShowing == true) {
            return
        }
        loadingDialog?.setCancelable(isCancelable)
        loadingDialog?.setCanceledOnTouchOutside(isCancelOutside)
        loadingDialog?.setOnCancelListener(onCancelListener)
        loadingDialog?.show()
    }

    /**
     * 以默认加载动画类型显示加载对话框
     */
    @Synchronized
    open fun showLoading(
        title: String? = "",
        isCancelable: Boolean = true,
        isCancelOutside: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // Forwards with the fixed show type 1, matching the default of the full overload.
        showLoading(1, title, isCancelable, isCancelOutside, onCancelListener)
    }

    /**
     * 隐藏加载对话框
     */
    @Synchronized
    open fun dismissLoading() {
        if (loadingDialog != null) {
            // Only a showing dialog is dismissed and cleared; one created but hidden is kept and
            // reused.
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss();
                loadingDialog = null
            }
        }
    }

    /**
     * 初始化界面传递参数
     */
    open fun initArgument() {
    }

    /**
     * 初始化通用点击事件
     * 被重写后；优点：统一管理监听的地方
     */
    open fun initListener() {
    }


    /**
     * 此方法用于初始化一些VM数据回调状态监听处理。
     * 这里先提供一种默认的处理，不提供交由子类单独处理
     */
    open fun initViewObservable() {
    }


    /**
     * 注册UI事件
     * 这里做一次监听，由于有了父类的封装
     * 子类想要怎么做，就需要从Fragment的范围重写方法子类去实现
     * 默认这里提供了加载框的处理。想要其他的 请继承此类并重写里面的方法。
     */
    private fun registerUIChangeEventCallBack() {
        //加载对话框显示
        viewModel.mUiEvent.showDialogEvent.observe(viewLifecycleOwner) {
            // Called for each showDialogEvent value while the view's lifecycle is active;
            // observers bound to viewLifecycleOwner are removed with the view.
            showLoading(
                showType = it.showType,
                title = it.title,
                isCancelable = it.isCancelable,
                isCancelOutside = it.isCancelOutside,
                onCancelListener = it.onCancelListener
            )
        }

        //加载对话框消失
        viewModel.mUiEvent.dismissDialogEvent.observe(viewLifecycleOwner) {
            dismissLoading()
        }
    }

    /**
     * 开始绑定数据
     */
    private fun initViewDataBinding() {
        //关联ViewModel
        binding.setVariable(initVariableId(), viewModel)
        // viewLifecycleOwner is used as lifecycle owner, so bindings stop with the destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    var loadingDialog: Dialog? = null
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the FragmentManager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, getLayoutId(), container, false,
        )
        rootView = binding.root
        return rootView
    }

    override fun onDestroyView() {
        // The view can be destroyed while the fragment lives on, for example on the back stack, so
        // a showing dialog is closed here.
        super.onDestroyView()
        /**
         * 当被销毁时，先检查一次
         * 加载对话框是否消失
         * */
        dismissLoading()
    }

    /**
     * 页面被创建后开始做的事情 | 这里开始就会有view被绘制出来了
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: binding first creates the ViewModel and attaches it to the layout, and
        // the dialog observers are in place before the subclass hooks run, with initViewObservable
        // last.
        super.onViewCreated(view, savedInstanceState)
        /**
         * 初始化界面传递参数
         * 由子类重写
         */
        initArgument()
        /**
         * 开始绑定数据
         */
        initViewDataBinding()
        /**
         * 设置页面状态的UI回调
         */
        registerUIChangeEventCallBack()
        /**
         * 初始化view；这里是布局view
         */
        initView()
        /**
         * 通用的点击事件监听
         */
        initListener()
        /**
         * 初始化VM相关的监听
         */
        initViewObservable()
    }
}
