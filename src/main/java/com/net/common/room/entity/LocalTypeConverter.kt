/*
 * Converts a String-to-String HashMap to JSON text for Room and back, never giving null on either
 * side.
 */
package com.net.common.room.entity

import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference

/**
 * Room converter of LocalUserFaceEntity.processResult (a NOT NULL column), kept as JSON text.
 */
class LocalTypeConverter {

    @TypeConverter
    fun mapToStringTypeConverter(map: HashMap<String, String>?): String = JSON.toJSONString(map ?: hashMapOf<String, String>())

    /**
     * Blank text or a null parse gives an empty map, so readers need no null check.
     */
    @TypeConverter
    fun stringToMapTypeConverter(value: String?): HashMap<String, String> =
        if (value.isNullOrBlank()) hashMapOf()
        else JSON.parseObject(value, object : TypeReference<HashMap<String, String>>() {}) ?: hashMapOf()
}
