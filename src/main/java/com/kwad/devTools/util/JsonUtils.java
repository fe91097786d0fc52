/*
 * Wraps JSONObject.put for int, long and String values so that no exception reaches the caller.
 * Each overload swallows any Throwable, so a null JSONObject, a null key or any other failure
 * leaves the object unchanged and goes unreported.
 */
package com.kwad.devTools.util;

import org.json.JSONObject;

public final class JsonUtils {
    /**
     * 调用JSONObject的put方法，内部catch错误，保证不抛出异常
     */
    public static void put(JSONObject jsonObject, String key, int value) {
        try {
            jsonObject.put(key, value);
        } catch (Throwable ignored) {

        }
    }

    /**
     * 调用JSONObject的put方法，内部catch错误，保证不抛出异常
     */
    public static void put(JSONObject jsonObject, String key, long value) {
        try {
            jsonObject.put(key, value);
        } catch (Throwable ignored) {

        }
    }

    /**
     * 调用JSONObject的put方法，内部catch错误，保证不抛出异常
     */
    public static void put(JSONObject jsonObject, String key, String value) {
        // A null value removes the key, following org.json's put semantics.
        try {
            jsonObject.put(key, value);
        } catch (Throwable ignored) {

        }
    }
}
