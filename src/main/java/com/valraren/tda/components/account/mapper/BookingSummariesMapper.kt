/*
 * Wraps a list of booking summaries unchanged in a BookingSummariesResponse.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.network.models.response.booking.summary.BookingSummary

class BookingSummariesMapper {
    fun toSummariesResponse(
        bookingSummaries: List<BookingSummary>
    ): BookingSummariesResponse {
        return BookingSummariesResponse(bookingSummaries = bookingSummaries)
    }
}
