/*
 * Supplies the selected booking and booking lookups; every method except getSelectedBooking
 * returns an RxJava Single.
 */
package com.valraren.tda.data.auth

import io.reactivex.Single

interface BookingProvider {

    fun getSelectedBooking(): BookingIdentifier?

    fun reInitializeSelectedBooking(fireBookingChangedEvent : Boolean = true, clearSelectedExcursion : Boolean = true): Single<BookingIdentifier>

    fun listBookingIds(): Single<List<String>>

    fun findBookingByReservationCode(reservationCode: String?): Single<BookingIdentifier>
}
