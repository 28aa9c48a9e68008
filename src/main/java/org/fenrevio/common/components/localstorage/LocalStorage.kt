/*
 * Wraps one SharedPreferences file, opened in private mode under fileName, with typed getters and
 * setters, string aliases, and a JSON list kept under a single key. Each write opens its own
 * editor and calls apply(), so the in-memory value changes at once and the disk write follows in
 * the background.
 */
package org.fenrevio.common.components.localstorage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * One key-value store, backed by the SharedPreferences file it is opened for.
 */
open class LocalStorage(context: Context, val fileName: String) {

    /**
     * Opened once at construction; every method here reads and writes this one instance.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun getLong(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    fun remove(key: String) = prefs.edit().remove(key).apply()
    fun contains(key: String) = prefs.contains(key)

    fun retrieve(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue
    fun store(key: String, value: String) = putString(key, value)
    fun retrieveInt(key: String, defaultValue: Int) = getInt(key, defaultValue)
    fun storeInt(key: String, value: Int) = putInt(key, value)

    /** The items saved under [key] by [saveItem], oldest first. */
    fun <T> retrieveList(key: String, gson: Gson, type: Class<T>): List<T> {
        // A missing key gives an empty list; a stored value that is not a JSON array makes
        // asJsonArray throw.
        val json = prefs.getString(key, null) ?: return emptyList()
        return JsonParser.parseString(json).asJsonArray.map { gson.fromJson(it, type) }
    }

    /** Appends [item] to the list kept under [key]. */
    fun <T> saveItem(key: String, gson: Gson, item: T, type: Class<T>) {
        // Read, append and rewrite the whole array: with [a] stored, saving b writes [a, b].
        val items = retrieveList(key, gson, type) + item
        putString(key, gson.toJson(items))
    }
}
