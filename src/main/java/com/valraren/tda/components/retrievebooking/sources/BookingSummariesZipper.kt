/*
 * Pairs a booking summaries API response with the cached user-centric booking entity, so an RxJava
 * zip can pass both downstream as one value in the same order.
 */
package com.valraren.tda.components.retrievebooking.sources

import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingEntity
import io.reactivex.functions.BiFunction

object BookingSummariesZipper : BiFunction<BookingSummariesResponse, UserCentricBookingEntity, BookingSummariesResponseAndEntity> {
    override fun apply(bookingSummariesResponse: BookingSummariesResponse, bookingSummaryEntity: UserCentricBookingEntity): BookingSummariesResponseAndEntity {
        return BookingSummariesResponseAndEntity(bookingSummariesResponse, bookingSummaryEntity)
    }
}
