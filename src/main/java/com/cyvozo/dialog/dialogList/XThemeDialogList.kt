/*
 * Queues dialogs for one activity and shows them one at a time, in order of descending
 * dialogLevel. addDialog inserts each dialog into the shared synchronized list and attaches a
 * dismiss callback to it. That callback drops the finished dialog and calls showDialog, so each
 * dismissal that is not suspended moves the queue forward. showDialog pops the head into
 * currentDialog, or fires onAllDismissBlock once the list is empty. A lifecycle observer on the
 * activity clears everything on destroy, and addDialog must be called on the main thread.
 */
package com.cyvozo.dialog.dialogList

import android.app.Activity
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cyvozo.base.XThemeBaseActivity
import com.cyvozo.base.XThemeBaseDialogFragment
import com.cyvozo.ext.isNull
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.lifecycle.ActivityManager
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class XThemeDialogList(
    val activity: AppCompatActivity,
    val Tag: String = "DialogListUtil"
) {

    // Activity 生命周期观察者，onDestroy 时清空弹窗队列
    var mLifecycleObserver: DefaultLifecycleObserver? = null
    // 当前只能显示 1个dialog，所有的dialog都会加入队列中
    var currentDialog: XThemeIDialog? = null

    /**
     * Holds only dialogs still waiting to be shown. showDialog removes the head before showing it,
     * so currentDialog is normally not in this list.
     */
    var dialogList: MutableList<XThemeIDialog> = Collections.synchronizedList(ArrayList())

    /**
     * Runs when showDialog finds the queue empty or when the activity is destroyed. It is nulled
     * right after each call, so one assignment fires at most once.
     */
    var onAllDismissBlock: (() -> Unit)? = null

    init {
        mLifecycleObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)

                // Unregisters itself and drops queue state, so nothing is shown for a dead
                // activity. The all-dismissed block still runs once.
                mLifecycleObserver?.apply {
                    activity.lifecycle.removeObserver(this)
                }
                dialogList.clear()
                currentDialog = null
                onAllDismissBlock?.invoke()
                onAllDismissBlock = null
            }
        }


        mLifecycleObserver?.apply {
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * 添加弹窗，按 dialogLevel 从高到低加入弹窗队列
     * 1. canShow 为 false 时，只是将弹窗加入弹窗队列，等待显示
     * 2. showStartNow 为 true 时，直接显示弹窗
     * 3. showStartNow 为 false 时，队列中只有这一个弹窗则延迟1秒后显示
     *
     */
    @Synchronized
    fun addDialog(interceptor: XThemeIDialog?, dialogLevel: Int? = null, showStartNow: Boolean = false, canShow: Boolean = true) {
        // Any other thread throws. The delayed show and the lifecycleScope coroutine assume
        // main-thread use.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw Exception("addDialog 要在主线程")
        }

        interceptor?.apply {
            dialogLevel?.let {
                this.dialogLevel = it
            }

            // Acts on currentDialog rather than on this dialog. Its dismiss callbacks are cleared
            // before it is dismissed, and then the next dialog is shown.
            addDismissCallback {
                // 先判断当前弹窗是否正在 suspend 当中，如果 suspend 中不执行
                if (!isSuspend) {
                    if (dialogList.size > 0) {
                        currentDialog?.apply {
                            dialogList.remove(this)
                        }
                    }

                    Log.d(
                        Tag,
                        "dismissDialog curDialog = ${currentDialog?.javaClass?.simpleName}"
                    )

                    currentDialog?.clearDismissCallback()
                    currentDialog?.dismissDialog()
                    currentDialog = null
                    showDialog()
                }
            }

            // 通过遍历的方式，来添加数据
            var dialogAdd = false
            // Inserts before the first dialog with a strictly lower level, so equal levels keep
            // arrival order. With levels [5,3,3], a new 4 goes to index 1, while a new 3 falls
            // through and is appended.
            for ((index, dialog) in dialogList.withIndex()) {
                if (this@apply.dialogLevel > dialog.dialogLevel) {
                    Log.d(
                        Tag,
                        " add new dialog 111 = ${interceptor::class.java.simpleName}"
                    )
                    dialogList.add(index, this@apply)
                    dialogAdd = true
                    break
                }
            }
            if (!dialogAdd) {
                Log.d(
                    Tag,
                    " add new dialog 222 = ${interceptor::class.java.simpleName}"
                )
                dialogList.add(this@apply)
            }
        }

        Log.d(
            Tag,
            "addDialog dialog = ${interceptor?.javaClass?.simpleName}, canShow = $canShow, showStart = $showStartNow, dialogList.size = ${dialogList.size}"
        )

        if (canShow) {
            if (showStartNow) {
                showDialog()
            } else {
                // A size of 1 means nothing else is waiting, so the show is started here after one
                // second. With more entries, showing continues through dismiss callbacks. Touch is
                // blocked meanwhile and showDialog turns it back on.
                if (dialogList.size == 1) {
                    Log.d(Tag, "addDialog delay 1000 showDialog")
                    // 设置 Activity 不能点击
                    if (activity is XThemeBaseActivity<*, *>) {
                        activity.baseCanTouch = false
                    }
                    activity.lifecycleScope.launch {
                        delay(1000)
                        showDialog()
                    }
                }
            }
        }
    }

    // 移除Suspend 执行状态，并显示下一个弹窗
    @Synchronized
    fun clearSuspendDialog() {
        // Clears the suspend flag on every queued dialog and on the current one. The dismissal
        // that follows can then run the callback and advance the queue.
        for (i in dialogList) {
            i.isSuspend = false
        }
        currentDialog?.isSuspend = false
        currentDialog?.dismissDialog()
    }

    /**
     * Like clearSuspendDialog, but only the current dialog is unsuspended. Queued dialogs keep
     * their flags.
     */
    fun dismissCurDialog() {
        currentDialog?.isSuspend = false
        currentDialog?.dismissDialog()
    }

    @Synchronized
    fun removeAllDialog() {
        // Dismisses the current dialog only when it is an XThemeBaseDialogFragment. Its callbacks
        // are cleared first, so no next dialog is shown and onAllDismissBlock does not run.
        synchronized(dialogList) {
            Log.d(
                Tag,
                "removeAllDialog dialogList.size = ${dialogList.size}"
            )
            dialogList.clear()
            (currentDialog as? XThemeBaseDialogFragment<*, *>)?.apply {
                clearDismissCallback()
                dismissAllowingStateLoss()
            }
            currentDialog = null
        }
    }

    // 移除指定 dialog
    @Synchronized
    fun removeDialog(className: String): Int {
        var index = -1

        try {
            // Walks backwards so removals don't shift entries not yet visited. It removes every
            // match and returns the lowest removed index, or -1: for [A,B,A] and "A", index goes 2
            // then 0. currentDialog is never touched.
            for (i in (dialogList.size - 1) downTo 0) {
                if (dialogList[i]::class.java.simpleName == className) {
                    dialogList.removeAt(i)
                    index = i
                }
            }
        } catch (e: Exception) {
        }
        return index
    }


    /**
     * 展示下一个弹窗
     */
    @Synchronized
    fun showDialog() {
        // Re-enables the touch that addDialog disabled before its delayed show.
        if (activity is XThemeBaseActivity<*, *>) {
            activity.baseCanTouch = true
        }

        // 当前有弹窗时，确保其显示后直接 return
        currentDialog?.apply {
            // While a dialog is current, this only makes it visible again and returns without
            // advancing. If that throws, the current dialog is dropped and the next one is taken.
            try {
                // DialogFragment 的 Dialog 未显示时重新显示
                if (this is DialogFragment) {
                    if (this.dialog != null && !this.dialog!!.isShowing) {
                        this.dialog!!.show()
                    }
                    return
                } else {
                    if (this.isShown) {
                        return
                    }
                    currentDialog?.showDialog(activity)
                    return
                }
            } catch (e: Exception) {
                // 显示异常时移除当前弹窗
                currentDialog?.apply {
                    dialogList.remove(this)
                }
                currentDialog = null
            }
        }

        // An empty queue resets state and invokes the all-dismissed block once.
        val dialog = dialogList.removeFirstOrNull()
        if (dialog == null) {
            currentDialog = null
            dialogList.clear()
            onAllDismissBlock?.invoke()
            onAllDismissBlock = null
            return
        }

        Log.d(
            Tag,
            "showDialog dialogList.size = ${dialogList.size} dialog = ${dialog::class.java.simpleName} curDialog = ${currentDialog?.javaClass?.simpleName}"
        )

        currentDialog = dialog

        // 判断Fragment是否可以显示
        var curActivity: Activity? = ActivityManager.getCurrentActivity()
        // Falls back to getLastTwo when the top activity is not an XThemeBaseActivity. Only an
        // IActivityPoint supplies a pageCode.
        if (curActivity !is XThemeBaseActivity<*, *>) {
            curActivity = ActivityManager.getLastTwo()
        }
        var pageCode: String? = null
        if (curActivity is IActivityPoint) {
            pageCode = curActivity.pageCode
        }
        Log.d(
            Tag,
            "curActivity = $curActivity, showCurrentPageCode= ${dialog.showCurrentPageCode}, pageCode= $pageCode"
        )
        // PageCode 不一样，关闭弹窗
        // 如果指定的Activity与当前的不一致也关闭
        if (!isNull(dialog.showCurrentPageCode) && (dialog.showCurrentPageCode != pageCode || curActivity != activity)) {
            Log.d(Tag, "PageCode不一致关闭弹窗")
            dialog?.dismissDialog()
            return
        }

        Log.d(
            Tag,
            "showDialog OK dialogUniqueId = ${currentDialog?.dialogUniqueId}"
        )
        currentDialog?.showDialog(activity)
    }

}
