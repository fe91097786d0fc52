/*
 * Base view model that loads page float badges and operation dialogs through XThemeRequest and
 * hands them to the page as SingleLiveEvent streams. It also posts ShowDialogEntity values to
 * mUiEvent.showDialogEvent for loading dialogs. Float lists pass straight from the request's
 * success callback into baseFloatData. An operation-dialog result goes either to a caller's
 * successBlock or to baseOpDialogData. Each failure path (request error, null body, empty dialog
 * list) runs baseOpDialogFailBack and then clears it.
 */
package com.cyvozo.base

import android.app.Application
import android.content.DialogInterface
import android.util.Log
import com.cyvozo.bean.XThemeFloatBean
import com.cyvozo.bean.XThemeOperationData
import com.cyvozo.dialog.operation.XThemeOperationDialog
import com.cyvozo.network.XThemeRequest
import com.xy.network.ext.request
import com.xy.xframework.base.XBaseViewModel
import com.xy.xframework.command.SingleLiveEvent
import com.xy.xframework.dialog.loading.ShowDialogEntity

open class XThemeBaseViewModel(application: Application) : XBaseViewModel(application) {
    /**
     * Read from the runtime class, so a subclass logs under its own simple name rather than this
     * base class name.
     */
    val TAG: String = this::class.java.simpleName
    /**
     * Failure callback of the latest showOperationDialog call; each call replaces it, and failure
     * paths set it to null after running it, so one assignment fires at most once.
     */
    var baseOpDialogFailBack: (() -> Unit)? = null

    /** 浮标列表 */
    val baseFloatData: SingleLiveEvent<List<XThemeFloatBean>> by lazy { SingleLiveEvent<List<XThemeFloatBean>>() }

    /** 运营弹窗 */
    val baseOpDialogData: SingleLiveEvent<XThemeOperationData> by lazy { SingleLiveEvent<XThemeOperationData>() }


    fun getPageFloatList(pageCode: String, extendParams: String? = null) {
        request(XThemeRequest.getOpenFloatList(pageCode, extendParams), this, onSuccess = {
            baseFloatData.value = it
        })
    }

    /**
     * The extra showType parameter lets callers choose the dialog style; it defaults to 1, the
     * same type the override below always uses.
     */
    @Synchronized
    open fun showLoading(
        showType: Int = 1,
        title: String?,
        isCancelable: Boolean,
        isCancelOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        mUiEvent.showDialogEvent.postValue(
            ShowDialogEntity(
                showType = showType,
                title = title,
                isCancelable = isCancelable,
                isCancelOutside = isCancelOutside,
                onCancelListener = onCancelListener
            )
        )
    }


    /**
     * Always posts showType 1, so callers of the framework signature get the same dialog as the
     * overload above with its default.
     */
    override fun showLoading(
        title: String?,
        isCancelable: Boolean,
        isCancelOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        mUiEvent.showDialogEvent.postValue(
            ShowDialogEntity(
                showType = 1,
                title = title,
                isCancelable = isCancelable,
                isCancelOutside = isCancelOutside,
                onCancelListener = onCancelListener
            )
        )
    }

    /**
     * 查询运营弹窗
     * @param pageCode 页面编码
     * @param positionCode 运营弹窗编码 默认为init
     */
    fun showOperationDialog(
        pageCode: String,
        positionCode: String = "init",
        extendParams: String? = null,
        successBlock: ((operationData: XThemeOperationData) -> Unit)? = null,
        failBlock: (() -> Unit)? = null
    ) {
        // Wraps failBlock with a log line so that all three failure branches below share one path.
        baseOpDialogFailBack = {
            Log.d(TAG, "operation dialog not shown, positionCode=$positionCode")
            failBlock?.invoke()
        }
        request(
            XThemeRequest.getOperationDialog(pageCode, positionCode, extendParams),
            this,
            isShowDialog = false,
            onError = {
                baseOpDialogFailBack?.invoke()
                baseOpDialogFailBack = null
            },
            onSuccess = {
                if (it == null) {
                    baseOpDialogFailBack?.invoke()
                    baseOpDialogFailBack = null
                } else {
                    val operationData = it
                    // Success with a body still counts as failure when handleDialogList returns
                    // null or empty; for example, showOperationDialog("home") with positionCode
                    // "init" and an empty list logs size 0 and runs failBlock.
                    val dialogList = operationData.handleDialogList(pageCode)
                    Log.d("getOperationDialog", "dialogList.size=${dialogList?.size}")
                    if (dialogList.isNullOrEmpty()) {
                        baseOpDialogFailBack?.invoke()
                        baseOpDialogFailBack = null
                    } else {
                        // Stamps the level, extendParams and positionCode onto the data before it
                        // leaves this method, so whoever shows the dialog sees them.
                        operationData.dialogLevel = XThemeOperationDialog.DIALOG_LEVEL
                        operationData.extendParams = extendParams
                        operationData.positionCode = positionCode
                        // A supplied successBlock takes precedence, and baseOpDialogData then
                        // emits nothing for this call.
                        if(successBlock != null) {
                            successBlock.invoke(operationData)
                        } else {
                            baseOpDialogData.value = operationData
                        }
                    }
                }
            })
    }
}
