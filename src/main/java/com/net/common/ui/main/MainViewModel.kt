/*
 * Fetches the app-update info without showing a toast. It publishes the data only when a popup or
 * a forced update is flagged, and tells the optional callback whether the update is forced; any
 * other outcome, including an error, reports false.
 */
package com.net.common.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.common.base.MBBaseViewModel
import com.net.common.bean.AppUpdateBean
import com.net.common.ext.request
import com.net.common.network.Request

/**
 * @description 首页Vm
 */
class MainViewModel(application: Application) : MBBaseViewModel(application) {
    // 检查更新
    val appUpdateData = MutableLiveData<AppUpdateBean>()
    fun getAppUpdate(callBack: ((Boolean) -> Unit)? = null) {
        Request.getAppUpdate().request(this, showToast = false, successForData = { data ->
            if (data != null && (data.upgradePopupFlag == 1 || data.upgradeMode == 2)) {
                appUpdateData.value = data
                // 直接更新
                callBack?.invoke(data.upgradeMode == 2)
            } else {
                callBack?.invoke(false)
            }
        }, error = {
            callBack?.invoke(false)
        })
    }
}
