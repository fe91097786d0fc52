/*
 * Stores objects as JSON text under string keys, with one cache store per named table, each
 * created on first use. videoDetailsRecord is the only table here and holds one VideoDetailsRecord
 * per key.
 */
package com.net.common.network

import com.alibaba.fastjson.JSON
import com.xy.common.dataStore.DataStoreTools

/**
 * 本地键值存储：每个表按键存放 JSON 形式的记录
 */
object XKV {
    /** 按播放记录(watchRecord)存的收藏状态 */
    val videoDetailsRecord = KVMap("videoDetailsRecord", VideoDetailsRecord::class.java)

    class KVMap<T>(private val name: String, private val type: Class<T>) {
        private val store by lazy { DataStoreTools.createCacheStore(name) }

        // A missing key gives null; a stored string is parsed into type with fastjson.
        fun getOrNull(key: String): T? = store.readString(key)?.let { JSON.parseObject(it, type) }

        /** A null value removes the entry. */
        fun put(key: String, value: T?) {
            // Passing null is how callers delete a key.
            if (value == null) store.removeValueForKey(key) else store.write(key, JSON.toJSONString(value))
        }
    }
}

/**
 * 播放详情记录
 */
class VideoDetailsRecord {
    var isInFavorite: Boolean? = null
    var isNeesReSave: Boolean = false
}
