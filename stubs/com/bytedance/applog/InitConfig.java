// Stand-in for the AppLog analytics SDK (not served by any registry): its init settings.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;
    private UriConfig uriConfig;
    ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public UriConfig getUriConfig() {
        return uriConfig;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    /**
     * This and setAutoStart ignore their flag, which the SDK's InitConfig keeps.
     */
    public void setAbEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
