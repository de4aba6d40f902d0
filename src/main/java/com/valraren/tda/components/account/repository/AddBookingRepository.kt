/*
 * Declares reading all stored bookings and storing one booking, as RxJava Single and Completable.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.BookingResponse
import io.reactivex.Completable
import io.reactivex.Single

interface AddBookingRepository {

    fun getBookings(): Single<List<BookingResponse>>

    fun addBooking(addBookingResponse: BookingResponse): Completable
}
