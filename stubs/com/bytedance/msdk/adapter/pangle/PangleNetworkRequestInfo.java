// Stand-in for the GroMore mediation ad SDK (not served by any registry): the Pangle fallback request of a splash ad.
package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

public class PangleNetworkRequestInfo extends GMNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String adNetworkRitId) {
        super(appId, adNetworkRitId);
    }
}
