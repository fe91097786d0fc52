// Stand-in for the DJX short-drama SDK (not served by any registry): its entry. start() succeeds once init() was called;
// the answer comes on the main looper.
package com.bytedance.sdk.djx;

import android.content.Context;

import stubs.StubServer;

public class DJXSdk {
    private static Context appContext;
    private static boolean started;
    private static final IDJXService SERVICE = new DJXService();

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    public static void init(Context context, String settingFile, DJXSdkConfig config) {
        // This stub keeps only the application context and ignores the setting file and config,
        // which the SDK reads its settings from.
        appContext = context.getApplicationContext();
    }

    public static void start(StartListener listener) {
        StubServer.MAIN.post(() -> {
            started = appContext != null;
            listener.onStartComplete(started, started ? "ok" : "init() was not called");
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return DJXDrawFragment::new;
    }
}
