/*
 * Exposes the ad SDK's core object through static methods, each forwarding one call to it.
 * getSdkInstance pulls that object once by reflection and caches it, so every forwarder shares the
 * same reference. Two methods go further and never throw. getSdkConfig calls a method on the
 * implementation class by name and returns null on failure. isSdkInitialized reads the SDK's init
 * flag and returns false on failure.
 */
package com.kwad.devTools;

import androidx.annotation.NonNull;

import com.kwad.devTools.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.core.IKsAdSDK;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.json.JSONObject;

public final class AdSdkFacade {
    /**
     * Stays null until a read of the SDK field returns a non-null value; after that it is reused
     * by every call.
     */
    private static IKsAdSDK sdkInstance;

    public static String getAppId2() {
        return getSdkInstance().getAppId();
    }

    public static String getRmValue(String key) {
        return getSdkInstance().getRM(key);
    }

    public static void reportEvent(String event, Map<String, String> map, String extra) {
        getSdkInstance().sR(event, map, extra);
    }

    public static void addHeaderParams(@NonNull Map<String, String> map) {
        getSdkInstance().addHp(map);
    }

    public static String getApiVersion2() {
        return getSdkInstance().getApiVersion();
    }

    public static String getRdValue(String key) {
        return getSdkInstance().getRD(key);
    }

    public static String getAppName2() {
        return getSdkInstance().getAppName();
    }

    public static String getDid2() {
        return getSdkInstance().getDid();
    }

    public static JSONObject getDeviceInfo2() {
        return getSdkInstance().getDeviceInfo();
    }

    public static SdkConfig getSdkConfig() {
        try {
            // Looking the method up on the implementation class by name reaches a method that
            // IKsAdSDK does not declare. Each of the four reflective failures below is printed and
            // turned into null.
            return (SdkConfig) Class.forName("com.kwad.sdk.KsAdSDKImpl").getMethod("getSdkConfig", new Class[0]).invoke(getSdkInstance(), new Object[0]);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isSdkInitialized() {
        try {
            // Any Throwable, such as the class or field not being loadable, is reported as not
            // initialized.
            return KsAdSDK.sHasInit.get();
        } catch (Throwable ignored) {
            return false;
        }
    }

    // The SDK instance is read reflectively from the static field of KsAdSDK
    private static IKsAdSDK getSdkInstance() {
        if (sdkInstance != null) {
            return sdkInstance;
        }
        // If the field is still null or the read throws, null is returned and nothing useful is
        // cached, so the next call tries the reflective read again.
        try {
            sdkInstance = (IKsAdSDK) ReflectUtils.getStaticField(KsAdSDK.class.getName(), "sSdk");
            return sdkInstance;
        } catch (Exception ignored) {
            return sdkInstance;
        }
    }
}
