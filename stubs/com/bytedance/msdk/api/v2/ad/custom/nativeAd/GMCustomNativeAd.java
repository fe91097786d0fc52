// Stand-in for the GroMore mediation ad SDK (not served by any registry): the base class of a custom native ad adapter.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

public class GMCustomNativeAd {
}
