/*
 * Chooses a booking deep-link formatter from a booked excursion's provider code. Only the provider
 * "MUS" is supported, yielding a Meltemex formatter built with the shared string provider and
 * locale config; any other value throws IllegalAccessException naming that provider.
 */
package com.valraren.tda.components.excursions.mappers

import com.valraren.tda.components.meltemex.mappers.MeltemexBookingDeepLinkFormatter
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

class ExcursionBookingDeepLinkFormatterFactory(
    private val stringProvider: StringProvider,
    private val localeConfig: LocaleConfig
) {

    @Throws(IllegalAccessException::class)
    fun createFormatter(excursion: BookedExcursionsEntity): MeltemexBookingDeepLinkFormatter {
        // A new formatter is created on each call, and matching is an exact, case-sensitive string
        // comparison.
        return when (excursion.provider) {
            "MUS" -> {
                MeltemexBookingDeepLinkFormatter(
                    stringProvider = stringProvider,
                    localeConfig = localeConfig
                )
            }
            else -> throw IllegalAccessException("Invalid excursion provider. ${excursion.provider} is not supported")
        }
    }
}
