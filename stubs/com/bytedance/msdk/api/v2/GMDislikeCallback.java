// Stand-in for the GroMore mediation ad SDK (not served by any registry): the dislike (close) callback of a native ad.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
