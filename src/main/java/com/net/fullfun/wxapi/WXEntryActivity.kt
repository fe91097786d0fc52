/*
 * Receives the WeChat OpenSDK callbacks for this app: handleIntent passes the incoming intent to
 * onReq or onResp on this activity. onResp sorts the result by error code. On a successful login
 * it posts the authorisation code on the LiveEventBus key "wechatCode" for any observer. Every
 * branch of onResp closes the activity.
 */
package com.net.fullfun.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.pay.R
import com.net.common.util.WechatUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import e.h.a.o

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxentry)
        WechatUtil.iWxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the new one; the activity then finishes
        // right after handleIntent returns.
        setIntent(intent)
        WechatUtil.iWxApi.handleIntent(intent, this)
        finish()
    }

    /**
     * Incoming requests are ignored; only responses are handled.
     */
    override fun onReq(baseReq: BaseReq) {}
    override fun onResp(baseResp: BaseResp) {
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                o.i("请同意使用微信登录")
                finish()
            }
            BaseResp.ErrCode.ERR_COMM -> {
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                val resp: SendAuth.Resp
                //用于分享时不需要返回
                if (baseResp.transaction == "login") {
                    resp = baseResp as SendAuth.Resp
                    val code = resp.code
                    // Posts the code on the bus rather than returning a result, so whatever screen
                    // started the login has to observe this key to receive it.
                    LiveEventBus.get<String>("wechatCode").post(code)
                    finish()
                } else {
                    finish()
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                o.i("微信登录失败")
                finish()
            }
            else -> finish()
        }
        if (baseResp.type == 19) {  //从小程序回调
            val miniProgramResp = baseResp as WXLaunchMiniProgram.Resp
        }
    }
}
