/*
 * Base web activity that shows and hides ad-loading indicators for IAdLoading. Type "2" uses a
 * GainAdRewardDialog kept in adLoading, and any other type uses the inherited loading dialog.
 */
package com.net.common.base

import com.zalrotia.xad.IAdLoading
import com.net.common.ui.dialog.GainAdRewardDialog
import com.cyvozo.activity.web.XThemeWebBaseActivity

/*******************************************************************
 * 类介绍：MVVM基类Activity
 ******************************************************************/
abstract class MBWebBaseActivity : XThemeWebBaseActivity(),IAdLoading {

    var adLoading: GainAdRewardDialog? = null

    override fun dismissAdLoading(loadingType: String?, time: Long,allClose:Boolean) {
        // With allClose, both indicators are closed whatever loadingType is.
        if (allClose){
            // adLoading is cleared only once completeDismiss's callback runs; after that, the next
            // showAdLoading creates a new dialog.
            adLoading?.completeDismiss(time){
                adLoading = null
            }
            dismissLoading()
        }else{
            when(loadingType){
                "2" -> {
                    adLoading?.completeDismiss(time){
                        adLoading = null
                    }
                }
                else ->{
                    dismissLoading()
                }
            }
        }

    }

    override fun showAdLoading(loadingType: String?) {
        when(loadingType){
            "2" -> {
                // Reuses the existing dialog instead of creating a second one.
                if (adLoading == null)
                    adLoading = GainAdRewardDialog()
                adLoading?.show(this)
            }
            else ->{
                showLoading(3, "加载中...")
            }
        }
    }
}
