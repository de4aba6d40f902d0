package com.valraren.tda.core.analytics

import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.cache.Preferences
import com.valraren.tda.dataingestion.event.AppLanguageProvider
import java.util.Locale

/**
 * Only preferences is stored; stringProvider is a bare constructor parameter, not a field.
 */
class AppLanguageProviderImpl(
    private val preferences: Preferences,
    stringProvider: StringProvider
) : AppLanguageProvider {

    /**
     * LocaleConfig makes the chosen app language the default locale, so its language is the one
     * shown.
     */
    override fun getAppLanguage(): String = Locale.getDefault().language
}
