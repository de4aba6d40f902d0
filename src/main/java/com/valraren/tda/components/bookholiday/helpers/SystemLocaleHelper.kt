/*
 * Reads language and country codes from the device-wide system locale, not from the app's
 * resources.
 */
package com.valraren.tda.components.bookholiday.helpers

import android.content.res.Resources

import java.util.Locale

@Suppress("DEPRECATION")
object SystemLocaleHelper {
    fun getLanguage(): String = Resources.getSystem().configuration.locale.language
    fun getCountry(): String = Resources.getSystem().configuration.locale.country
}
