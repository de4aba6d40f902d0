/*
 * Fetches a booking's documents from the API, falls back to the locally cached booking when the
 * call fails, and keeps the cache in step. On success, the response may gain an empty
 * train-to-flight voucher document. The reservation's cached documents are then replaced if they
 * differ. The fallback succeeds only when the cache holds documents for the reservation; otherwise
 * the original network error is emitted. removeDocuments lets callers remove documents from the
 * cached booking.
 */
package com.valraren.tda.components.documents.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.tda.components.documents.EmptyDocumentsBuilder
import com.valraren.tda.components.documents.mapper.DocumentsMapper
import com.valraren.tda.components.documents.utils.DocumentUtils
import com.valraren.tda.data.models.api.booking.documents
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Single

class DocumentsRepository(
    private val tdaApi: TravelApiService,
    private val mapper: DocumentsMapper,
    private val gardaDao: GardaDao,
    private val emptyDocumentsBuilder: EmptyDocumentsBuilder,
    private val documentUtils: DocumentUtils,
) {

    /**
     * bookingRef is only used to look up the cache; the network call uses only the reservation
     * code.
     */
    fun getBookingDocuments(bookingRef: String, reservationCode: String, createDocuments: Boolean?): Single<BookingResponse> {
        return getDocumentsFromNetwork(reservationCode, createDocuments)
            .onErrorResumeNext { error ->
                getCachedBookingOrFail(bookingRef, reservationCode, error)
            }
    }

    // Falls back to the cached booking; the network error is emitted when no cached documents exist
    private fun getCachedBookingOrFail(bookingReference: String, identifier: String, networkError: Throwable): Single<BookingResponse> {
        // Any DAO failure, such as a missing row, is also replaced with the network error by the
        // onErrorResumeNext below.
        return gardaDao.getGardaByBookingReference(bookingReference)
            .map { gardaEntity ->
                val documents = mapper.getDocumentsFromGarda(gardaEntity, identifier)
                // Throwing inside map fails this Single, and the resume step then re-emits the
                // same network error.
                if (documents.isEmpty()) throw networkError
                mapper.toBookingResponse(gardaEntity)
            }
            .onErrorResumeNext { Single.error(networkError) }
    }

    private fun getDocumentsFromNetwork(identifier: String, createDocuments: Boolean?): Single<BookingResponse> {
        return tdaApi.getDocuments(identifier, createDocuments)
            .map { booking ->
                if (documentUtils.canRequestTrainToFlightVouchers(booking.garda, identifier)) {
                    addEmptyDocumentIfMissing(booking, identifier)
                } else {
                    booking
                }
            }
            .doOnSuccess { saveDocumentsIfChanged(it, identifier) }
    }

    /**
     * Runs in doOnSuccess, after the map, so a voucher placeholder added there is stored in the
     * cache too.
     */
    private fun saveDocumentsIfChanged(booking: BookingResponse, identifier: String) {
        val remote = booking.garda.documents(identifier)
        val cached = gardaDao.getBookingByReservationCode(identifier)
        // Nothing is saved when no cached booking exists for this reservation code.
        if (cached != null && hasDocumentsChanged(remote, cached.documents)) {
            cached?.documents = remote.toMutableList()
            gardaDao.updateBookings(cached!!)
        }
    }

    private fun addEmptyDocumentIfMissing(booking: BookingResponse, identifier: String): BookingResponse {
        // A reservation without documents is returned unchanged, so the placeholder is only ever
        // appended to an existing list; for example, two documents become three, with the new one
        // last.
        return booking.garda.documents(identifier)
            .takeIf { it.isNotEmpty() }
            ?.toMutableList()
            ?.apply { add(emptyDocumentsBuilder.createTrainToFlightVoucher()) }
            ?.let { documents -> replaceBookingDocuments(booking, identifier, documents) }
            ?: booking
    }

    private fun hasDocumentsChanged(
        documentsFromNetwork: List<Document>,
        cachedDocuments: List<Document>?,
    ): Boolean {
        // An empty network list never counts as a change, so it cannot wipe the cache: remote []
        // against cached [a] gives false, while a null cache always gives true.
        return cachedDocuments == null ||
            (documentsFromNetwork.isNotEmpty() && documentsFromNetwork != cachedDocuments)
    }

    private fun replaceBookingDocuments(
        booking: BookingResponse,
        bookingReference: String,
        documents: MutableList<Document>,
    ): BookingResponse {
        // When garda is null, the original response is returned.
        return booking.garda
            ?.let { garda ->
                val bookings =
                    garda.bookings.map {
                        // The parameter named bookingReference receives the reservation code, so
                        // only the booking with that code gets the new list.
                        if (it.reservationCode == bookingReference) it.copy(documents = documents) else it
                    }
                booking.copy(
                    garda = garda.copy(
                        bookings = bookings,
                    ),
                )
            } ?: booking
    }

    fun removeDocuments(reservationCode: String, documents: List<Document>) {
        // Does nothing when no cached booking exists or when its documents are null or empty.
        gardaDao.getBookingByReservationCode(reservationCode)?.let { booking ->
            if (booking.documents?.isNotEmpty() == true) {
                documents.forEach {
                    // remove drops only the first equal element, so each listed document removes
                    // at most one matching entry; the booking is written once, after the loop.
                    booking.documents = (booking.documents ?: emptyList()).toMutableList().apply { remove(it) }
                }
                gardaDao.updateBookings(booking)
            }
        }
    }
}
