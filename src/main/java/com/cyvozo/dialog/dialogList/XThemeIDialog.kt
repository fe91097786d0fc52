/*
 * Shows and dismisses a dialog that can sit in a priority list. Implementers supply the state
 * fields, and the default methods keep them in step. onShow creates the XThemeDialogList lazily,
 * runs the pending show callbacks and registers the dialog in its activity's map under the show
 * time. dismissDialog removes the entry under that same time before zeroing it. The priority
 * methods only forward to mDialogList and do nothing while it is null.
 */
package com.cyvozo.dialog.dialogList

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.cyvozo.base.XThemeBaseActivity
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.mLastClickMills
import e.h.a.o

interface XThemeIDialog {
    var isShown: Boolean
    //弹窗所在的Activity
    var currentActivity: AppCompatActivity?
    //优先级弹窗列表
    var mDialogList: XThemeDialogList?
    //是否挂起
    var isSuspend: Boolean
    //弹窗显示时当前的页面code
    var showCurrentPageCode:String?
    //弹窗显示时间(从map中删除时使用)
    var showDialogTime:Long
    //弹窗级别
    var dialogLevel: Int
    //弹窗唯一标识
    var dialogUniqueId: String?

    var showCallbackList: MutableList<(() -> Unit)?>
    var dismissCallbackList: MutableList<(() -> Unit)?>

    /**
     * Single callback run before the list entries on dismiss, and cleared together with them.
     */
    var dismissCallback: (() -> Unit)?
    fun isHoldDialog():Int = 0
    fun addDismissCallback(callback: (() -> Unit)?) {
        synchronized(dismissCallbackList){
            dismissCallbackList.add(callback)
        }
    }
    fun addShowCallback(callback: (() -> Unit)?) {
        synchronized(showCallbackList){
            showCallbackList.add(callback)
        }
    }
    fun clearDismissCallback(){
        synchronized(dismissCallbackList){
            dismissCallbackList.clear()
            dismissCallback = null
        }
    }
    fun clearShowCallback(){
        synchronized(showCallbackList){
            showCallbackList.clear()
        }
    }
    fun getCurrentDialog(): XThemeIDialog? {
        return mDialogList?.currentDialog
    }
    fun showDialog(activity: AppCompatActivity){
        onShow(activity)
    }
    fun onShow(activity: AppCompatActivity){
        // The list is created only on the first show, so addPriorityDialog called before any show
        // adds nothing.
        if (mDialogList == null){
            mDialogList = XThemeDialogList(activity,"DialogListUtil3")
        }
        isShown = true
        synchronized(showCallbackList){
            // Each callback fires once because the list is emptied right after, so one added later
            // waits for the next show.
            showCallbackList.forEach {
                it?.invoke()
            }
            showCallbackList.clear()
        }
        currentActivity = activity
        // This time is the key for putDialogMap here and for removeDialogMap in dismissDialog, so
        // it must stay unchanged while the dialog is shown.
        showDialogTime = System.currentTimeMillis()
        debugLog("show currentActivity = ${activity}","baseDialogMap")
        (activity as? XThemeBaseActivity<*, *>)?.putDialogMap(showDialogTime,this)
    }
    //加入优先级弹窗队列
    fun addPriorityDialog(interceptor: XThemeIDialog?, dialogLevel: Int? = null, showStart:Boolean = false) {
        if (mDialogList == null){
            o.i("弹窗列表未创建，无法添加弹窗")
        }
        mDialogList?.addDialog(interceptor, dialogLevel, showStart)
    }
    //从优先级弹窗队列移除，无弹窗列表时返回-1
    fun removePriorityDialog(className: String): Int {
        return mDialogList?.removeDialog(className) ?: -1
    }
    @CallSuper
    fun dismissDialog() {
        try {
            synchronized(dismissCallbackList){
                mLastClickMills = System.currentTimeMillis()
                isShown = false
                mDialogList?.removeAllDialog()
                dismissCallback?.invoke()
                // Iterating a copy lets a callback add to the list without breaking the loop,
                // though anything it adds is dropped by the clear below.
                dismissCallbackList.toList().forEach {
                    it?.invoke()
                }
                dismissCallbackList.clear()
                dismissCallback = null
                debugLog("dismissDialog currentActivity = ${currentActivity}","baseDialogMap")
                (currentActivity as? XThemeBaseActivity<*, *>)?.removeDialogMap(showDialogTime)
                showDialogTime = 0
            }
        }catch (e:Exception){
            e.printStackTrace()
            debugLog("dismissDialog Exception = ${e.message}","baseDialogMap")
        }
    }
    fun dismissPriorityDialog() {
        mDialogList?.dismissCurDialog()
    }

    fun clearSuspendDialog() {
        mDialogList?.clearSuspendDialog()
    }

    fun showDialogList(){
        mDialogList?.showDialog()
    }
}
