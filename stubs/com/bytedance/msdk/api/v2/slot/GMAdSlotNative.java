// Stand-in for the GroMore mediation ad SDK (not served by any registry): the request settings of native (feed) ads.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    private final int adCount;

    private GMAdSlotNative(int adCount) {
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private int adCount = 1;

        /**
         * Only the ad count is kept in this stub; the image size is ignored, unlike the SDK's
         * builder.
         */
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(adCount);
        }
    }
}
