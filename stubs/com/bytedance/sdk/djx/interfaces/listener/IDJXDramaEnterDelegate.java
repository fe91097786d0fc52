// Stand-in for the DJX short-drama SDK (not served by any registry): the "enter drama" action of the draw widget.
package com.bytedance.sdk.djx.interfaces.listener;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaEnterDelegate {
    void onEnter(Context context, DJXDrama drama, int current);
}
