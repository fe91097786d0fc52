// Stand-in for the GroMore mediation ad SDK (not served by any registry): a banner ad (behaviour: see GMStandInAd).
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMStandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMStandInAd {
    private GMBannerAdListener listener;
    private View view;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        // The slot is ignored in this stub, so its banner size has no effect.
        load(callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    /** The placeholder banner; the first call reports the show. */
    public View getBannerView() {
        if (view == null && isReady()) {
            view = placeholder(context, () -> listener.onAdClicked(), () -> {
                remove(view);
                listener.onAdClosed();
            });
            post(() -> listener.onAdShow());
        }
        return view;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
