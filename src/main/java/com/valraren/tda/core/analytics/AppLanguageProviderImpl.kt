package com.valraren.tda.core.analytics

import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.cache.Preferences
import com.valraren.tda.dataingestion.event.AppLanguageProvider

/**
 * Only preferences is stored; stringProvider is a bare constructor parameter, not a field.
 */
class AppLanguageProviderImpl(
    private val preferences: Preferences,
    stringProvider: StringProvider
) : AppLanguageProvider
