/*
 * Keeps only the network response from a zipped response-and-entity pair and drops the cached
 * entity.
 */
package com.valraren.tda.components.retrievebooking.sources

import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import io.reactivex.functions.Function

object SummariesResponseExtractor :
    Function<BookingSummariesResponseAndEntity, BookingSummariesResponse> {
    override fun apply(
        it: BookingSummariesResponseAndEntity
    ): BookingSummariesResponse = it.addBookingResponse
}
