/*
 * Reads and writes position settings in one private SharedPreferences file. Stored strings go
 * through CipherUtils. saveConfigJson encrypts the position JSON under KEY_POS_INFO. The three
 * getters read their keys and decrypt only values that CipherUtils.isEncrypted recognises, so
 * plain-text values are returned as stored. A null context makes the getters return null and the
 * save do nothing. A missing value reads back as "".
 */
package com.kwad.devTools.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 广告位配置存储类
 *
 */
public final class PosConfigStorage {
    /**
     * Only this key is written here. The conversion type and material type keys are only read.
     */
    private static final String KEY_POS_INFO = "key_pos_info";
    private static final String KEY_CONV_TYPE = "key_conv_type";
    private static final String KEY_MATERIAL_TYPE = "key_material_type";

    private static final String KSAD_DEV_POS_INFO = "ksad_dev_pos_info";

    public static String getConfigJson(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(KSAD_DEV_POS_INFO, Context.MODE_PRIVATE);
        return decode(sharedPreferences.getString(KEY_POS_INFO, ""));
    }

    public static String decode(String before) {
        if (TextUtils.isEmpty(before)) {
            return "";
        }
        // Plain values pass through unchanged.
        return CipherUtils.isEncrypted(before) ? CipherUtils.decrypt(before) : before;
    }

    public static String encode(String before) {
        if (TextUtils.isEmpty(before)) {
            return "";
        }
        // A null or empty input is stored as "" instead of being encrypted.
        return CipherUtils.encrypt(before);
    }

    public static void saveConfigJson(Context context, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(KSAD_DEV_POS_INFO, Context.MODE_PRIVATE);
        // apply() writes asynchronously, and the new value is visible to reads from the same
        // preferences object right away.
        sharedPreferences.edit().putString(KEY_POS_INFO, encode(value)).apply();
    }

    public static String getConvTypeJson(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(KSAD_DEV_POS_INFO, Context.MODE_PRIVATE);
        return decode(sharedPreferences.getString(KEY_CONV_TYPE, ""));
    }

    public static String getMaterialTypeJson(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(KSAD_DEV_POS_INFO, Context.MODE_PRIVATE);
        return decode(sharedPreferences.getString(KEY_MATERIAL_TYPE, ""));
    }
}
