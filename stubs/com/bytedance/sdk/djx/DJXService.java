// Stand-in for the DJX short-drama SDK (not served by any registry): its data service. Lists and dramas come from the
// backend replacement (stubs.StubServer, source=CSJ): GET sdk/dramas and GET sdk/drama.
package com.bytedance.sdk.djx;

import android.text.TextUtils;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.StubServer;

class DJXService implements IDJXService {
    static final String SOURCE = "CSJ";

    static DJXDrama toDrama(JSONObject o) {
        DJXDrama d = new DJXDrama();
        d.id = o.optLong("id");
        d.title = o.optString("title");
        d.coverImage = o.optString("coverImage");
        d.type = o.optString("type");
        d.desc = o.optString("desc");
        d.status = o.optInt("status");
        d.total = o.optInt("total");
        return d;
    }

    /** GET sdk/dramas; answers the raw list and hasMore. */
    static void page(String category, String keyword, int page, int count, StubServer.Answer answer) {
        StubServer.get("sdk/dramas", answer, "source", SOURCE, "category", category, "keyword", keyword,
                "page", String.valueOf(page), "size", String.valueOf(count));
    }

    private static StubServer.Answer toCallback(IDJXDramaCallback callback) {
        return new StubServer.Answer() {
            @Override
            public void onData(Object data) {
                JSONArray list = data instanceof JSONArray ? (JSONArray) data : ((JSONObject) data).optJSONArray("list");
                List<DJXDrama> dramas = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) dramas.add(toDrama(list.optJSONObject(i)));
                Map<String, Object> info = new HashMap<>();
                if (data instanceof JSONObject) info.put("has_more", ((JSONObject) data).optBoolean("hasMore"));
                callback.onSuccess(dramas, info);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        };
    }

    /**
     * The stub drops isRecommend, so recommended and plain requests get the same list from
     * sdk/dramas; in the SDK the flag asks for recommended dramas.
     */
    @Override
    public void requestAllDrama(int page, int count, boolean isRecommend, IDJXDramaCallback callback) {
        page("", "", page, count, toCallback(callback));
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback) {
        page(category, "", page, count, toCallback(callback));
    }

    /**
     * isFuzzy is dropped as well: the stub sends only the keyword, so fuzzy and exact searches
     * give the same answer, while the SDK uses the flag to choose between them.
     */
    @Override
    public void searchDrama(String keyword, boolean isFuzzy, int page, int count, IDJXDramaCallback callback) {
        page("", keyword, page, count, toCallback(callback));
    }

    @Override
    public void requestDrama(List<Long> ids, IDJXDramaCallback callback) {
        StubServer.get("sdk/drama", toCallback(callback), "source", SOURCE, "ids", TextUtils.join(",", ids));
    }

    /** The signed parameters as one sorted query string (the stand-in signs nothing). */
    @Override
    public String getSignString(String secureKey, String nonce, long timestamp, Map<String, String> params) {
        Map<String, String> all = new TreeMap<>(params);
        all.put("nonce", nonce);
        all.put("timestamp", String.valueOf(timestamp));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** The stand-in has no account service: a login answers cancelled. */
    @Override
    public void login(String signString, IDJXCallback<DJXUser> callback) {
        StubServer.MAIN.post(() -> callback.onError(-1, "login cancelled"));
    }
}
