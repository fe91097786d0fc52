/*
 * Holds the account deletion request and reports its outcome through LiveData.
 */
package com.net.common.ui.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.common.base.MBBaseViewModel
import com.net.common.ext.request
import com.net.common.network.Request

open class SettingViewModel(application: Application) : MBBaseViewModel(application) {


    /**
     * 注销用户
     */
    var deleteSucceed: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Shows loading during the request, then posts false to deleteSucceed on error or true on
     * success.
     */
    fun deleteAccount() {
        Request.cancelUser()
            .request(this, showLoading = true, error = {
                deleteSucceed.value = false
            }) {
                //提交成功
                deleteSucceed.value = true
            }
    }

}
