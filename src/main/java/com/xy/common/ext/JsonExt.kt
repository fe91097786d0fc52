/*
 * fastjson helpers that turn objects into text and check or parse text.
 */
package com.xy.common.ext

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

fun Any?.toJsonString(): String = JSON.toJSONString(this)

fun String?.isJson(): Boolean {
    if (this.isNullOrBlank()) return false
    return try {
        // Only objects and arrays count: "123" parses to a number, which is not a JSON, so the
        // result is false.
        JSON.parse(this) is com.alibaba.fastjson.JSON
    } catch (e: Exception) {
        false
    }
}

fun String.toJsonObjectOrNull(): JSONObject? = try {
    JSON.parseObject(this)
} catch (e: Exception) {
    null
}

@JvmName("toJsonStringOf")
fun toJsonString(any: Any?): String = any.toJsonString()
