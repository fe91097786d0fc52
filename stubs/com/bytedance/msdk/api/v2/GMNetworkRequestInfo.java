// Stand-in for the GroMore mediation ad SDK (not served by any registry): the fallback network request of a splash ad.
package com.bytedance.msdk.api.v2;

public abstract class GMNetworkRequestInfo {
    private final String appId;
    private final String adNetworkRitId;

    protected GMNetworkRequestInfo(String appId, String adNetworkRitId) {
        this.appId = appId;
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }
}
