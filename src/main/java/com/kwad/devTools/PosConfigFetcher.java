/*
 * Answers which test override is stored for one ad position id. getConfigParamByPosId reads the
 * saved config JSON and parses it into PosIdInfo entries with getPosInfos. It returns a small JSON
 * string for the first matching entry that has a setting, or an empty string when there is no
 * config, no entry or no setting.
 */
package com.kwad.devTools;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.kwad.devTools.model.PosIdInfo;
import com.kwad.devTools.util.JsonUtils;
import com.kwad.devTools.util.PosConfigStorage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PosConfigFetcher {
    /**
     * Malformed JSON yields what was collected before the exception, which is an empty list when
     * the array itself fails to parse. Array items that are not objects are skipped.
     */
    private List<PosIdInfo> getPosInfos(String posListJson) {
        List<PosIdInfo> arrayList = new ArrayList();
        try {
            if (!TextUtils.isEmpty(posListJson)) {
                JSONArray jsonArray = new JSONArray(posListJson);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = jsonArray.optJSONObject(i);
                        if (itemJson != null) {
                            PosIdInfo posIdInfo = new PosIdInfo();
                            posIdInfo.fromJson(itemJson);
                            arrayList.add(posIdInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
        return arrayList;
    }

    @Keep
    public String getConfigParamByPosId(long posId, Context context) {
        JSONObject jsonObject;
        String configJson = PosConfigStorage.getConfigJson(context);
        if (TextUtils.isEmpty(configJson)) {
            return "";
        }
        List<PosIdInfo> posInfos = getPosInfos(configJson);
        if (posInfos.size() == 0) {
            return "";
        }
        for (PosIdInfo posIdInfo : posInfos) {
            long infoPosId = posIdInfo.posId;
            // Type settings take priority over a creative id. Example: an entry with posId 5,
            // convType 0 and materialType 3 returns {"convType":0,"materialType":3}. A matching
            // entry with all three values zero is skipped, and the scan moves on to later entries.
            if (infoPosId == posId && (posIdInfo.convType != 0 || posIdInfo.materialType != 0)) {
                jsonObject = new JSONObject();
                JsonUtils.put(jsonObject, "convType", posIdInfo.convType);
                JsonUtils.put(jsonObject, "materialType", posIdInfo.materialType);
                return jsonObject.toString();
            } else if (infoPosId == posId && posIdInfo.creativeId != 0) {
                jsonObject = new JSONObject();
                JsonUtils.put(jsonObject, "creativeId", posIdInfo.creativeId);
                return jsonObject.toString();
            }
        }
        return "";
    }
}
