/*
 * Converts an API reply into a JSONObject with the keys "result" and "errorMsg", plus the position
 * list from PosListResult under "data".
 */
package com.kwad.devTools.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.kwad.devTools.util.JsonUtils;

/**
 * api响应
 *
 */
public final class ApiResponse implements JsonSerializable {
    public int result;

    public String errorMsg;

    /**
     * Starts as an empty result, so toJson writes "data" unless a caller has set this field to
     * null.
     */
    public PosListResult data = new PosListResult();

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.put(jsonObject, "result", result);
        // A null errorMsg leaves this key out, because org.json's put removes a key that is given
        // a null value.
        JsonUtils.put(jsonObject, "errorMsg", errorMsg);
        if (data != null) {
            try {
                jsonObject.put("data", data.toJson());
            } catch (JSONException ignore) {
            }
        }

        return jsonObject;
    }
}
