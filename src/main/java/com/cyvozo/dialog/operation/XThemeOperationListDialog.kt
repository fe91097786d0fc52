/*
 * Groups the dialogs of one operation response into a single virtual dialog backed by an
 * XThemeDialogList queue. setOperationData stores the response and turns each entry of its
 * dialogList into a queued dialog chosen by the entry's type, always with canShow false.
 * showDialog then shows the queue and links its all-dismissed callback to dismissDialog, which
 * unhooks that callback before dismissing.
 */
package com.cyvozo.dialog.operation

import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.cyvozo.bean.XThemeOperationBean
import com.cyvozo.bean.XThemeOperationConfigBean
import com.cyvozo.bean.XThemeOperationData
import com.cyvozo.dialog.dialogList.XThemeDialogList
import com.cyvozo.dialog.dialogList.XThemeVirtualDialog
import com.cyvozo.dialog.web.XThemeWebDialog
import com.cyvozo.ext.addParams
import com.cyvozo.ext.isWebDialog
import com.cyvozo.manager.XThemeManger

open class XThemeOperationListDialog(val activity: AppCompatActivity) :
    XThemeVirtualDialog() {
    /**
     * Kept so that addOperationDialog can fall back to the page and position codes in its
     * dialogPositionConfig.
     */
    var operationData: XThemeOperationData? = null

    init {
        mDialogList = XThemeDialogList(activity, "DialogListUtil3")
    }

    fun addOperationDialog(
        item: XThemeOperationBean,
        pageCode: String? = null,
        positionCode: String? = null,
        extraMap: MutableMap<String, Any> = mutableMapOf(),
    ) {
        // The entry's own track map is created if absent and then extended with extraMap, so the
        // caller's item is changed and these params are added to the protocol URL below.
        if (item.extraTrackMap == null) {
            item.extraTrackMap = mutableMapOf()
        }
        item.extraTrackMap?.putAll(extraMap)
        // Codes fall back from the argument to this config to an empty string; for example, a null
        // pageCode with config pageCode "home" gives "home", and with no config it gives "".
        val commonBean: XThemeOperationConfigBean? = operationData?.dialogPositionConfig
        //custom 用 WebView 弹框，router 按路由处理，其余类型使用默认运营弹窗
        if (item.type == "custom") {
            val url = item.customModuleVo?.protocolUrl?.addParams(item.extraTrackMap)
            mDialogList?.addDialog(
                XThemeWebDialog(
                    url,
                    commonBean?.pageCode
                ).setOperationData(
                    pageCode ?: commonBean?.pageCode.orEmpty(),
                    positionCode ?: commonBean?.positionCode.orEmpty(),
                    item
                ),
                canShow = false,
            )
        } else if (item.type == "router") {
            val url = item.routerModuleVo?.protocolUrl?.addParams(item.extraTrackMap)
            //如果路由地址是弹窗地址，这里通过WebView弹框显示
            if (url.isWebDialog()) {
                mDialogList?.addDialog(
                    XThemeWebDialog(
                        url,
                        commonBean?.pageCode,
                    ).setOperationData(
                        pageCode ?: commonBean?.pageCode.orEmpty(),
                        positionCode ?: commonBean?.positionCode.orEmpty(),
                        item
                    ),
                    canShow = false,
                )
            } else {
                // 否则直接跳转路由
                XThemeManger.mProxy?.navigationRouter(
                    url
                )
            }
        } else {
            // Every other type, including null, uses the default operation dialog.
            mDialogList?.addDialog(
                XThemeOperationDialog().setOperationData(
                    pageCode ?: commonBean?.pageCode.orEmpty(),
                    positionCode ?: commonBean?.positionCode.orEmpty(),
                    item
                ),
                canShow = false,
            )
        }
    }

    fun setOperationData(
        data: XThemeOperationData,
        extraMap: MutableMap<String, Any> = mutableMapOf(),
    ) {
        operationData = data
        // Entries are queued in list order; a null dialogList queues nothing.
        data.dialogList?.forEach {
            addOperationDialog(it, extraMap = extraMap)
        }
    }

    fun removeAllDialog() {
        Log.d("DialogListUtil3", "XThemeOperationListDialog removeAllDialog")
        mDialogList?.removeAllDialog()
    }

    override fun dismissDialog() {
        Log.d("DialogListUtil3", "XThemeOperationListDialog dismissDialog")
        // Cleared before dismissing so that the queue's all-dismissed callback can no longer call
        // this method again.
        mDialogList?.onAllDismissBlock = null
        super.dismissDialog()
    }

    override fun showDialog(activity: AppCompatActivity) {
        super.showDialog(activity)
        Log.d("DialogListUtil3", "XThemeOperationListDialog showDialog")
        // Set before the queue is shown, so that once the queue has dismissed all its dialogs this
        // virtual dialog is dismissed too.
        mDialogList?.onAllDismissBlock = {
            dismissDialog()
        }
        mDialogList?.showDialog()
    }

}
