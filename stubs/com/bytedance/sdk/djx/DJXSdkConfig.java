// Stand-in for the DJX short-drama SDK (not served by any registry): its init settings.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    public static class Builder {
        /**
         * This stub ignores every setting, and build() returns an empty config.
         */
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder disableABTest(boolean disable) {
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
