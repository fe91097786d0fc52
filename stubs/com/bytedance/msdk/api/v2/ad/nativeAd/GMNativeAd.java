// Stand-in for the GroMore mediation ad SDK (not served by any registry): one loaded native (feed) ad. It is an express ad: render()
// answers onRenderSuccess(MATCH_PARENT, WRAP_CONTENT) and onAdShow, getExpressView() is the placeholder;
// its "关闭" label reports the dislike selection (the close of a feed ad).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMStandInAd;

import java.util.List;

public class GMNativeAd extends GMStandInAd {
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    private GMNativeAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private View expressView;

    GMNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
        setLoaded();
    }

    public String getAdNetworkPlatformName() {
        return getShowEcpm() == null ? null : getShowEcpm().getAdNetworkPlatformName();
    }

    /** The placeholder is one large image. */
    public int getAdImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    /**
     * This stub answers fixed values here and below (express, large image, no image URL, dislike
     * available), where the SDK reports them for each loaded ad.
     */
    public boolean isExpressAd() {
        return true;
    }

    public String getImageUrl() {
        return null;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub keeps no video listener, so no video event is ever sent.
     */
    public void setVideoListener(GMVideoListener listener) {
    }

    public void render() {
        post(() -> {
            if (listener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) listener).onRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (listener != null) listener.onAdShow();
        });
    }

    public View getExpressView() {
        if (expressView == null) {
            expressView = placeholder(context, () -> {
                if (listener != null) listener.onAdClick();
            }, () -> {
                remove(expressView);
                if (dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣");
            });
        }
        return expressView;
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             GMViewBinder binder) {
        for (View v : clickViews) {
            v.setOnClickListener(x -> {
                if (listener != null) listener.onAdClick();
            });
        }
        post(() -> {
            if (listener != null) listener.onAdShow();
        });
    }
}
