/*
 * Single entry point for the wallet flows: startSimplePay hands a payment to H5Pay through a
 * listener adapter, while startWxSimpleAuth and startAliSimpleAuth run the sign-ins and build
 * AuthResult values with result(). Every flow first takes the current activity from
 * ActivityManager and fails with the page-closed code or message when there is none. The WeChat
 * code arrives later through a one-shot observer on the wechatCode event. The Alipay answer is
 * computed on a worker thread and handed back through the shared main handler, so its listener
 * calls happen on the main thread.
 */
package com.zalrotia.pay

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alipay.sdk.app.AuthTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.pay.h5pay.H5Pay

/** Payments and wallet sign-ins that H5 pages ask for, on the current activity. */
object PayManager {
    private val main = Handler(Looper.getMainLooper())

    /**
     * Null when no activity is tracked or the current one is not a FragmentActivity.
     */
    private fun activity(): FragmentActivity? = ActivityManager.currentActivity as? FragmentActivity

    /** Pays through the order's cashier page in a hidden web view (payType "1" WeChat, "2" Alipay). */
    fun startSimplePay(payParams: PayParams, listener: ISimplePayListener) {
        val uuid = payParams.webViewUuid
        val activity = activity()
        if (activity == null) {
            listener.payError(uuid, payParams.outTradeNo, ErrorCode.CODE_1003.CODE, ErrorCode.CODE_1003.MSG, null)
            return
        }
        val prePay = PrePayResult(payParams.prePayStr, payParams.outTradeNo, payParams.httpReferer)
        // Adapter so that H5Pay's lower-level callbacks reach the caller's ISimplePayListener;
        // payFail becomes payError with no throwable.
        val payListener = object : IPayListener {
            override fun payFail(uuid: String?, outTradeNo: String?, code: String, msg: String) =
                listener.payError(uuid, outTradeNo, code, msg, null)

            override fun payCancel(uuid: String?, outTradeNo: String?, code: String, msg: String) =
                listener.onPayCancel(uuid, outTradeNo, code, msg)
        }
        // Any other payType, null included, fails at once with CODE_1005 and opens nothing.
        when (payParams.payType) {
            "1" -> H5Pay.startPayH5Wechat(activity, uuid, prePay, payListener)
            "2" -> H5Pay.startPayH5Ali(activity, uuid, prePay, payListener)
            else -> payListener.payFail(uuid, payParams.outTradeNo, ErrorCode.CODE_1005.CODE, ErrorCode.CODE_1005.MSG)
        }
    }

    private fun result(state: AuthState, msg: String?, type: String, trackData: String?, code: String? = null) =
        AuthResult().apply {
            authState = state
            authMsg = msg
            authType = type
            this.trackData = trackData
            authCode = code
        }

    /** WeChat sign-in for binding; the code comes back through WXEntryActivity as "wechatCode". */
    fun startWxSimpleAuth(appId: String, bindType: String?, listener: ISimpleAuthListener) {
        val activity = activity() ?: return listener.authFail(result(AuthState.AUTH_FAIL, ErrorCode.CODE_1003.MSG, "1", bindType))
        val api = WXAPIFactory.createWXAPI(activity, appId, true)
        // && stops at the first false: without WeChat installed, neither registerApp nor sendReq
        // runs and sent is false.
        val sent = api.isWXAppInstalled && api.registerApp(appId) && api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = bindType ?: ""
            transaction = "login"
        })
        // Called before the failure check, so the listener learns either way whether WeChat was
        // opened.
        listener.awakenPlat(1, null, sent, bindType)
        if (!sent) return listener.authFail(result(AuthState.AUTH_FAIL, ErrorCode.CODE_1009.MSG, "1", bindType))
        val codes = LiveEventBus.get("wechatCode", String::class.java)
        codes.observeForever(object : Observer<String> {
            override fun onChanged(code: String?) {
                // Removed on the first code it receives, so one call yields one authSuccess; each
                // call adds its own observer.
                codes.removeObserver(this)
                listener.authSuccess(result(AuthState.AUTH_SUCCESS, null, "1", bindType, code))
            }
        })
    }

    /** Alipay sign-in with the server's authInfo; resultStatus 9000 is success, 6001 cancelled. */
    fun startAliSimpleAuth(authInfo: String?, trackData: String?, listener: ISimpleAuthListener) {
        val activity = activity() ?: return listener.authFail(result(AuthState.AUTH_FAIL, ErrorCode.CODE_1003.MSG, "2", trackData))
        // Always reported as opened, since AuthTask is started with no prior check.
        listener.awakenPlat(2, null, true, trackData)
        Thread {
            val answer = AuthTask(activity).authV2(authInfo, true)
            val status = answer["resultStatus"]
            // For result "success=true&auth_code=ab&user_id=1" the pieces are split on & and the
            // one starting with auth_code= gives "ab"; with no such piece, or no result at all,
            // code is null.
            val code = answer["result"]?.split("&")?.firstOrNull { it.startsWith("auth_code=") }?.substringAfter("=")
            main.post {
                // A resultStatus other than 9000 or 6001, or a missing one, counts as failure;
                // memo is passed on as the message.
                when (status) {
                    "9000" -> listener.authSuccess(result(AuthState.AUTH_SUCCESS, answer["memo"], "2", trackData, code))
                    "6001" -> listener.authCancel(result(AuthState.AUTH_CANCEL, answer["memo"], "2", trackData))
                    else -> listener.authFail(result(AuthState.AUTH_FAIL, answer["memo"], "2", trackData))
                }
            }
        }.start()
    }
}
