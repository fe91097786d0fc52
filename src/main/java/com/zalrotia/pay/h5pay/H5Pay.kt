/*
 * Loads a prepaid H5 payment URL in a hidden web fragment inside the given activity and reports
 * failures through IPayListener. The two public entry points first check that the matching payment
 * app is installed and fail with their own error code if not; otherwise they hand off to startPay.
 * startPay checks the URL and the activity, makes sure a 1x1 container frame exists under the
 * content view, puts a fresh WebBaseFragment in it, and registers a lifecycle observer on the
 * activity. The observer and its lifecycle are kept in shared object fields so that removeObserver
 * can later detach the most recently registered one.
 */
package com.zalrotia.pay.h5pay

import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.zalrotia.pay.ErrorCode
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PrePayResult
import com.zalrotia.pay.R
import com.zalrotia.pay.ext.isAliPayInstalled
import com.zalrotia.pay.ext.isWechatInstalled
import com.xy.common.ext.toJsonString
import com.xy.xframework.web.WebBaseFragment
import e.h.a.o

object H5Pay {

    private fun startPay(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?,
    ) {
        val payUrl = prePayResult.prePayStr
        // A null or empty URL fails at once with CODE_1001 and the order number, before any view
        // or fragment work.
        if (payUrl.isNullOrEmpty()) {
            payListener?.payFail(webViewUuid,prePayResult.outTradeNo,ErrorCode.CODE_1001.CODE,ErrorCode.CODE_1001.MSG)
            return
        }

        if (activity.isDestroyed) {
            // For a destroyed activity the failure passes null instead of the order number.
            payListener?.payFail(webViewUuid,null,ErrorCode.CODE_1003.CODE,ErrorCode.CODE_1003.MSG)
            return
        }

        lifecycleObserver = null

        // Looks for the payment frame by id under the content view, so repeated payments reuse one
        // container.
        val contentView: FrameLayout? =
            activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
                .findViewById(R.id.pay_frame_layout)
        if (contentView == null) {
            // A new frame is added at 1x1 pixels, which keeps the payment page out of sight.
            val frameLayout = FrameLayout(activity)
            frameLayout.id = R.id.pay_frame_layout
            activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
                .addView(frameLayout, 1, 1)
        }else{
            // The existing frame is emptied before the new fragment replaces its contents.
            contentView.removeAllViews()
        }

        val webBaseFragment = WebBaseFragment()
        //设置后支付相关webview不可见
        webBaseFragment.set1Px(true)
        webBaseFragment.webCallback = StartPayCallback(payListener,webViewUuid,prePayResult)
        val bundle = Bundle()
        bundle.putString("url", payUrl)
        //设置了来源现在要求可能需要添加 referer
        prePayResult.httpReferer?.let {
            if (it.isNotEmpty()){
                val params: MutableMap<String, String> = LinkedHashMap()
                params["Referer"] = prePayResult.httpReferer!!
                bundle.putString("referer", params.toJsonString())
            }
        }
        webBaseFragment.arguments = bundle

        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.pay_frame_layout, webBaseFragment)
        // commitAllowingStateLoss lets the transaction proceed even after the activity's state is
        // saved, at the risk of losing it on restore.
        fragmentTransaction.commitAllowingStateLoss()

        lifecycleObserver =
            StartPayLifecycleObserver(activity, payListener,webViewUuid,prePayResult)
        // The lifecycle is stored next to its observer so removeObserver can detach it.
        lifecycle = activity.lifecycle
        lifecycle?.addObserver(lifecycleObserver!!)
    }

    var lifecycleObserver: DefaultLifecycleObserver? = null
    var lifecycle: Lifecycle? = null
    /**
     * Does nothing when no observer has been stored, and leaves both fields set after removal.
     */
    fun removeObserver(){
        lifecycleObserver?.let {
            lifecycle?.removeObserver(it)
        }
    }

    /**
     * Fails with CODE_1010 when the Alipay client is missing.
     */
    fun startPayH5Ali(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?,
    ) {
        if (!activity.isAliPayInstalled()) {
            o.i("您还未安装支付宝客户端！")
            payListener?.payFail(webViewUuid, prePayResult.outTradeNo, ErrorCode.CODE_1010.CODE, ErrorCode.CODE_1010.MSG)
            return
        }
        startPay(activity, webViewUuid, prePayResult, payListener)
    }

    /**
     * Fails with CODE_1009 when WeChat is missing.
     */
    fun startPayH5Wechat(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?,
    ){
        if (!activity.isWechatInstalled()) {
            o.i("未安装微信或者微信版本过低！")
            payListener?.payFail(webViewUuid, prePayResult.outTradeNo, ErrorCode.CODE_1009.CODE, ErrorCode.CODE_1009.MSG)
            return
        }

        startPay(activity, webViewUuid, prePayResult, payListener)
    }

}
