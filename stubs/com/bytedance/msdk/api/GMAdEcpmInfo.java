// Stand-in for the GroMore mediation ad SDK (not served by any registry): the price and network of the ad being shown.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adNetworkRitId;
    private final int adNetworkPlatformId;
    private final String preEcpm;

    public GMAdEcpmInfo(String adNetworkRitId, int adNetworkPlatformId, String preEcpm) {
        this.adNetworkRitId = adNetworkRitId;
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.preEcpm = preEcpm;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformId == 1 ? "pangle" : null;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
