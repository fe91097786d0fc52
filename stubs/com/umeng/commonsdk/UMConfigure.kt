// Stand-in for Umeng's UMConfigure. The served SDK (com.umeng.umsdk:common) reports to Umeng's own
// hosts, which no run here may call. This host has no OAID provider, so getOaid answers null.
package com.umeng.commonsdk

import android.content.Context
import com.umeng.commonsdk.listener.OnGetOaidListener

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1
    var isInit = false
        private set

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        // Only sets isInit; the key, channel and secret are ignored and the SDK is never started.
        isInit = true
    }

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {}

    @JvmStatic
    fun getOaid(context: Context, listener: OnGetOaidListener) {
        listener.onGetOaid(null)
    }
}
