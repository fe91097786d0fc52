// Stand-in for the Kuaishou ad/content SDK (not served by any registry): its entry. init() with an app id answers onSuccess on
// the main looper (an empty one answers onFail); it also sets sHasInit and sSdk, which the dev tool reads.
package com.kwad.sdk.api;

import android.content.Context;

import com.kwad.sdk.KsAdSDKImpl;
import com.kwad.sdk.api.core.IKsAdSDK;

import java.util.concurrent.atomic.AtomicBoolean;

import stubs.StubServer;

public class KsAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);
    private static IKsAdSDK sSdk;
    private static KsLoadManager loadManager;
    /** The content page whose player was resumed last. */
    static KsContentPage currentPlayer;

    public static boolean init(Context context, SdkConfig config) {
        KsInitCallback callback = config.initCallback;
        if (config.appId == null || config.appId.isEmpty()) {
            if (callback != null) StubServer.MAIN.post(() -> callback.onFail(-1, "appId is empty"));
            return false;
        }
        sSdk = new KsAdSDKImpl(context.getApplicationContext(), config);
        loadManager = new KsLoadManager();
        sHasInit.set(true);
        if (callback != null) StubServer.MAIN.post(callback::onSuccess);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void pauseCurrentPlayer() {
        if (currentPlayer != null) currentPlayer.pausePlayer();
    }

    public static void resumeCurrentPlayer() {
        if (currentPlayer != null) currentPlayer.resumePlayer();
    }
}
