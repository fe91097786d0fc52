/*
 * Loads the mine tab's membership info and its function list into LiveData that the tab observes.
 */
package com.net.common.ui.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.common.bean.MemberInfoBean
import com.net.common.bean.UserCenterFuncBean
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.ui.main.tab.TabViewModel
import com.cyvozo.manager.request
import com.xy.common.ext.debugLog

class MineViewModel(application: Application) : TabViewModel(application) {
    // 个人中心获取会员类型并根据状态展示是否开通
    val mMemberInfoBean = MutableLiveData<MemberInfoBean>()
    fun getMyCenterMemberInfo() {
        Request.myCenterMemberInfo().request(this, successForData = { bean ->
            bean?.let {
                // postValue lets this callback run off the main thread, and a null bean is
                // dropped, so observers keep the last value.
                mMemberInfoBean.postValue(bean)
            }
        })
    }

    // 我的中心数据
    val mUserCenterFuncBean = MutableLiveData<List<UserCenterFuncBean>>()
    fun getUserCenterFunc() {
        val t1 = System.currentTimeMillis()
        Request.getUserCenterFunc().request { result ->
            debugLog(msg = "耗时:${System.currentTimeMillis() - t1}ms", tag = "@@")
            // The elapsed time is only logged, and a null result leaves the previous list
            // unchanged.
            result?.let { mUserCenterFuncBean.value = it }
        }
    }
}
