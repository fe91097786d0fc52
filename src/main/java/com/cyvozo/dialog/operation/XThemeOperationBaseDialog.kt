/*
 * Base for dialog fragments that show one operation item and record each display in the user
 * store. The item either comes from setOperationData, which caches it and writes it with the page
 * and position codes into the dialog arguments, or is read lazily from the "data" argument. show
 * records the item's uniquenessCode, and dismissDialog may also close the activity's operation
 * virtual dialog.
 */
package com.cyvozo.dialog.operation

import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

import com.cyvozo.base.XThemeBaseActivity
import com.cyvozo.base.XThemeBaseDialogFragment
import com.cyvozo.base.XThemeBaseViewModel
import com.cyvozo.bean.XThemeOperationBean
import com.cyvozo.store.XThemeUserStoreManager

abstract class XThemeOperationBaseDialog<VB : ViewDataBinding> : XThemeBaseDialogFragment<VB, XThemeBaseViewModel>() {

    private var operationDialogFlag = false
    private var operationCustomBean: XThemeOperationBean? = null

    val dialogPageCode: String by lazy {
        arguments?.getString("dialogPageCode").orEmpty()
    }
    val positionCode: String by lazy {
        arguments?.getString("positionCode").orEmpty()
    }
    /**
     * Returns the cached item first; otherwise reads the "data" argument and caches it, so while
     * that argument is null the cache stays empty and the read repeats on every access.
     */
    val operationData: XThemeOperationBean?
        get() = operationCustomBean ?: arguments?.getParcelable<XThemeOperationBean>("data")
            ?.also { operationCustomBean = it }

    fun isOperationDialog(): Boolean {
        // True only when the flag is set and an item resolves, so setting the flag alone is not
        // enough.
        return operationDialogFlag && operationData != null
    }

    fun setOperationDialog(flag: Boolean) {
        operationDialogFlag = flag
    }

    fun setOperationData(
        pageCode: String,
        positionCode: String,
        data: XThemeOperationBean,
    ) = apply {
        this.operationCustomBean = data
        operationDialogFlag = true
        dialogArgument.apply {
            putString("dialogPageCode", pageCode)
            putString("positionCode", positionCode)
            putParcelable("data", data)
            // A null keepPopupFlag is stored as 0.
            putInt("isHoldDialog", data.keepPopupFlag ?: 0)
        }
    }

    override fun dismissDialog() {
        val operationData = operationData
        // Only an explicit 0 also closes the activity's virtual dialog; a null item or a null
        // latterDialogHandle skips this step.
        if (operationData?.latterDialogHandle == 0) {
            val baseActivity = activity as? XThemeBaseActivity<*, *>
            baseActivity?.baseOperationVirtualDialog?.dismissDialog()
        }
        super.dismissDialog()
    }

    override fun show(activity: AppCompatActivity) {
        super.show(activity)
        Log.d("OperationCustomDialog", "show")
        val operationDialogShowTimeList =
            XThemeUserStoreManager.operationDialogShowTimeList
        operationData?.let { dialog ->
            dialog.uniquenessCode?.let { uniquenessCode ->
                XThemeUserStoreManager.operationDialogShowList.add(uniquenessCode)
                operationDialogShowTimeList[uniquenessCode] = System.currentTimeMillis()
                // The updated map is assigned back to the store property instead of relying only
                // on the in-place change.
                XThemeUserStoreManager.operationDialogShowTimeList =
                    operationDialogShowTimeList
                val baseActivity = activity as? XThemeBaseActivity<*, *>
                // If the activity is not an XThemeBaseActivity, pause defaults to true, so no
                // per-page record is made.
                val pause = baseActivity?.baseActivityPause ?: true
                if (dialog.frequency == 4 && pause.not()) {
                    //记录本页已展示的弹窗
                    val listMap = XThemeUserStoreManager.operationDialogShowPageList
                    if (listMap[dialogPageCode] == null) {
                        listMap[dialogPageCode] = mutableListOf(uniquenessCode)
                    } else {
                        (listMap[dialogPageCode] as? MutableList<String>)?.add(uniquenessCode)
                    }
                }
            }
        }
    }


}
