/*
 * Drives a login screen where a phone number and a verification code are entered, an agreement box
 * is ticked, and an SMS login is requested. Text watchers copy the text of e and d into the view
 * model's phone and code fields, and the click handlers read those fields back for validation. The
 * watchers must therefore be installed before any click can pass the checks. The view model's
 * sendCodeData starts a countdown that rewrites the label of a. Its tokenBeanData hands the login
 * result to doAfterLoginSuccess, which stores the user, reports tracking events and closes the
 * screen after a short delay.
 */
package com.net.common.ui.login

import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.bean.UserLoginTokenBean
import com.net.common.databinding.ActivityLoginBinding
import com.net.common.ext.navigation
import com.net.common.manager.UserDataStoreManager
import com.net.common.manager.UserManager
import com.net.common.ui.dialog.AgreementDialog
import com.net.common.util.TrackUtil
import com.cyvozo.manager.XThemeAgreementManager
import com.xy.analytics.sdk.AnalysisManager
import com.xy.track.TrackManager
import com.xy.xframework.extensions.dateFormat
import com.xy.xframework.extensions.isToday
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R
import e.h.a.o
import kotlinx.coroutines.delay

/**
 * Registered under a route path, so it can be opened by that path rather than by a class
 * reference; the small overrides below supply the layout, the page name and code, and turn off the
 * title bar and system window fitting.
 */
