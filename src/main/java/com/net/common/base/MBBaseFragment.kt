/*
 * Runs the fragment's resume work either at once or after a page config request. When
 * baseSwitchForceUpdateConfig is true, onResume asks the view model for this page's function
 * config, and onChildResume runs only when baseConfigSwitch fires on the view lifecycle.
 */
package com.net.common.base

import android.util.Log
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.cyvozo.base.XThemeBaseFragment

/*******************************************************************
 * 类介绍：MVVM基类Fragment
 ******************************************************************/
abstract class MBBaseFragment<T : ViewDataBinding, VM : MBBaseViewModel> : XThemeBaseFragment<T, VM>() {
    @CallSuper
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.baseConfigSwitch.observe(viewLifecycleOwner, Observer {
            onChildResume()
        })
    }

    @CallSuper
    open fun onChildResume() {
        Log.d("onChildResume",TAG)
    }

    override fun onResume() {
        super.onResume()
        // If the request's callback never runs, onChildResume is not called for this resume.
        if (baseSwitchForceUpdateConfig) {
            viewModel.requestFunctionConfig(getPageCode())
        } else {
            onChildResume()
        }
    }

    /**
     * 是否更新config配置
     */
    open var baseSwitchForceUpdateConfig: Boolean = false
}
