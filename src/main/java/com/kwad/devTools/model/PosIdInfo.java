package com.kwad.devTools.model;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.kwad.devTools.util.JsonUtils;
import com.kwad.devTools.util.ListJsonConverter;

/**
 * 广告位item
 *
 */
public final class PosIdInfo implements JsonSerializable, Serializable {
    public int adStyle;

    /**
     * Read with optLong, so ids beyond int range are kept.
     */
    public long positionId;

    public ArrayList<Integer> creativeMaterialTypes = new ArrayList<>();

    public String posTypeDesc;

    public String convTypeDesc;

    public int convType;

    public String materialTypeDesc;

    public int materialType;

    public String creativeIdDesc;

    public long creativeId;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.put(jsonObject, "adStyle", adStyle);
        JsonUtils.put(jsonObject, "positionId", positionId);
        JsonUtils.put(jsonObject, "posTypeDesc", posTypeDesc);
        JsonUtils.put(jsonObject, "convTypeDesc", convTypeDesc);
        JsonUtils.put(jsonObject, "convType", convType);
        JsonUtils.put(jsonObject, "creativeId", creativeId);
        JsonUtils.put(jsonObject, "creativeIdDesc", creativeIdDesc);
        JsonUtils.put(jsonObject, "materialTypeDesc", materialTypeDesc);
        JsonUtils.put(jsonObject, "materialType", materialType);
        // Written only when the list has at least one entry. fromJson reads an absent key as an
        // empty list.
        ListJsonConverter.putList(jsonObject, "creativeMaterialTypes", creativeMaterialTypes);
        return jsonObject;
    }

    /**
     * Missing keys fall back to 0 or the empty string. Material types are appended, so repeated
     * calls add duplicates. Array entries that are not numbers become 0.
     */
    public void fromJson(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adStyle = jsonObject.optInt("adStyle");
        positionId = jsonObject.optLong("positionId");
        JSONArray jsonArray = jsonObject.optJSONArray("creativeMaterialTypes");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                creativeMaterialTypes.add(jsonArray.optInt(i));
            }
        }
        posTypeDesc = jsonObject.optString("posTypeDesc");
        convTypeDesc = jsonObject.optString("convTypeDesc");
        creativeIdDesc = jsonObject.optString("creativeIdDesc");
        creativeId = jsonObject.optLong("creativeId");
        convType = jsonObject.optInt("convType");
        materialTypeDesc = jsonObject.optString("materialTypeDesc");
        materialType = jsonObject.optInt("materialType");
    }
}
