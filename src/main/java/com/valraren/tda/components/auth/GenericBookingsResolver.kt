/*
 * Reports whether the user has any excursion or accommodation bookings by combining two repository
 * checks.
 */
package com.valraren.tda.components.auth

import com.valraren.tda.components.account.repository.GenericBookingRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionsRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class GenericBookingsResolver(
    private val bookedExcursionsRepository: BookedExcursionsRepository,
    private val genericBookingRepository: GenericBookingRepository
) {

    /**
     * zip waits for both checks and ORs them, so true and false give true. If either check fails,
     * the result is false, even when the other check found bookings.
     */
    fun hasAnyBookings(): Single<Boolean> = Single.zip(
        bookedExcursionsRepository.hasBookedExcursions(),
        genericBookingRepository.hasBookings(),
        AnyBookingsCombiner
    ).onErrorReturnItem(false)

    private object AnyBookingsCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(
            hasExcursionBookings: Boolean,
            hasAccommodationBookings: Boolean
        ): Boolean = hasExcursionBookings || hasAccommodationBookings
    }
}
