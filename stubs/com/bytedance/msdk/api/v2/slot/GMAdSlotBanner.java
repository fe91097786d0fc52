// Stand-in for the GroMore mediation ad SDK (not served by any registry): the request settings of a banner ad.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public static class Builder {
        /**
         * This stub ignores the banner size and image size, and build() returns an empty slot,
         * while the SDK's builder carries these settings into the ad request.
         */
        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner();
        }
    }
}
