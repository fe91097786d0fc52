/*
 * Holds the login form's phone, code and agreement state as observable fields bound to the view,
 * sends the SMS-code and SMS-login requests, and drives the 60-second resend countdown. Results
 * reach the screen through two LiveData fields: sendCodeData after a code is sent, and
 * tokenBeanData after a login.
 */
package com.net.common.ui.login

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.net.common.base.MBBaseViewModel
import com.net.common.bean.UserLoginTokenBean
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.util.TimeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class LoginViewModel(application: Application) : MBBaseViewModel(application) {
    val phone = ObservableField<String>()
    val code = ObservableField<String>()

    // 协议勾选，默认未勾选
    val checked = ObservableField(false)

    // 验证码已发送
    val sendCodeData = MutableLiveData<Any?>()

    // 登录成功
    val tokenBeanData = MutableLiveData<UserLoginTokenBean?>()

    private var timeDownJob: Job? = null

    /** 获取验证码，[type] "1" 为登录 */
    fun sendSmsCode(type: String) {
        // phone.get() reads the bound field at call time, so the last number typed is sent; the
        // trailing block stores the response data.
        Request.getSmsLoginCode(phone.get()).request(this, showLoading = true) { sendCodeData.value = it }
    }

    /** 短信验证码登录 */
    fun doLoginBySms() {
        Request.doLoginBySms(phone.get(), code.get()).request(this, showLoading = true) { tokenBeanData.value = it }
    }

    /** 60 秒倒计时，结束时文字回到"获取验证码" */
    fun startSendSmCodeTimeDown(scope: CoroutineScope, onTick: (String) -> Unit, onFinish: () -> Unit) {
        // The old job is cancelled first, so a repeated tap restarts the count instead of running
        // two timers that both write the label.
        timeDownJob?.cancel()
        // Example: a tick of 30 shows "30s后重新获取". When the count ends, the label is reset before
        // onFinish runs.
        timeDownJob = TimeUtil.countDown(60, { onTick("${it}s后重新获取") }, {
            onTick("获取验证码")
            onFinish()
        }, scope)
    }
}
