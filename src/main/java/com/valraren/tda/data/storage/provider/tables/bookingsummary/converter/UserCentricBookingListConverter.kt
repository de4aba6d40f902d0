/*
 * Supplies BaseListConverter with the generic type it needs to handle lists of BookingSummary.
 */
package com.valraren.tda.data.storage.provider.tables.bookingsummary.converter

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.summary.BookingSummary
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter

/**
 * Room converter for lists of [BookingSummary].
 */
class UserCentricBookingListConverter : BaseListConverter<BookingSummary>() {
    /**
     * An anonymous TypeReference subclass keeps the List<BookingSummary> type at runtime, which
     * erasure would otherwise lose.
     */
    override fun getTypeReference(): TypeReference<List<BookingSummary>> {
        return object : TypeReference<List<BookingSummary>>() {}
    }
}
