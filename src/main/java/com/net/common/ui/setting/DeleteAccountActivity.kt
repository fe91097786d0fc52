/*
 * Account deletion screen: the button only starts the request through SettingViewModel, and the
 * result comes back through the deleteSucceed LiveData watched in initViewObservable. On success
 * the screen posts USER_ACCOUNT_DELETED on the event bus and then closes itself.
 */
package com.net.common.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivityDeleteAccountBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * des：注销账号，设置页的注销入口打开
 **/
@Route(path = "/app/DeleteAccountActivity")
class DeleteAccountActivity : MBBaseActivity<ActivityDeleteAccountBinding, SettingViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_delete_account

    override fun initView() {
        super.initView()
        titleBarView?.setTitle("注销账号")
        binding.tvDelete.setSingleClick { viewModel.deleteAccount() }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 注销成功：与接口返回 10010 时一样，弹出"设备已注销"
        viewModel.deleteSucceed.observe(this) {
            // A false value is ignored, and the page stays open.
            if (it) {
                // The post is sent before finish, so listeners hear of the deletion while this
                // page still exists.
                LiveEventBusKey.USER_ACCOUNT_DELETED.getBoolean().post(true)
                finish()
            }
        }
    }

    override fun getPageName(): String = "注销账号"

    override fun getPageCode(): String = "deleteAccountPage"

    override fun showTitleBar(): Boolean = true
}
