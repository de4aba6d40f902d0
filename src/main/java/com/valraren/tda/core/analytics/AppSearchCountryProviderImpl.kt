package com.valraren.tda.core.analytics

import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.dataingestion.event.AppSearchCountryProvider

/**
 * Only countryProvider is stored; stringProvider is a bare constructor parameter, not a field.
 */
class AppSearchCountryProviderImpl(
    private val countryProvider: CountryProvider,
    stringProvider: StringProvider
) : AppSearchCountryProvider {

    /**
     * The analytics value of the selected country, else its code, else empty.
     */
    override fun getAppSearchCountry(): String =
        countryProvider.getAnalyticsCountry() ?: countryProvider.getCountryCode().orEmpty()
}
