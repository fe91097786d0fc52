// Stand-in for the Kuaishou ad/content SDK (not served by any registry): the SDK instance the dev tool reads (KsAdSDK.sSdk).
package com.kwad.sdk.api.core;

import org.json.JSONObject;

import java.util.Map;

public interface IKsAdSDK {
    String getAppId();

    String getAppName();

    String getApiVersion();

    String getDid();

    JSONObject getDeviceInfo();

    /** Request message for the SDK's server. */
    String getRM(String value);

    /** Response data from the SDK's server. */
    String getRD(String value);

    /** Reports an event. */
    void sR(String event, Map<String, String> params, String extra);

    /** Adds the SDK's header parameters. */
    void addHp(Map<String, String> headers);
}
