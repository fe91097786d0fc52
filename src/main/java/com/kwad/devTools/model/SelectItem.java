/*
 * A selectable option with a code, a name and a selected flag, moved to and from JSON under the
 * keys "code", "desc" and "selected".
 */
package com.kwad.devTools.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONObject;

import com.kwad.devTools.util.JsonUtils;

public final class SelectItem implements JsonSerializable, Serializable {
    public int code;
    public String name;
    public boolean selected;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.put(jsonObject, "code", code);
        JsonUtils.put(jsonObject, "desc", name);
        try {
            // Put directly because JsonUtils has no boolean overload. The catch keeps toJson from
            // throwing.
            jsonObject.put("selected", selected);
        } catch (Throwable ignored) {
        }
        return jsonObject;
    }

    /**
     * Null input changes nothing. Missing keys give 0, "" and false.
     */
    public void fromJson(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        code = jsonObject.optInt("code");
        name = jsonObject.optString("desc");
        selected = jsonObject.optBoolean("selected");
    }
}
