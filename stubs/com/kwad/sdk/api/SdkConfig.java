// Stand-in for the Kuaishou ad/content SDK (not served by any registry): its init settings.
package com.kwad.sdk.api;

public class SdkConfig {
    public String appId;
    public String appName;
    public KsCustomController ksCustomController;
    public KsInitCallback initCallback;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        /**
         * These three setters ignore their argument in this stub, unlike the SDK's builder, which
         * stores them in the config.
         */
        public Builder nightThemeStyleAssetsFileName(String fileName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder customController(KsCustomController controller) {
            config.ksCustomController = controller;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            config.initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
