/*
 * Contract for model classes that can write themselves as a JSONObject. ListJsonConverter relies
 * on it.
 */
package com.kwad.devTools.model;

import org.json.JSONObject;

/**
 * 能转成JSONObject的类
 *
 */
public interface JsonSerializable {
    JSONObject toJson();
}
