/*
 * Base dialog fragment that connects the fragment lifecycle to the XThemeIDialog contract. The
 * show overloads find a FragmentManager from an activity, a fragment, or ActivityManager's current
 * or previous activity. After the framework show, the dialog is marked shown and onShow receives
 * the host AppCompatActivity. Dismiss, destroy view, destroy and detach each call the interface's
 * default dismissDialog, so its cleanup can run several times for one dialog. A separate loading
 * dialog is cached per layout type and rebuilt when the type changes.
 */
package com.cyvozo.base

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zalrotia.xtheme.databinding.XthemeDialogLoading2Binding
import com.zalrotia.xtheme.databinding.XthemeDialogLoading3Binding
import com.zalrotia.xtheme.databinding.XthemeDialogLoadingBinding
import com.cyvozo.dialog.dialogList.XThemeDialogList
import com.cyvozo.dialog.dialogList.XThemeIDialog
import com.xy.common.ext.debugLog
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.base.XDialogFragment
import com.xy.xframework.dialog.loading.LoadingDialogProvider
import com.xy.xframework.lifecycle.ActivityManager
import java.util.Collections
import java.util.UUID

abstract class XThemeBaseDialogFragment<VB : ViewDataBinding, VM : XThemeBaseViewModel> :
    XDialogFragment<VB, VM>(), XThemeIDialog {
    val TAG = this::class.java.simpleName
    /**
     * Collections.synchronizedList guards single add and remove calls; iterating these lists still
     * needs a manual lock on the list.
     */
    override var showCallbackList: MutableList<(() -> Unit)?> =
        Collections.synchronizedList(mutableListOf())
    override var dismissCallbackList: MutableList<(() -> Unit)?> =
        Collections.synchronizedList(mutableListOf())
    override var dismissCallback: (() -> Unit)? = null
    override var mDialogList: XThemeDialogList? = null
    override var dialogLevel: Int = 1
    override var currentActivity: AppCompatActivity? = null
    override var isSuspend: Boolean = false
    override var isShown = false
    /**
     * Selects the loading layout in showLoading: 1 and 2 pick their own layouts, and any other
     * value falls through to the third layout.
     */
    var loadingDialogType: Int = 1

    // Taken from the arguments on first access, otherwise a random id is generated
    override var dialogUniqueId: String? = null
        get() {
            // Setting the property back to null makes the next read resolve it again, possibly to
            // a new random id.
            if (field == null) {
                field = dialogArgument.getString("dialogUniqueId")
                    ?: UUID.randomUUID().toString()
            }
            return field
        }

    override var showDialogTime: Long = 0L
    override var showCurrentPageCode: String? = null

    /**
     * The millisecond suffix keeps tags distinct when the same class is shown twice in one
     * manager, unless both shows happen in the same millisecond.
     */
    open fun getDialogFragmentTag(): String = "${this::class.java.simpleName}${System.currentTimeMillis()}"

    /**
     * A null or other owner falls back to the current activity, then to getLastTwo; if neither is
     * a FragmentActivity this returns null and show(context) does nothing. Unlike resolveActivity,
     * it does not check whether the activity is finishing.
     */
    private fun getFragmentManager(context: LifecycleOwner?): FragmentManager? {
        return when (context) {
            is FragmentActivity -> context.supportFragmentManager
            is Fragment -> context.childFragmentManager
            else -> when (val activity = ActivityManager.getCurrentActivity()) {
                is FragmentActivity -> activity.supportFragmentManager
                else -> (ActivityManager.getLastTwo() as? FragmentActivity)?.supportFragmentManager
            }
        }
    }

    /**
     * Creates an empty Bundle on first read, so missing keys read as null for getString and 0 for
     * getInt.
     */
    val dialogArgument: Bundle
        get() {
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireNotNull(arguments)
        }

    override fun isHoldDialog(): Int {
        // Returns 0 when the key was never put into the arguments.
        return dialogArgument.getInt("isHoldDialog")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only this call is wrapped, so a failure in the interface cleanup is logged here but
        // propagates from onDestroy, onDestroyView and onDetach.
        try {
            super<XThemeIDialog>.dismissDialog()
        } catch (e: Exception) {
            debugLog("dismissDialog Exception", "@@")
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        super<XThemeIDialog>.dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        super<XThemeIDialog>.dismissDialog()
    }

    override fun onDetach() {
        super.onDetach()
        super<XThemeIDialog>.dismissDialog()
    }

    override fun onStart() {
        // If the framework start throws, the fragment removes itself with dismissAllowingStateLoss
        // instead of rethrowing.
        try {
            super.onStart()
        } catch (e: Exception) {
            e.printStackTrace()
            dismissAllowingStateLoss()
        }
    }

    override fun dismissDialog() {
        // Cleanup runs first; removing the fragment afterwards goes through onDismiss and the
        // teardown callbacks, which call the same cleanup again.
        super<XThemeIDialog>.dismissDialog()
        dismissAllowingStateLoss()
    }

    fun show(context: LifecycleOwner? = null) {
        getFragmentManager(context)?.let { fragmentManager ->
            show(fragmentManager, getDialogFragmentTag())
        }
    }

    open fun show(activity: AppCompatActivity) {
        // Finishing or destroyed activities are skipped; show(fragment) has no such check.
        if (activity.isFinishing || activity.isDestroyed) return
        show(activity.supportFragmentManager, getDialogFragmentTag())
    }

    open fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, getDialogFragmentTag())
    }

    fun show() {
        // The cast yields a nullable type, so this resolves to show(LifecycleOwner?). A
        // non-AppCompat activity passes null there, and getFragmentManager then falls back to
        // ActivityManager again.
        resolveActivity()?.let { activity -> show(activity as? AppCompatActivity) }
    }

    override fun showDialog(activity: AppCompatActivity) {
        show(activity)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        isShown = true
        // DialogFragment.show only commits a transaction, so the fragment's activity can still be
        // null here; resolveActivity covers that case.
        val activity = activity ?: resolveActivity()
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            onShow(appCompatActivity)
        }
    }

    @Synchronized
    override fun showLoading(
        showType:Int,
        title: String?,
        isCancelable: Boolean,
        isCancelOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        // Switching type dismisses a showing loading dialog and drops any cached one, so the next
        // one is inflated with the new layout.
        if (loadingDialogType != showType) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
            loadingDialog = null
            loadingDialogType = showType
        }
        if (loadingDialog?.isShowing == true) {
            return
        }
        if (loadingDialog == null) {
            val view: ViewDataBinding = when (loadingDialogType) {
                1 -> XthemeDialogLoadingBinding.inflate(layoutInflater)
                2 -> XthemeDialogLoading2Binding.inflate(layoutInflater)
                else -> XthemeDialogLoading3Binding.inflate(layoutInflater)
            }
            // The last argument is true only for type 3; requireContext throws if the fragment is
            // not attached.
            loadingDialog =
                LoadingDialogProvider.createLoadingDialog(
                    requireContext(),
                    title,
                    view.root,
                    loadingDialogType == 3
                )
        }
        loadingDialog?.setCancelable(isCancelable)
        loadingDialog?.setCanceledOnTouchOutside(isCancelOutside)
        loadingDialog?.setOnCancelListener(onCancelListener)
        loadingDialog?.show()
    }

    override fun showLoading(
        title: String?,
        isCancelable: Boolean,
        isCancelOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?,
    ) {
        // Type 1 is the default layout.
        showLoading(1,title, isCancelable, isCancelOutside, onCancelListener)
    }

    override fun cancelable(): Boolean = true

    private fun resolveActivity(): Activity? {
        val current = ActivityManager.getCurrentActivity()
        if (current != null && !current.isFinishing && !current.isDestroyed) {
            return current
        }
        // The fallback activity is returned without checking whether it is finishing or destroyed.
        return ActivityManager.getLastTwo()
    }

    fun getActivityPageCode(): String? {
        val activity = activity ?: resolveActivity()
        // Null when the host activity does not implement IActivityPoint.
        return (activity as? IActivityPoint)?.pageCode
    }

    open fun getPageName(): String = "XThemeBaseDialogFragment"

    override fun initView() = Unit
    override fun initListener() = Unit
}
