/*
 * Builds the booking deep link for a booked excursion by joining an endpoint from a string array
 * resource, a locale segment and the excursion reference as the orderIdentifier query parameter.
 * The locale segment comes from the configured locale: the country code is tried first, with a few
 * remappings, then the language code, and the result must appear in the available-locales resource
 * array.
 */
package com.valraren.tda.components.meltemex.mappers

import com.valraren.tda.R
import com.valraren.tda.components.excursions.mappers.ExcursionBookingDeepLinkFormatter
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

class MeltemexBookingDeepLinkFormatter(
    private val stringProvider: StringProvider,
    private val localeConfig: LocaleConfig,
) : ExcursionBookingDeepLinkFormatter {

    override fun buildDeepLink(excursion: BookedExcursionsEntity): String {
        // For example, with locale fr_BE and "fr-be" listed, the link is the endpoint followed by
        // "fr-be/booking/?orderIdentifier=" and the reference. Nothing is inserted between the
        // endpoint and the locale, so any separator has to be part of the endpoint string.
        return "${getEndpoint()}${resolveLocale()}/booking/?orderIdentifier=${excursion.reference}"
    }

    private fun getAvailableLocales() =
        stringProvider.getStringArray(R.array.meltemex_confirmation_available_locales)

    private fun getEndpoint() =
        stringProvider.getStringArray(R.array.meltemex_confirmation_endpoints)[3]

    // Falls back to the language when there is no country, and to "us" when the result is not supported
    private fun resolveLocale(): String {
        val locale = getCountryCode().ifBlank {
            getLanguageCode()
        }

        return if (locale in getAvailableLocales()) locale else "us"
    }

    private fun getCountryCode(): String =
        localeConfig.locale.country.lowercase(localeConfig.locale).let { country ->
            when (country) {
                // Country "gb" becomes "uk", and Belgium and Switzerland get the language as a
                // prefix, so de_CH yields "de-ch".
                countryCodeOverrides.first -> countryCodeOverrides.second
                "be", "ch" -> "${localeConfig.locale.language}-$country"
                else -> country
            }
        }

    private fun getLanguageCode(): String =
        localeConfig.locale.language.lowercase(localeConfig.locale).let { language ->
            if (language == languageCodeOverrides.first) {
                languageCodeOverrides.second
            } else {
                language
            }
        }

    private companion object {
        private val countryCodeOverrides = "gb" to "uk"
        private val languageCodeOverrides = "sv" to "se"
    }
}
