package com.valraren.tda.components.cyrovia.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.tda.data.models.api.booking.cyrovia
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Single
import kotlin.collections.toMutableList

class CyroviaRepository(
    private val tdaApi: TravelApiService,
    private val gardaDao: GardaDao
) {

    // Falls back to the stored cyrovia when the network request fails
    fun getCyroviaWithFallback(reservationCode: String): Single<List<Ancillary>> {
        // Any error, including one thrown while saving in doOnSuccess, switches to the stored
        // cyrovia.
        return getFromNetworkAndSave(reservationCode)
            .onErrorResumeNext {
                getFromStorage(reservationCode)
            }
    }

    fun findBookingEntity(reservationCode: String): BookingEntity? {
        return gardaDao.getBookingByReservationCode(reservationCode)
    }

    fun getFromStorage(reservationCode: String): Single<List<Ancillary>> {
        return gardaDao.getBookingAsyncByReservationCode(reservationCode)
            .map { it.ancillary.orEmpty() }
    }

    fun getFromNetworkAndSave(reservationCode: String): Single<List<Ancillary>> {
        return tdaApi.getCyrovia(reservationCode)
            .map { it.garda.cyrovia(reservationCode) }
            .doOnSuccess { cyrovia ->
                saveToDatabase(reservationCode, cyrovia)
            }
    }

    fun saveToDatabase(reservationCode: String, cyrovia: List<Ancillary>) {
        // An empty network list never overwrites stored cyrovia. Nothing is written when no
        // booking row exists for the code.
        if (cyrovia.isNotEmpty()) {
            findBookingEntity(reservationCode)?.let { bookingEntity ->
                updateBookingCyrovia(bookingEntity, cyrovia)
            }
        }
    }

    fun updateBookingCyrovia(bookingEntity: BookingEntity, cyrovia: List<Ancillary>) {
        bookingEntity.apply {
            // Writes only when the stored list is null or empty, or differs from the new one, so
            // an unchanged booking is not rewritten.
            if (this.ancillary.isNullOrEmpty() || this.ancillary != cyrovia) {
                this.ancillary = cyrovia.toMutableList()
                gardaDao.updateBookings(this)
            }
        }
    }

}