@Route(path = "/app/LoginActivity")
class LoginActivity : MBBaseActivity<ActivityLoginBinding, LoginViewModel>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "登录"
    }

    override fun getPageCode(): String {
        return "loginPage"
    }
    override fun showTitleBar(): Boolean {
        return false
    }
    /**
     * Builds the agreement sentence with two clickable ranges found by indexOf. The user agreement
     * marker starts at index 7 and spans 7 to 13, and the privacy marker starts at 14 and spans 14
     * to 20, with each end exclusive. If either marker is missing, the view keeps its existing
     * text. Any exception is printed and swallowed.
     */
    private fun setLoginCheckView(bindingView: TextView) {
        try {
            val agreeText = "我已阅读并同意《用户协议》和《隐私政策》";
            val loginAgreement = "《用户协议》"
            val privacyAgreement = "《隐私政策》"
            val agreeIndexStart = agreeText.indexOf(loginAgreement)
            val agreeIndexEnd = agreeText.indexOf(privacyAgreement)

            if (agreeIndexStart == -1 || agreeIndexEnd == -1) {
                return
            }

            if (agreeText.isNullOrEmpty()) {
                return
            }

            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(agreeText)

            // Opens the user agreement only when the agreement manager returns one; a null result
            // makes the tap do nothing.
            val loginAgreementClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val agreementBean = XThemeAgreementManager.getUserAgreement()
                    agreementBean?.let {
                        navigation(it)
                    }
                }

                // Overrides the default link look, which would otherwise colour the range with the
                // link colour and underline it.
                override fun updateDrawState(ds: TextPaint) {

                    ds.color = resources.getColor(com.zalrotia.pay.R.color.color_333333)

                    //设置是否有下划线 "false" 为不需要
                    ds.isUnderlineText = false
                }
            }
            val privacyAgreementClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val agreementBean = XThemeAgreementManager.getPrivacyPolicyAgreement()
                    agreementBean?.let {
                        navigation(it)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(com.zalrotia.pay.R.color.color_333333)
                    ds.isUnderlineText = false
                }
            }
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range out of the span.
            spannableStringBuilder.setSpan(
                loginAgreementClick,
                agreeIndexStart,
                agreeIndexStart + loginAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                privacyAgreementClick,
                agreeIndexEnd,
                agreeIndexEnd + privacyAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView would not pass touches to the
            // ClickableSpans, so taps would not open the agreements.
            bindingView.movementMethod = LinkMovementMethod.getInstance()
            bindingView.text = spannableStringBuilder
            //取消选中高亮状态的背景颜色
            bindingView.setHighlightColor(Color.TRANSPARENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun initListener() {
        smLoginPageClickEvent()
    }

    override fun initView() {
        super.initView()
        // Span setup runs here, after the binding exists, and the show event is reported once per
        // initView call.
        setLoginCheckView(binding.k)
        TrackUtil.loginShow()
    }

    private fun smLoginPageClickEvent() {
        binding.g.setSingleClick {
            finish()
        }

        binding.e.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Hides f when the text of e is empty or only whitespace and shows it otherwise, then
            // mirrors the full text, whitespace included, into viewModel.phone.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    binding.f.visibility = View.GONE
                } else {
                    binding.f.visibility = View.VISIBLE
                }
                viewModel.phone.set(binding.e.text.toString())
            }

        })

        binding.d.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The code field is updated on every edit, so viewModel.code follows the current
                // text of d.
                viewModel.code.set(binding.d.text.toString())
            }

        })

        // Checks run in a fixed order and stop at the first failure: empty e, empty d, phone not
        // exactly 11 characters, code not exactly 6 characters, then agreement not checked. A null
        // field counts as the wrong length. For example, a 10-digit phone with an empty code
        // reports the empty code first. Only the empty-code, wrong-length-code and unchecked cases
        // send a loginClick event, with "1", "2" and "3" respectively.
        binding.b.setSingleClick(1000, {
            if (binding.e.text.isNullOrBlank()) {
                o.i("请输入手机号")
                return@setSingleClick
            }
            if (binding.d.text.isNullOrBlank()) {
                o.i("请输入验证码")
                TrackUtil.loginClick("1")
                return@setSingleClick
            }
            if (viewModel.phone.get()?.length != 11) {
                o.i("请输入正确的手机号")
                return@setSingleClick
            }
            if (viewModel.code.get()?.length != 6) {
                o.i("验证码错误，请重新输入")
                TrackUtil.loginClick("2")
                return@setSingleClick

            }
            // checked.get() == false is false when checked holds null, so a null value goes
            // straight to login.
            if (viewModel.checked.get() == false) {
                TrackUtil.loginClick("3")
                AgreementDialog().apply {
                    // Login continues only if the dialog reports true. The box is then shown as
                    // ticked and checked is set, so the next tap skips the dialog.
                    setAllowClickListener {
                        if (it) {
                            this@LoginActivity.binding.h?.isSelected = true
                            this@LoginActivity.binding.h?.setImageResource(R.drawable.ic_login_box_select)
                            viewModel.checked.set(true)
                            viewModel.doLoginBySms()
                        }
                    }
                }.show(this@LoginActivity)
                return@setSingleClick
            }

            viewModel.doLoginBySms()
        })

        // Sends a code only after the same 11-character phone check used for login; empty input
        // simply fails that length check.
        binding.a.setSingleClick(1500) {
            if (viewModel.phone.get()?.length != 11) {
                o.i("请输入正确的手机号")
                return@setSingleClick
            }
            viewModel.sendSmsCode("1")
        }

        binding.f.setSingleClick {
            binding.e.text.clear()
        }

        // The selected state of h is the source of truth: it is toggled first, copied into
        // viewModel.checked, and then used to choose the image.
        binding.h.setOnClickListener {
            binding.h.isSelected = !binding.h.isSelected
            viewModel.checked.set(binding.h.isSelected)
            if (binding.h.isSelected) {
                binding.h.setImageResource(R.drawable.ic_login_box_select)
            } else {
                binding.h.setImageResource(R.drawable.ic_login_box_normal)
            }
        }



    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each emission of sendCodeData starts a countdown through the view model, which is passed
        // lifecycleScope, so coroutines it launches there are cancelled when the activity is
        // destroyed. The first callback receives label text for a: any text other than the idle
        // label turns it grey, and the idle label restores the dark colour. The second callback
        // re-selects and re-enables a.
        viewModel.sendCodeData.observe(this) {
            viewModel.startSendSmCodeTimeDown(lifecycleScope, {
                binding.a.text = it
                if (it != "获取验证码") {
                    binding.a.setTextColor(resources.getColor(com.zalrotia.pay.R.color.color_999999))
                } else {
                    binding.a.setTextColor(resources.getColor(com.zalrotia.pay.R.color.color_333333))
                }
            }, {
                binding.a.isSelected = true
                binding.a.isEnabled = true
            })
        }
        // Every emitted token, including a null one, reaches doAfterLoginSuccess, which ignores
        // null.
        viewModel.tokenBeanData.observe(this) {
            doAfterLoginSuccess(it)
        }
    }

    /**
     * The default null lets it be called without an argument, in which case it returns at once.
     */
    private fun doAfterLoginSuccess(userLoginTokenBean: UserLoginTokenBean? = null) {
        if (userLoginTokenBean == null) {
            return
        }
        UserManager.updateUserInfo(userLoginTokenBean.appUser)
        UserDataStoreManager.update()
        //注册成功，登录成功
        if (userLoginTokenBean.appUser?.createTime.dateFormat().isToday()) {
            TrackManager.registerTrack()
        }
        TrackManager.loginTrack(userLoginTokenBean.appUser?.loginType.toString())
        // toString on a null id yields the text "null", and the analytics user id is set to that
        // text in that case.
        AnalysisManager.getInstance().updateUserId(userLoginTokenBean.appUser?.id.toString())

        // Waits 500 ms before refreshing user info and closing; finish runs only after
        // requestUserInfo returns.
        lifecycleScope.launchCatch {
            delay(500)
            UserManager.requestUserInfo()
            finish()
        }

    }
}
