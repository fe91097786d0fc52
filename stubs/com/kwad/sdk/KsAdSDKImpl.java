// Stand-in for the Kuaishou ad/content SDK (not served by any registry): the SDK instance behind KsAdSDK.sSdk. Request messages
// and response data pass through unchanged (the stand-in encodes nothing); events go to the log.
package com.kwad.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.core.IKsAdSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class KsAdSDKImpl implements IKsAdSDK {
    private final Context context;
    private final SdkConfig config;

    public KsAdSDKImpl(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }

    public SdkConfig getSdkConfig() {
        return config;
    }

    @Override
    public String getAppId() {
        return config.appId;
    }

    @Override
    public String getAppName() {
        return config.appName;
    }

    @Override
    public String getApiVersion() {
        return "3.3.47";
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getDid() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public JSONObject getDeviceInfo() {
        JSONObject o = new JSONObject();
        try {
            o.put("manufacturer", Build.MANUFACTURER);
            o.put("model", Build.MODEL);
            o.put("osApi", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
        return o;
    }

    @Override
    public String getRM(String value) {
        return value;
    }

    @Override
    public String getRD(String value) {
        return value;
    }

    @Override
    public void sR(String event, Map<String, String> params, String extra) {
        Log.i("KsAdSDK", "event " + event + " " + params + " " + extra);
    }

    @Override
    public void addHp(Map<String, String> headers) {
    }
}
