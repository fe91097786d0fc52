// Stand-in for the GroMore mediation ad SDK (not served by any registry): a full-screen interstitial ad (behaviour: see GMStandInAd).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMStandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends GMStandInAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        // The slot is ignored in this stub, so its size, user id and orientation have no effect.
        load(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!markShown()) {
            post(() -> listener.onInterstitialFullShowFail(new AdError(AdError.ERROR_CODE_NOT_READY, "ad not ready")));
            return;
        }
        showScreen(activity, () -> listener.onInterstitialFullShow(),
                () -> listener.onInterstitialFullClick(), () -> listener.onInterstitialFullClosed());
    }
}
