// Stand-in for the Alipay SDK's sign-in task (com.alipay.sdk.app.AuthTask; the served SDK opens Alipay or its
// web sign-in on Alipay's hosts). Sign-in never happens here: authV2 always answers "cancelled" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Blocking, like the SDK's: call it off the main thread. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // Ignores authInfo and showLoading; the SDK signs in with authInfo.
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "用户取消");
        answer.put("result", "");
        return answer;
    }
}
