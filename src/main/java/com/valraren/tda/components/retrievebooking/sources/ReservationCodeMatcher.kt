/*
 * Picks the booking from an account booking list whose reservation code matches a given id,
 * ignoring case, and turns its excursion data into an identifier.
 */
package com.valraren.tda.components.retrievebooking.sources

import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.data.auth.ExcursionIdentifier
import com.valraren.tda.data.auth.marketresolver.BookingList
import com.valraren.tda.data.auth.marketresolver.Identifier
import io.reactivex.functions.Function

class ReservationCodeMatcher(private val id: String) : Function<List<CustomerAccountBookingResponse>, Identifier> {
    override fun apply(bookings: List<CustomerAccountBookingResponse>): Identifier {
        return bookings.firstOrNull { booking ->
            booking.reservationCode.equals(id, ignoreCase = true)
        }?.bookingDetails?.excursionIdentifier?.let {
            // Gives an ExcursionIdentifier only when both excursionId and orderUuid are non-blank;
            // a null itemsUuid becomes an empty list. The return exits apply directly. Any other
            // case, including no matching code such as id "abc1" against "ABC2", yields
            // BookingList.
            val excursionId = it.excursionId
            if (!excursionId.isNullOrBlank()) {
                val orderUuid = it.orderUuid
                if (!orderUuid.isNullOrBlank()) {
                    return ExcursionIdentifier(orderUuid, excursionId, it.itemsUuid ?: listOf())
                }
            }
            BookingList
        } ?: BookingList
    }
}
