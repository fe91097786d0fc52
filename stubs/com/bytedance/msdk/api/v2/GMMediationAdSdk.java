// Stand-in for the GroMore mediation ad SDK (not served by any registry): the SDK entry. initialize() with an app id loads the
// mediation config (on the main looper); callbacks registered before that run once it is loaded.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initialize(Context context, GMAdConfig config) {
        if (config.appId == null || config.appId.isEmpty()) return;
        // No request is made: the config counts as loaded on the next main-looper turn, where the
        // SDK downloads it from its servers.
        MAIN.post(() -> {
            configLoaded = true;
            List<GMSettingConfigCallback> list = new ArrayList<>(waiting);
            waiting.clear();
            for (GMSettingConfigCallback c : list) c.configLoad();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) return;
        if (configLoaded) MAIN.post(callback::configLoad);
        else waiting.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        waiting.remove(callback);
    }
}
