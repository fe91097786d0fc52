/*
 * Turns lists into JSONArray values. toJsonArray skips null elements, keeps JSONObject and String
 * elements, converts JsonSerializable elements with toJson, and throws IllegalArgumentException
 * for anything else. putList accepts more element types and writes the array into a JSONObject
 * under a key, but only when at least one element was added and the key is non-empty.
 */
package com.kwad.devTools.util;

import android.text.TextUtils;

import com.kwad.devTools.model.JsonSerializable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List转JsonArray
 *
 */
public final class ListJsonConverter {
    public static <T> JSONArray toJsonArray(List<T> itemList) {
        JSONArray jsonArray = new JSONArray();
        if (itemList == null || itemList.isEmpty()) {
            return jsonArray;
        }
        for (T item : itemList) {
            if (item == null) {
                continue;
            } else if (item instanceof JSONObject) {
                // do nothing
            } else if (item instanceof JsonSerializable) {
                // The cast to T is erased at runtime, so putting the converted JSONObject back
                // into item cannot fail here.
                item = (T) ((JsonSerializable) item).toJson();
            } else if (!(item instanceof String)) {
                throw new IllegalArgumentException(
                        "<T> now suppprt type: " + item.getClass().getName());
            }
            jsonArray.put(item);
        }

        return jsonArray;
    }

    /**
     * 往JSONObject中添加json对象列表数据
     *
     * @param result :待编辑的JSONObject
     * @param key：列表在json object中的key
     * @param itemList：列表中的json object对象
     */
    public static void putList(JSONObject result, String key, List<?> itemList) {
        // A null list leaves result unchanged.
        if (itemList == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        boolean filled = false;
        for (Object object : itemList) {
            // Conversion stops at the first unsupported element, including null, and only the
            // elements before it are kept. For example, ["a", null, "b"] gives ["a"].
            if (object instanceof JsonSerializable) {
                jsonArray.put(((JsonSerializable) object).toJson());
                filled = true;
            } else if (object instanceof String
                    || object instanceof Integer
                    || object instanceof Long
                    || object instanceof JSONObject
                    || object instanceof JSONArray
                    || object instanceof Double
                    || object instanceof Boolean) {
                jsonArray.put(object);
                filled = true;
            } else if (object instanceof Float) {
                // Float goes through put(double), which throws JSONException for NaN or infinite
                // values. Those elements are skipped without stopping the loop.
                try {
                    jsonArray.put(((Float) object).floatValue());
                    filled = true;
                } catch (JSONException ignore) {

                }
            } else {
                // 不支持的类
                break;
            }
        }
        //只有当存在可支持序列化的对象的时候，才需要放到result里面去
        if (filled && jsonArray.length() != 0 && !TextUtils.isEmpty(key)) {
            try {
                result.put(key, jsonArray);
            } catch (Throwable ignored) {
            }
        }
    }
}
