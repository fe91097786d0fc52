/*
 * Carries one show-loading request from XBaseViewModel to XBaseActivity.showLoading, field for
 * field.
 */
package com.xy.xframework.dialog.loading

import android.content.DialogInterface

data class ShowDialogEntity(
    val showType: Int = 1,
    val title: String? = "",
    val isCancelable: Boolean = true,
    val isCancelOutside: Boolean = false,
    val onCancelListener: DialogInterface.OnCancelListener? = null
)
