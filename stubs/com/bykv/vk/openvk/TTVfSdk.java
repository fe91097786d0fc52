// Stand-in for the Pangle ad SDK, variant for some device makers (its TTVfNative class is deliberately absent, so the app takes the TTAdSdk branch) (not served by any registry): its entry. init() with an app id answers
// success on the main looper, an empty app id answers fail.
package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTVfSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTVfConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.appId == null || config.appId.isEmpty()) callback.fail(-1, "appId is empty");
            else callback.success();
        });
    }
}
