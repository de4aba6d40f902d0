package com.valraren.tda.components.cyrovia.interactor

import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.tda.components.cyrovia.repository.CyroviaRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import io.reactivex.Single

class CyroviaDetailInteractor(
    private val bookingProvider: BookingProvider,
    private val repository: CyroviaRepository
) {

    fun fetchCyroviaDetail(
        reservationCode: String?
    ): Single<Pair<List<Ancillary>, BookingIdentifier>> {
        // The booking is resolved first so the stored cyrovia are read under its own
        // reservation code, and the booking is returned alongside them.
        return bookingProvider.findBookingByReservationCode(reservationCode).flatMap {
            repository.getFromStorage(it.reservationCode).map { cyrovia ->
                cyrovia to it
            }
        }

    }
}
