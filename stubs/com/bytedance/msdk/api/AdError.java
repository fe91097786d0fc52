// Stand-in for the GroMore mediation ad SDK (not served by any registry): its load/show error.
package com.bytedance.msdk.api;

public class AdError {
    /** The ad unit id was empty, so there is nothing to load. */
    public static final int ERROR_CODE_AD_ID_EMPTY = 40001;
    /** The ad was shown already, destroyed or never loaded. */
    public static final int ERROR_CODE_NOT_READY = 40002;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
