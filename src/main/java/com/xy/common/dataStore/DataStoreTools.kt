/*
 * Backs Kotlin properties with CacheStore files picked by name, with one CacheStore cached per
 * name. Plain values are written natively and read back by the type of the default; other objects
 * go through fastjson text. A null key makes the property's name the key, so renaming the property
 * loses the values stored before.
 */
package com.xy.common.dataStore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over named CacheStores. The key defaults to the property name; a stored value
 * outlives the object that wrote it.
 */
object DataStoreTools {
    private val stores = HashMap<String, CacheStore>()

    /**
     * Synchronized so that two threads asking for the same name get the same store.
     */
    @Synchronized
    fun createCacheStore(name: String): CacheStore = stores.getOrPut(name) { CacheStore(name) }

    /** Plain values (Boolean, Int, Long, Float, Double, String), read back by the default's type. */
    class MMKVCommonProperty<T>(private val default: T, private val key: String?, private val store: String) :
        ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val cache = createCacheStore(store)
            val k = key ?: property.name
            // A missing key returns the default as it is, without any typed read.
            if (!cache.contains(k)) return default
            // The branch follows the default's runtime type. With default 0 and a stored 5 the
            // result is 5; with default 1.5 and a stored "2.5" it is 2.5, and text that does not
            // parse gives 1.5.
            return when (default) {
                is Boolean -> cache.readBool(k, default)
                is Int -> cache.readInt(k, default)
                is Long -> cache.readLong(k, default)
                is Float -> cache.readFloat(k, default)
                is Double -> cache.readString(k)?.toDoubleOrNull() ?: default
                else -> cache.readString(k) ?: default
            } as T
        }

        /**
         * Setting null removes the key, so the next read returns the default.
         */
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            createCacheStore(store).write(key ?: property.name, value)
    }

    /** Beans and collections, kept as JSON and rebuilt with the given type. */
    class MMKVJsonProperty<T>(
        private val type: TypeReference<T>, private val default: T, private val key: String?, private val store: String
    ) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val json = createCacheStore(store).readString(key ?: property.name)
            // a copy: callers change the map or list they read and assign it back
            if (json.isNullOrEmpty()) return JSON.parseObject(JSON.toJSONString(default), type) ?: default
            return try {
                JSON.parseObject(json, type) ?: default
            } catch (e: Exception) {
                // Any parse failure, including text that does not fit the type, quietly gives the
                // default.
                default
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            createCacheStore(store).write(key ?: property.name, JSON.toJSONString(value))
    }
}
