/*
 * Describes one position entry and moves it to and from JSON. The JSON keys differ from the field
 * names: posType is "adStyle", posId is "positionId", typeName is "posTypeDesc", convTypeName is
 * "convTypeDesc", creativeIdStr is "creativeIdDesc" and materialTypeName is "materialTypeDesc".
 * toJson and fromJson use the same keys, so a round trip keeps every field. The class is also
 * Serializable, so it can be passed as a Serializable value.
 */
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
    public int posType;

    public long posId;

    public ArrayList<Integer> creativeMaterialTypes = new ArrayList<>();

    public String typeName;

    public String convTypeName;

    public int convType;

    public String materialTypeName;

    public int materialType;

    public String creativeIdStr;

    public long creativeId;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.put(jsonObject, "adStyle", posType);
        JsonUtils.put(jsonObject, "positionId", posId);
        JsonUtils.put(jsonObject, "posTypeDesc", typeName);
        JsonUtils.put(jsonObject, "convTypeDesc", convTypeName);
        JsonUtils.put(jsonObject, "convType", convType);
        JsonUtils.put(jsonObject, "creativeId", creativeId);
        JsonUtils.put(jsonObject, "creativeIdDesc", creativeIdStr);
        JsonUtils.put(jsonObject, "materialTypeDesc", materialTypeName);
        JsonUtils.put(jsonObject, "materialType", materialType);
        // An empty list leaves the key out, because putList writes nothing when no element was
        // added.
        ListJsonConverter.putList(jsonObject, "creativeMaterialTypes", creativeMaterialTypes);
        return jsonObject;
    }

    /**
     * Null input changes nothing. Missing keys become 0 for numbers and "" for strings, through
     * the opt methods.
     */
    public void fromJson(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        posType = jsonObject.optInt("adStyle");
        posId = jsonObject.optLong("positionId");
        // Ids are appended without clearing the list first, so calling fromJson twice on one
        // instance duplicates them. Elements that are not numbers become 0.
        JSONArray jsonArray = jsonObject.optJSONArray("creativeMaterialTypes");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                creativeMaterialTypes.add(jsonArray.optInt(i));
            }
        }
        typeName = jsonObject.optString("posTypeDesc");
        convTypeName = jsonObject.optString("convTypeDesc");
        creativeIdStr = jsonObject.optString("creativeIdDesc");
        creativeId = jsonObject.optLong("creativeId");
        convType = jsonObject.optInt("convType");
        materialTypeName = jsonObject.optString("materialTypeDesc");
        materialType = jsonObject.optInt("materialType");
    }
}
