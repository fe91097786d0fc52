/*
 * Binds one entry of the user-centre "mine" function list to its row layout and wires what tapping
 * the row does. Every row gets its name, icon, right-hand text and optional arrow, and a few item
 * codes get extra handling. Cache and update rows change the right-hand text, and the update row
 * also asks the server whether to show a new-version marker. Taps on update, agreement and privacy
 * rows are handled by item code; other rows open the settings page or their router link. The
 * recommendation row shows a switch that saves the user's choice and turns off row clicks.
 */
package com.net.common.ui.mine.binding

import android.view.View
import androidx.lifecycle.LifecycleOwner
import e.h.a.o as ToastHelper
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.bean.UserCenterFuncBean
import com.net.common.databinding.ItemTabMineFuncInfoBinding
import com.net.common.ext.navigation
import com.net.common.ext.request
import com.net.common.manager.UserManager
import com.net.common.network.Request
import com.net.common.util.AppUpdateUtil
import com.net.common.util.CacheDataManagerUtil
import com.cyvozo.base.loadBgDrawable
import com.cyvozo.manager.XThemeAgreementManager
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class TabMineFuncItemBinder(val mLifecycleOwner: LifecycleOwner) :
    BaseBindingItemBinder<UserCenterFuncBean, ItemTabMineFuncInfoBinding>() {
    override fun convert(
        holder: BaseDataBindingHolder<ItemTabMineFuncInfoBinding>,
        data: UserCenterFuncBean
    ) {
        // A holder without a data binding leaves the row unbound.
        val binding = holder.dataBinding ?: return
        val context = binding.root.context
        binding.run {
            nameText.text = data.itemName
            vIcon.loadBgDrawable(data.iconUrl)
            rightText.text = data.itemRightName
            arrowView.visibility = if (data.rightArrowFlag == 1) View.VISIBLE else View.GONE

            // These branches replace the right-hand text set from itemRightName above.
            if (data.itemCode == "clearCache") {
                rightText.text = CacheDataManagerUtil.getTotalCacheSize(context, false)
            }else if (data.itemCode == "checkUpdate") {
                try {
                    // If getPackageInfo throws, the catch below skips the update request and the
                    // row keeps itemRightName.
                    val version="v"+context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    rightText.text = version
                    Request.getAppUpdate().request { res ->
                        val userPageUpgradeTipsFlag = res?.userPageUpgradeTipsFlag
                        // The marker shows only when the response exists and its flag is exactly
                        // 1; a null response or flag hides it.
                        if (res!=null&&userPageUpgradeTipsFlag!=null&&userPageUpgradeTipsFlag==1) {
                            newAppView.visibility=View.VISIBLE
                        }else{
                            newAppView.visibility=View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Each itemCode case below returns early, so only rows that match none of them reach
            // the settings or routerLink navigation.
            root.setSingleClick {
                when(data.itemCode) {
                    "checkUpdate" -> {
                        Request.getAppUpdate().request { res ->
                            if (res==null) {
                                ToastHelper.i("已经是最新版本！")
                            }else{
                                // If getUpdateDialog returns null, nothing is shown.
                                AppUpdateUtil.getUpdateDialog(res, true)?.show(mLifecycleOwner)
                            }
                        }
                        return@setSingleClick
                    }
                    "userAgg" -> {
                        XThemeAgreementManager.userAgreement?.navigation()
                        return@setSingleClick
                    }
                    "privacyPolicy" -> {
                        XThemeAgreementManager.privacyPolicyAgreement?.navigation()
                        return@setSingleClick
                    }
                }
                // Other items open the settings page by name or follow their own router link
                if (data.itemName == "设置"){
                    "/app/SettingActivity".navigation()
                }else {
                    data.routerLink?.navigation()
                }
            }
            // This runs after setSingleClick, so the click listener cleared below replaces the one
            // just set.
            if (data.itemCode == "userRecommend") {
                switchButton.visibility=View.VISIBLE
                // The switch takes its starting state from the cached user info, where 1 means on.
                val checked =  UserManager.userInfo.recommendFlag==1
                switchButton.isChecked = checked
                switchButton.setOnCheckedChangeListener { button, isChecked ->
                    debugLog("mCheckedListener id=${button.id} isChecked=$isChecked", "@@")
                    // Sends the unchanged messageNotifyFlag with the new recommend value; the
                    // cached recommendFlag changes only in the success callback.
                    Request.saveUserPrivacySwitchConfig(UserManager.userInfo.messageNotifyFlag,
                        if (isChecked) 1 else 0).request {
                        UserManager.userInfo.recommendFlag = if (isChecked) 1 else 0
                    }
                }
                // The switch handles this row, so the row itself is not clickable
                binding.root.setOnClickListener(null)
            }else{
                // Hides the switch on any other row, since the same layout is used by every row.
                switchButton.visibility=View.GONE
            }

        }
    }

    /**
     * Every entry in this list uses the same layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_tab_mine_func_info
    }
}
