// Stand-in for the Pangle ad SDK (not served by any registry): its entry. init() with an app id answers
// success on the main looper, an empty app id answers fail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.appId == null || config.appId.isEmpty()) callback.fail(-1, "appId is empty");
            else callback.success();
        });
    }
}
