/*
 * Fetches a destination's content from the API, caches it, and serves the cached copy when the
 * network fails. getDestinationByReservation resolves a booking, then fetchDestinationFromApi
 * queries the API with the country code. A success is inserted through the DAO before it is
 * emitted. On error, getDestinationWithFallback reads by id and, if that read also fails, re-emits
 * the API error instead of the storage error.
 */
package com.valraren.tda.components.destinationcontent.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.destinations.destination.DestinationResponse
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.destinationcontent.mappers.content.entity.DestinationEntityMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationDao
import io.reactivex.Single

/**
 * Extends BookingIdentifierInteractor to use its fetchBookingIdentifier.
 */
class DestinationRepository(
    tdaApi: TravelApiService,
    countryProvider: CountryProvider,
    dao: DestinationDao,
    entityMapper: DestinationEntityMapper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    private val api: TravelApiService = tdaApi
    private val countryProvider: CountryProvider = countryProvider
    private val dao: DestinationDao = dao
    private val entityMapper: DestinationEntityMapper = entityMapper

    /**
     * Lookup is by destination id alone; the reservation code stored with the entity is not part
     * of the key.
     */
    fun getDestinationFromLocalStorage(destinationId: String): Single<DestinationResponse> =
        dao.findById(destinationId)
            .map(entityMapper::toResponse)

    // Caches a successful response; on failure falls back to the stored copy.
    fun fetchDestinationFromApi(
        destinationId: String,
        reservationCode: String?
    ): Single<DestinationResponse> =
        api.getDestination(
            countryProvider.getCountryCode(), destinationId, reservationCode
        ).doOnSuccess { dao.insertDestination(entityMapper.toEntity(it, reservationCode.orEmpty())) }
            .onErrorResumeNext { getDestinationWithFallback(it, destinationId) }

    // If nothing is stored either, the original error is emitted.
    fun getDestinationWithFallback(
        error: Throwable,
        destinationId: String
    ): Single<DestinationResponse> =
        getDestinationFromLocalStorage(destinationId)
            .onErrorResumeNext(DestinationErrorFallback(error))

    /**
     * The API receives the resolved booking's reservationCode, not the argument. A failed booking
     * lookup is emitted directly, with no local fallback.
     */
    fun getDestinationByReservation(
        destinationId: String,
        reservationCode: String?
    ): Single<DestinationResponse> =
        fetchBookingIdentifier(reservationCode)
            .flatMap { booking ->
                fetchDestinationFromApi(
                    destinationId, booking.reservationCode
                )
            }
}
