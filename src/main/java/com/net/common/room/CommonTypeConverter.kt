/*
 * Turns DramaBean's Int list and String map columns into JSON text for Room, and back again.
 */
package com.net.common.room

import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference

/**
 * Room converters of DramaBean's list and map columns, kept as JSON text. episodeNumList is a
 * NOT NULL column, so its pair never gives null.
 */
class CommonTypeConverter {

    /**
     * A null list is written as an empty JSON array, so the NOT NULL column always gets text.
     */
    @TypeConverter
    fun listIntToString(list: MutableList<Int>?): String = JSON.toJSONString(list ?: mutableListOf<Int>())

    /**
     * Blank text or a null parse gives an empty list. Example: "[1,2]" reads back as [1, 2].
     */
    @TypeConverter
    fun stringToListInt(value: String?): MutableList<Int> =
        if (value.isNullOrBlank()) mutableListOf() else JSON.parseArray(value, Int::class.java) ?: mutableListOf()

    /**
     * Unlike the list, the map keeps null in both directions: a null map is written as null, and
     * blank text reads back as null.
     */
    @TypeConverter
    fun mutableMapToString(map: MutableMap<String, String>?): String? = map?.let { JSON.toJSONString(it) }

    @TypeConverter
    fun stringToMutableMap(value: String?): MutableMap<String, String>? =
        if (value.isNullOrBlank()) null else JSON.parseObject(value, object : TypeReference<LinkedHashMap<String, String>>() {})
}
