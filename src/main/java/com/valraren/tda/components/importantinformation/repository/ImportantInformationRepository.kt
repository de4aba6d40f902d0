/*
 * Fetches a booking's important information from the network and falls back to the locally stored
 * garda data when the request fails. A successful response is written into the matching stored
 * booking before it reaches the caller, so later offline calls can use it. The request and the
 * save are keyed by reservation code, but the fallback reads by booking reference, so callers must
 * pass both for the same booking.
 */
package com.valraren.tda.components.importantinformation.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.importantinformation.mapper.ImportantInformationMapper
import com.valraren.tda.data.models.api.booking.importantInformation
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Single

class ImportantInformationRepository(
    private val tdaApi: TravelApiService,
    private val gardaDao: GardaDao,
    private val importantInformationMapper: ImportantInformationMapper,
) {
    /**
     * Any failure of the request or of the save step switches to the stored copy, so the caller
     * gets either a response or the original network error.
     */
    fun getImportantInformation(bookingRef: String, reservationCode: String): Single<BookingResponse> {
        return getFromNetworkAndSave(reservationCode)
            .onErrorResumeNext { getFromGardaOrError(bookingRef, reservationCode, it) }
    }

    /**
     * Because the save runs in doOnSuccess, an exception thrown while saving turns the response
     * into an error and sends the caller to the fallback.
     */
    private fun getFromNetworkAndSave(reservationCode: String): Single<BookingResponse> {
        return tdaApi.getImportantInformation(reservationCode)
            .doOnSuccess { saveImportantInformation(it, reservationCode) }
    }

    /**
     * Every failure in this chain becomes the original network error rather than its own, whether
     * it comes from the DAO read, the mapping or the rethrow below.
     */
    private fun getFromGardaOrError(bookingRef: String, reservationCode: String, networkException: Throwable) : Single<BookingResponse> {
        return gardaDao.getGardaByBookingReference(bookingRef)
            .map {
                val importantInformation = importantInformationMapper.toImportantInformation(it, reservationCode)
                // Stored data without items only replaces a network error that carries no status
                return@map if (importantInformation?.importantInformationItems.isNullOrEmpty()) {
                    if (networkException.networkErrorOrDefault().status != 0) {
                        throw networkException
                    } else {
                        importantInformationMapper.toBookingResponse(it)
                    }
                } else {
                    importantInformationMapper.toBookingResponse(it)
                }
            }
            .onErrorResumeNext(Single.error(networkException))
    }

    private fun saveImportantInformation(response: BookingResponse, reservationCode: String) {
        val list = response.garda.importantInformation(reservationCode)
        val booking = gardaDao.getBookingByReservationCode(reservationCode)
        // Writes only when a stored booking exists and its list differs, so an unchanged response
        // causes no database update.
        if (booking != null && (booking.importantInformation == null || booking.importantInformation != list)) {
            booking.importantInformation = list
            gardaDao.updateBookings(booking)
        }
    }
}
