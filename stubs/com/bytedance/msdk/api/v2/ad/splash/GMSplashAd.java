// Stand-in for the GroMore mediation ad SDK (not served by any registry): a splash ad (behaviour: see GMStandInAd).
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMStandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMStandInAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the slot and the fallback request info; the SDK uses the fallback when
     * mediation yields no ad.
     */
    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        if (!markShown()) {
            post(() -> listener.onAdShowFail(new AdError(AdError.ERROR_CODE_NOT_READY, "ad not ready")));
            return;
        }
        View v = placeholder(container.getContext(), () -> listener.onAdClicked(), null);
        container.addView(v, new ViewGroup.LayoutParams(-1, -1));
        post(() -> listener.onAdShow());
        post(() -> {
            remove(v);
            listener.onAdDismiss();
        });
    }
}
