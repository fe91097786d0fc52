/*
 * Holds the conversion type list, material type list and position list, plus a token stored in
 * version. fromJson fills them from the keys "convTypes", "materialTypes", "posInfos" and "token".
 * toJson writes the same keys back. fromJson appends to the existing lists rather than replacing
 * them. An error while parsing one array stops the parsing of any arrays that come after it.
 */
package com.kwad.devTools.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.kwad.devTools.util.JsonUtils;
import com.kwad.devTools.util.ListJsonConverter;

/**
 * 广告位列表结果
 *
 */
public final class PosListResult implements JsonSerializable {
    public List<SelectItem> convTypes = new ArrayList<>();
    public List<SelectItem> materialTypes = new ArrayList<>();
    public List<PosIdInfo> posList = new ArrayList<>();
    /**
     * Kept under the JSON key "token" in both directions.
     */
    public String version;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        ListJsonConverter.putList(jsonObject, "convTypes", convTypes);
        ListJsonConverter.putList(jsonObject, "materialTypes", materialTypes);
        // The field posList is written under "posInfos", the same key fromJson reads.
        ListJsonConverter.putList(jsonObject, "posInfos", posList);
        JsonUtils.put(jsonObject, "token", version);
        return jsonObject;
    }

    /**
     * Null input changes nothing. Arrays are parsed in order: conversion types, then material
     * types, then positions.
     */
    public void fromJson(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            version = jsonObject.optString("token");
            // optString returns an array value as its JSON text, which is parsed again below. A
            // missing key gives "" and that array is skipped.
            String convTypesJson = jsonObject.optString("convTypes");
            String materialTypesJson = jsonObject.optString("materialTypes");
            String posInfosJson = jsonObject.optString("posInfos");
            if (!TextUtils.isEmpty(convTypesJson)) {
                // Text that is not a valid array throws JSONException, which skips to the catch.
                // Lists filled before the error are kept, and later arrays stay unread.
                JSONArray jsonArray = new JSONArray(convTypesJson);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Elements that are not objects give null and are skipped, so the list can
                        // be shorter than the array.
                        JSONObject innerObject = jsonArray.optJSONObject(i);
                        if (innerObject != null) {
                            SelectItem selectItem = new SelectItem();
                            selectItem.fromJson(innerObject);
                            convTypes.add(selectItem);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(materialTypesJson)) {
                JSONArray jsonArray = new JSONArray(materialTypesJson);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject innerObject = jsonArray.optJSONObject(i);
                        if (innerObject != null) {
                            SelectItem selectItem = new SelectItem();
                            selectItem.fromJson(innerObject);
                            materialTypes.add(selectItem);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(posInfosJson)) {
                JSONArray jsonArray = new JSONArray(posInfosJson);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject innerObject = jsonArray.optJSONObject(i);
                        if (innerObject != null) {
                            PosIdInfo posIdInfo = new PosIdInfo();
                            posIdInfo.fromJson(innerObject);
                            posList.add(posIdInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // ignore
        }
    }
}
