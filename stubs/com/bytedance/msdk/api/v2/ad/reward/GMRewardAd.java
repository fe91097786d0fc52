// Stand-in for the GroMore mediation ad SDK (not served by any registry): a reward video ad (behaviour: see GMStandInAd).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMStandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;

public class GMRewardAd extends GMStandInAd {
    private GMRewardedAdListener listener;
    private GMAdSlotRewardVideo slot;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (!markShown()) {
            post(() -> listener.onRewardedAdShowFail(new AdError(AdError.ERROR_CODE_NOT_READY, "ad not ready")));
            return;
        }
        // This stub sends onRewardVerify together with the show and video completion, whereas the
        // SDK sends it only after the video has played.
        showScreen(activity, () -> {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem(new HashMap<String, Object>(slot.getCustomData())));
        }, () -> listener.onRewardClick(), () -> listener.onRewardedAdClosed());
    }
}
