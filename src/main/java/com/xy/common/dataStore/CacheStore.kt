/*
 * Each instance wraps one private SharedPreferences file. Writes go through apply(), so they show
 * in memory at once and reach disk in the background. A key must be read back with the type it was
 * written with.
 */
package com.xy.common.dataStore

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * A named key-value store (MMKV-like API) kept in Android's SharedPreferences; the no-arg store is
 * the default one. init(app) must run before the first store is opened.
 */
class CacheStore(name: String = DEFAULT) {
    companion object {
        private const val DEFAULT = "xy_default_store"
        /**
         * Unset until init runs; creating a store before that throws
         * UninitializedPropertyAccessException from the sp initializer.
         */
        private lateinit var app: Application

        @JvmStatic
        fun init(application: Application) {
            app = application
        }
    }

    private val sp: SharedPreferences = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun write(key: String, value: Any?) {
        sp.edit().apply {
            // null removes the key. A Double is kept as text because SharedPreferences has no
            // double type, so it has to be read back with readString, as DataStoreTools does.
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Double -> putString(key, value.toString())
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun contains(key: String): Boolean = sp.contains(key)

    fun readBool(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    /**
     * SharedPreferences throws ClassCastException when the stored type differs, for example
     * write(k, 5L) followed by readInt(k).
     */
    fun readInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    fun readLong(key: String, default: Long = 0L): Long = sp.getLong(key, default)

    fun readFloat(key: String, default: Float = 0f): Float = sp.getFloat(key, default)

    fun readString(key: String, default: String? = null): String? = sp.getString(key, default)

    fun removeValueForKey(key: String) = sp.edit().remove(key).apply()

    fun clearAll() = sp.edit().clear().apply()
}
