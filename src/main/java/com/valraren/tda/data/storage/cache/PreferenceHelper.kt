/*
 * Thin wrapper that reads and writes booleans by key on an injected SharedPreferences. A read
 * returns defaultValue when the key is absent, and a write persists asynchronously.
 */
package com.valraren.tda.data.storage.cache

import android.content.SharedPreferences

class PreferenceHelper(private val sharedPreferences: SharedPreferences) {

    fun getBoolean(key: String, defaultValue: Boolean) = sharedPreferences.getBoolean(
        key,
        defaultValue
    )

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(
        key,
        value
    ).apply()

}
