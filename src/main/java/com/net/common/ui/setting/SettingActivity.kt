/*
 * Runs the settings screen, where two notification switches start from the stored user flags, and
 * each switch change sends both flags to the server and copies them into the local user info once
 * the request succeeds. The cache row shows the current cache size; confirming the dialog clears
 * the cache on a background coroutine and then refreshes the size on the main thread. The
 * delete-account row appears only for a logged-in user, and the auto-renew row is shown or hidden
 * again on every resume from the function switch config.
 */
package com.net.common.ui.setting

import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivitySettingBinding
import com.net.common.ext.navigation
import com.net.common.ext.request
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.network.Request
import com.net.common.util.CacheDataManagerUtil
import com.cyvozo.component.dialog.XThemeCommonDialog
import com.cyvozo.ext.launchDefaultCatch
import com.cyvozo.ext.withContextMain
import com.cyvozo.manager.XThemeAgreementManager
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * des：设置页面
 **/
@Route(path = "/app/SettingActivity")
class SettingActivity : MBBaseActivity<ActivitySettingBinding, SettingViewModel>() {

    override var baseSwitchForceUpdateConfig: Boolean = true

    override fun getLayoutId(): Int
        = R.layout.activity_setting


    override fun initView() {
        super.initView()
        titleBarView?.setTitle("设置")
        binding.apply {
            // The initial checked states are set before the listeners are attached below, so
            // loading the saved flags does not send a save request.
            newNoticeSwitch.isChecked = UserManager.userInfo.messageNotifyFlag == 1
            personNoticeSwitch.isChecked = UserManager.userInfo.recommendFlag == 1
            noticeNewContainer.setSingleClick {
                // Flipping the switch from the row click fires mCheckedListener, so row taps and
                // direct switch taps share the same save path.
                newNoticeSwitch.isChecked = !newNoticeSwitch.isChecked
            }
            noticePersonContainer.setSingleClick {
                personNoticeSwitch.isChecked = !personNoticeSwitch.isChecked
            }
            newNoticeSwitch.setOnCheckedChangeListener(mCheckedListener)
            personNoticeSwitch.setOnCheckedChangeListener(mCheckedListener)

            cleanRightText.text = CacheDataManagerUtil.getTotalCacheSize(this@SettingActivity,false)
            cleanContainer.setSingleClick {
                val context = it.context ?: return@setSingleClick
                XThemeCommonDialog
                    .newInstance(
                        title = null,
                        message = "是否要清除缓存？",
                        leftOrUpText = "取消",
                        rightOrDownText = "清除",
                        anyOtherValue = false
                    )
                    .setBtnBlock { viewFlag ->
                        if (viewFlag == "rightOrDown") {
                            // Cache clearing runs in a background coroutine, and only the text
                            // update is switched back to the main thread.
                            lifecycleScope.launchDefaultCatch {
                                CacheDataManagerUtil.clearAllCache(context)
                                withContextMain {
                                    cleanRightText.text = CacheDataManagerUtil.getTotalCacheSize(context,true)
                                }
                            }
                        }
                    }
                    .showDialog(this@SettingActivity)
            }

            // Login state is read once here, so the row keeps this visibility for the life of the
            // screen.
            clDelete.isVisible = UserManager.isLogin()
            clDelete.setSingleClick{
                "/app/DeleteAccountActivity".navigation()
            }
        }
    }

    override fun onChildResume() {
        super.onChildResume()
        // This is read on each resume, so a config change is applied when the user returns to the
        // page; a value of 1 shows the entry and any other value hides it.
        val autoRenewSwitch = DataStoreManager.functionSwitchBean.auto_renew_member_entry_switch
        if(autoRenewSwitch == 1){
            binding.payContainer.isVisible = true
            binding.payContainer.setSingleClick {
                // If no agreement URL is found for this key, the call becomes null and the click
                // does nothing.
                XThemeAgreementManager.getAgreement("h5_auto_renew_url")?.navigation()
            }
        }else{
            binding.payContainer.isVisible = false
        }
    }
    /**
     * As a property initializer this listener is built when the activity is constructed, so it
     * already exists when initView attaches it.
     */
    private val mCheckedListener:CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        debugLog("mCheckedListener id=${buttonView.id} isChecked=$isChecked","@@")
        // Both switches are read, not only the one that changed, so each request carries the full
        // pair; turning off new notices while personal is on sends messageNotifyFlag=0 and
        // recommendFlag=1.
        val noticeNewFlag = if(binding.newNoticeSwitch.isChecked) 1 else 0
        val recommendFlag = if(binding.personNoticeSwitch.isChecked) 1 else 0


        Request.saveUserPrivacySwitchConfig(messageNotifyFlag =noticeNewFlag, recommendFlag = recommendFlag).request{
            //修改并更新用户信息
            UserManager.userInfo.messageNotifyFlag = noticeNewFlag
            UserManager.userInfo.recommendFlag = recommendFlag
        }

    }
    override fun getPageName(): String
        = "设置"

    override fun getPageCode(): String
        = "settingPage"

    override fun showTitleBar(): Boolean = true
}
