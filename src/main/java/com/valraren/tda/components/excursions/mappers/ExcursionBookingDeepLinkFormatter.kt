package com.valraren.tda.components.excursions.mappers

import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

/**
 * Builds the web link of a booked excursion for its provider.
 */
interface ExcursionBookingDeepLinkFormatter {
    fun buildDeepLink(excursion: BookedExcursionsEntity): String
}
