// Stand-in for the GroMore mediation ad SDK (not served by any registry): the common part of its ads.
// How every stand-in ad behaves (all callbacks are posted, in order, on the main looper, so a
// Robolectric test runs them by idling the main looper):
// - load: an empty ad unit id fails with AdError.ERROR_CODE_AD_ID_EMPTY; any other id loads an ad
//   of network platform 1 (Pangle) with ecpm "0";
// - the ad shows as a plain placeholder view (grey box with the text "广告 <ad unit id>"); a click
//   on it reports a click, a click on its "关闭" label reports a close;
// - reward and full-screen ads show in a screen of their own (GMStandInAdActivity), which closes
//   on 关闭 or the back key;
// - reward ad:   showRewardAd -> (screen opens) onRewardedAdShow, onVideoComplete,
//                onRewardVerify(custom data of the slot); (screen closes) onRewardedAdClosed;
// - full-screen: showAd -> (screen opens) onInterstitialFullShow; (screen closes) onInterstitialFullClosed;
// - splash:      showAd(container) -> onAdShow, onAdDismiss;
// - banner:      getBannerView -> onAdShow; native: render -> onRenderSuccess, onAdShow;
// - nothing is reported once destroy() was called.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.function.Consumer;

public abstract class GMStandInAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int PLATFORM_PANGLE = 1;

    protected final Context context;
    protected final String adUnitId;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    protected GMStandInAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public String getAdNetworkRitId() {
        return loaded ? adUnitId : null;
    }

    public int getAdNetworkPlatformId() {
        return loaded ? PLATFORM_PANGLE : 0;
    }

    public GMAdEcpmInfo getShowEcpm() {
        // Always platform 1 at ecpm "0" in this stub, whereas the SDK reports the network that
        // actually filled the ad and its price.
        return loaded ? new GMAdEcpmInfo(adUnitId, PLATFORM_PANGLE, "0") : null;
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Posts a callback that runs unless the ad is destroyed by then. */
    protected void post(Runnable r) {
        MAIN.post(() -> {
            if (!destroyed) r.run();
        });
    }

    protected void load(Runnable success, Consumer<AdError> fail) {
        // No request is made: a non-empty id loads on the next main-looper turn, where the SDK
        // fetches the ad from its networks.
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                fail.accept(new AdError(AdError.ERROR_CODE_AD_ID_EMPTY, "ad unit id is empty"));
            } else {
                setLoaded();
                success.run();
            }
        });
    }

    protected void setLoaded() {
        loaded = true;
    }

    /** Marks a full-screen ad shown; false (and nothing shown) when it is not ready. */
    protected boolean markShown() {
        if (!isReady()) return false;
        shown = true;
        return true;
    }

    protected View placeholder(Context c, Runnable onClick, Runnable onClose) {
        FrameLayout box = new FrameLayout(c);
        box.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(c);
        label.setText("广告 " + adUnitId);
        label.setGravity(Gravity.CENTER);
        box.addView(label, new FrameLayout.LayoutParams(-1, -1));
        box.setOnClickListener(v -> onClick.run());
        if (onClose != null) {
            TextView close = new TextView(c);
            close.setText("关闭");
            close.setOnClickListener(v -> onClose.run());
            box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /** Opens the ad's own screen from [activity]: [opened] once it shows, [closed] once the user closes it. */
    protected void showScreen(Activity activity, Runnable opened, Runnable clicked, Runnable closed) {
        GMStandInAdActivity.open(activity, new GMStandInAdActivity.Screen(this, opened, clicked, closed));
    }

    protected static void remove(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
