/*
 * Stores typed values in the app's default SharedPreferences. Each getter returns a fixed default
 * for an absent key: empty string, -1, 0, false or 0.0.
 */
package ru.galdaria.app.framework.manager.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import javax.inject.Inject

class PreferencesManagerImpl @Inject constructor(context: Context) : PreferencesManager {

    /**
     * Opened on first use, without locking.
     */
    private val sp: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun isExists(key: String) = sp.contains(key)

    override fun saveString(key: String, value: String) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        sp.edit().putString(key, value).apply()
    }

    override fun getString(key: String) = sp.getString(key, "") ?: ""

    override fun saveInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    override fun getInt(key: String) = sp.getInt(key, -1)

    override fun saveLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    override fun getLong(key: String) = sp.getLong(key, 0L)

    override fun saveBool(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    override fun getBool(key: String) = sp.getBoolean(key, false)

    override fun saveDouble(key: String, value: Double) {
        // Kept as a Float, so only float precision survives; for example, 0.1 reads back as
        // 0.10000000149011612.
        sp.edit().putFloat(key, value.toFloat()).apply()
    }

    override fun getDouble(key: String) = sp.getFloat(key, 0F).toDouble()
}
