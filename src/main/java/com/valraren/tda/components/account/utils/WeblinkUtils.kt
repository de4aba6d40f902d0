/*
 * Turns a booked excursion into a deep-link string by asking the factory for a formatter chosen
 * for that excursion and delegating to it.
 */
package com.valraren.tda.components.account.utils

import com.valraren.tda.components.excursions.mappers.ExcursionBookingDeepLinkFormatterFactory
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

class WeblinkUtils(private val excursionBookingDeepLinkFormatterFactory: ExcursionBookingDeepLinkFormatterFactory) {
    @Throws(IllegalAccessException::class)
    fun buildWeblink(excursion: BookedExcursionsEntity): String {
        val formatter = excursionBookingDeepLinkFormatterFactory.createFormatter(excursion)
        return formatter.buildDeepLink(excursion)
    }
}
