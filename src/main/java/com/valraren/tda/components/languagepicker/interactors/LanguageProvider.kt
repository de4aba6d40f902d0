/*
 * Works out the app's current locale from a value kept in Preferences, falling back to the
 * configured default, and derives its language tag and its position among the supported locales.
 */
package com.valraren.tda.components.languagepicker.interactors

import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.cache.Preferences
import java.util.Locale

class LanguageProvider(
    private val localeConfig: LocaleConfig,
    stringProvider: StringProvider,
    private val preferences: Preferences
) {

    /**
     * indexOf returns -1 when the resolved locale is not in supportedLocales.
     */
    fun getCurrentLanguageIndex() = localeConfig.supportedLocales.indexOf(getCurrentLocale())

    fun getCurrentLanguageTag(): String = getCurrentLocale().toLanguageTag()

    fun getCurrentLocale(): Locale {
        // A null from parseLocale falls back to localeConfig.locale.
        return localeConfig.parseLocale(preferences.getDeviceId()) ?: localeConfig.locale
    }

}
