/*
 * Base activity that shows and hides two loading styles around ad viewing and controls how each
 * resume reaches subclasses. Style "2" uses a lazily created GainAdRewardDialog kept in adLoading,
 * and every other type uses the inherited showLoading and dismissLoading. When
 * baseSwitchForceUpdateConfig is set, onResume requests the page's function config, and
 * onChildResume runs whenever baseConfigSwitch emits, which initViewObservable subscribes to;
 * otherwise onResume calls onChildResume directly.
 */
package com.net.common.base

import android.util.Log
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.zalrotia.xad.IAdLoading
import com.net.common.ui.dialog.GainAdRewardDialog
import com.cyvozo.base.XThemeBaseActivity

/**
 * 基类
 */
abstract class MBBaseActivity<T : ViewDataBinding, VM : MBBaseViewModel> : XThemeBaseActivity<T, VM>(),IAdLoading {

    /**
     * 是否强制观察 菜单栏配置信息
     */
    open var baseSwitchForceUpdateConfig = false

    // ------------------ adload 样式 ---------------------
    /***
     * 看广告加载
     */
    var adLoading: GainAdRewardDialog? = null

    /**
     * 显示看广告加载
     * @param loadingType String 看广告展示类型：1 样式1 2样式2
     */
    override fun showAdLoading(loadingType: String?) {
        if (loadingType == "2") { //样式2
            // One dialog is reused until completeDismiss clears the field, so repeated calls show
            // the same instance.
            if (adLoading == null) {
                adLoading = GainAdRewardDialog()
            }
            adLoading?.show(this)
        } else {
            showLoading(3, "加载中...")
        }
    }

    /**
     *
     * 关闭看广告加载
     * @param loadingType String 看广告展示类型：1 样式1 2样式2
     * @param time Long 延迟时间
     * @param allClose Boolean 是否全关
     */
    override fun dismissAdLoading(
        loadingType: String?,
        time: Long,
        allClose: Boolean,
    ) {
        // allClose ignores loadingType and closes both styles; clearing the field in the callback
        // makes the next show build a fresh dialog.
        if (allClose) {
            // 既关闭样式1也关闭样式2
            adLoading?.completeDismiss(time) {
                adLoading = null
            }
            dismissLoading()
        } else if (loadingType == "2") { // 样式2
            adLoading?.completeDismiss(time) {
                adLoading = null
            }
        } else { // 样式1
            dismissLoading()
        }
    }

    @CallSuper
    override fun initViewObservable() {
        super.initViewObservable()
        /**
         * 监听- 获取当前页面的所有业务配置信息
         */
        viewModel.baseConfigSwitch.observe(this) {
            onChildResume()
        }
    }

    override fun onResume() {
        super.onResume()
        //如果需要触发 配置信息
        if (baseSwitchForceUpdateConfig) {
            viewModel.requestFunctionConfig(getPageCode())
        } else {
            onChildResume()
        }
    }

    /**
     * 子类做onResume的重写方法
     */
    @CallSuper
    open fun onChildResume() {
        Log.d("onChildResume", TAG)
    }
}
