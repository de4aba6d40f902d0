/*
 * Pairs a booking summaries network response with the cached user-centric booking entity, so both
 * can be passed around as one value.
 */
package com.valraren.tda.components.retrievebooking.sources

import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingEntity

data class BookingSummariesResponseAndEntity(
    val addBookingResponse: BookingSummariesResponse,
    val cachedUserCentricBookingSummaries: UserCentricBookingEntity,
)
