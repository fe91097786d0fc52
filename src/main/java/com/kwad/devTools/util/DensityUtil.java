/*
 * Converts dp to pixels using the device's display density.
 */
package com.kwad.devTools.util;

import android.content.Context;

public final class DensityUtil {
    /**
     * 根据手机分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(Context context, float dpValue) {
        // With no context, density 2 is assumed and the result is truncated without rounding, so
        // 10.3dp gives 20.
        if (context == null) {
            return (int) (dpValue * 2.0f);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
