// Stand-in for the GroMore mediation ad SDK (not served by any registry): the request settings of a full-screen ad.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    public static class Builder {
        /**
         * Every setting is ignored in this stub, and build() returns an empty slot; the SDK's
         * builder carries them into the request.
         */
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
