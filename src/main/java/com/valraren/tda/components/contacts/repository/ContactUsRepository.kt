/*
 * Supplies the contact-us booking response network-first. A successful response has its contact-us
 * part stored against the reservation code. If the network fails, the response is rebuilt from the
 * stored Garda row for the booking reference. Any failure in that path ends in the original
 * network error. getBooking is the only entry point, chaining the network fetch and save, then the
 * database fallback, then resolveBookingResponse.
 */
package com.valraren.tda.components.contacts.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.common.cta.simplecta.CallToActionSections
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.contacts.mapper.ContactUsMapper
import com.valraren.tda.data.models.api.booking.contactUs
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import io.reactivex.Single

class ContactUsRepository(
    private val tdaApi: TravelApiService,
    private val mapper: ContactUsMapper,
    private val gardaDao: GardaDao
) {

    fun getBooking(bookingRef: String, reservationCode: String): Single<BookingResponse> {
        // Any network error triggers the fallback and is carried along, so it can be rethrown if
        // the cache cannot help.
        return getFromNetworkAndSave(reservationCode)
            .onErrorResumeNext { throwable ->
                return@onErrorResumeNext loadFromDatabase(
                    bookingRef = bookingRef,
                    reservationCode = reservationCode,
                    networkError = throwable
                )
            }
    }

    private fun getFromNetworkAndSave(reservationCode: String): Single<BookingResponse> {
        // Saving runs in doOnSuccess, before the caller receives the response. An exception thrown
        // while saving turns the success into an error, which then sends getBooking to the
        // database fallback.
        return tdaApi.getContactUs(reservationCode)
            .doOnSuccess { response -> saveContactUs(response, reservationCode) }
    }

    private fun loadFromDatabase(
        bookingRef: String,
        reservationCode: String,
        networkError: Throwable
    ): Single<BookingResponse> {
        // If the mapper returns null or has no ctaSections, the original network error is thrown
        // instead of a response.
        return gardaDao.getGardaByBookingReference(bookingRef).map { gardaData ->
            mapper.buildContactUs(gardaData, reservationCode)?.ctaSections
                ?.let { sections ->
                    resolveBookingResponse(
                        callToActionSectionsList = sections,
                        networkError = networkError,
                        gardaData = gardaData
                    )
                } ?: throw networkError
        }
            .onErrorResumeNext(Single.error(networkError))
    }

    private fun resolveBookingResponse(
        callToActionSectionsList: List<CallToActionSections>,
        networkError: Throwable,
        gardaData: GardaData,
    ) = if (callToActionSectionsList.isNotEmpty()) {
        mapper.buildBookingResponse(gardaData)
    } else {
        when (networkError.networkErrorOrDefault().code) {
            0 -> {
                mapper.buildBookingResponse(gardaData)
            }

            else -> {
                throw networkError
            }
        }
    }

    private fun saveContactUs(response: BookingResponse, reservationCode: String) {
        val contactUs = response.garda.contactUs(reservationCode)
        // An update happens only if a row exists for the reservation code and its stored contactUs
        // is null or differs; a missing row means nothing is saved.
        gardaDao.getBookingByReservationCode(reservationCode).also {
            if (it != null && (it.contactUs == null || it.contactUs != contactUs)) {
                it?.contactUs = contactUs
                gardaDao.updateBookings(it!!)
            }
        }
    }
}
