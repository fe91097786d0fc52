/*
 * Lets view model code drive its page without holding a reference to it. Each call posts an event
 * on one of three SingleLiveEvents that XBaseActivity observes.
 */
package com.xy.xframework.base

import android.app.Application
import android.content.DialogInterface
import androidx.lifecycle.AndroidViewModel
import com.xy.xframework.command.SingleLiveEvent
import com.xy.xframework.dialog.loading.ShowDialogEntity

/** Base view model: asks its page, through [mUiEvent], to show or hide loading or to finish. */
open class XBaseViewModel(application: Application) : AndroidViewModel(application) {
    val mUiEvent = UIChangeEvent()

    open fun showLoading(
        title: String? = "",
        isCancelable: Boolean = true,
        isCancelOutside: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // postValue makes these calls usable from any thread. Several posts before the main thread
        // runs keep only the last one, and showType is always 1 here.
        mUiEvent.showDialogEvent.postValue(ShowDialogEntity(1, title, isCancelable, isCancelOutside, onCancelListener))
    }

    open fun dismissLoading() {
        mUiEvent.dismissDialogEvent.postValue(true)
    }

    fun finish() {
        mUiEvent.finishEvent.postValue(true)
    }

    class UIChangeEvent {
        val showDialogEvent = SingleLiveEvent<ShowDialogEntity>()
        val dismissDialogEvent = SingleLiveEvent<Boolean>()
        val finishEvent = SingleLiveEvent<Boolean>()
    }
}
