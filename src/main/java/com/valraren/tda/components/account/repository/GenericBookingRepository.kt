/*
 * Declares how generic bookings are stored under their reservation code: delete one, save one,
 * read all, and ask whether any exist, with each result returned as an Rx type.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import io.reactivex.Completable
import io.reactivex.Single

interface GenericBookingRepository {
    fun deleteByReservationCode(reservationCode: String): Completable

    fun saveBooking(genericBooking: GenericBooking): Completable

    fun getAllBookings(): Single<List<GenericBookingEntity>>

    fun hasBookings(): Single<Boolean>
}
