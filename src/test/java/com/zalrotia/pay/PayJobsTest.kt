/*
 * Checks that a simple pay, started while a FragmentActivity is current and no other app is
 * installed under Robolectric, ends in the listener's payError with the order number and code the
 * test expects.
 */
package com.zalrotia.pay

import androidx.fragment.app.FragmentActivity
import com.xy.xframework.lifecycle.ActivityManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PayJobsTest {
    @Test
    fun paymentWithoutWalletAppEndsInPayError() {
        ActivityManager.init(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        var code: String? = null
        PayManager.startSimplePay(PayParams().apply {
            payType = "1"
            prePayStr = "http://127.0.0.1:8866/h5/recharge"
            outTradeNo = "T1"
        }, object : ISimplePayListener() {
            override fun payError(webUuid: String?, orderNo: String?, errorCode: String?, errorMsg: String?, throwable: Throwable?) {
                code = "$orderNo:$errorCode"
            }
        })
        // No looper is run between startSimplePay and this assert, so payError must arrive during
        // the call itself. The string joins orderNo and errorCode, here "T1:1009".
        assertEquals("T1:1009", code)
    }
}
