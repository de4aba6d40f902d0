/*
 * Collects market, brand, app language and search country into a BrazeCustomAttributes, and puts
 * an empty string in place of any missing value so that no field is null.
 */
package com.valraren.tda.core.utils.braze

import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.storage.cache.Preferences

class BrazeCustomAttributesResolver(
    private val localeConfig: LocaleConfig,
    private val marketResolver: MarketResolver,
    private val preferences: Preferences,
    private val countryProvider: CountryProvider
) {

    fun resolveAttributes(): BrazeCustomAttributes {
        return BrazeCustomAttributes(
            sourceMarket = marketResolver.marketGroup?.name ?: "",
            brand = marketResolver.getAppSchemeValue() ?: "",
            appSelectedLanguage = resolveAppLanguage(),
            searchCountryCode = countryProvider.getCountryCode() ?: ""
        )
    }

    /**
     * Returns an empty string when there are no supported locales. Otherwise it uses the locale
     * language if the stored deviceId is empty, or else the first non-blank hyphen-separated part
     * of that deviceId, so "ab-cd" gives "ab" and "-cd" gives "cd".
     */
    fun resolveAppLanguage(): String {
        return if (localeConfig.hasSupportedLocales()) {
            if (preferences.deviceId.isEmpty())
                localeConfig.locale.language
            else
                preferences.deviceId.split("-").firstOrNull { it.isNotBlank() } ?: ""
        } else {
            ""
        }
    }

}
