/*
 * Loads detail content for a destination and category, preferring the network and keeping a local
 * copy. getDetailsByReservation resolves a booking first, then fetchDetailsFromApi calls the API
 * with the current country code. A success is written through the DAO before it is emitted. Any
 * API error switches to getDetailsWithFallback, which reads the stored copy and, if that read also
 * fails, re-emits the API error. categoryDetails is part of both the stored entity and the lookup
 * key.
 */
package com.valraren.tda.components.destinationcontent.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.destinationcontent.mappers.details.entity.DestinationDetailsEntityMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsDao
import io.reactivex.Single

/**
 * Extends BookingIdentifierInteractor to use its fetchBookingIdentifier.
 */
class DestinationDetailsRepository(
    tdaApi: TravelApiService,
    countryProvider: CountryProvider,
    dao: DestinationDetailsDao,
    entityMapper: DestinationDetailsEntityMapper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    private val api: TravelApiService = tdaApi
    private val countryProvider: CountryProvider = countryProvider
    private val dao: DestinationDetailsDao = dao
    private val entityMapper: DestinationDetailsEntityMapper = entityMapper

    /**
     * A non-null categoryDetails matches on destination, category and details; null matches on
     * destination and category only. For example, ("d1", "food", null) uses
     * findByDestinationAndCategory, while ("d1", "food", "x") uses the three-key query. The elvis
     * branch runs only for null details, because the let block always returns a Single.
     */
    fun getDetailsFromLocalStorage(
        destinationId: String,
        category: String,
        categoryDetails: String?
    ): Single<DestinationDetailsResponse> =
        categoryDetails?.let { details ->
            dao.findByDestinationCategoryAndDetails(destinationId, category, details)
                .map(entityMapper::mapToResponse)
        } ?: dao.findByDestinationAndCategory(destinationId, category).map(entityMapper::mapToResponse)

    // Caches a successful response; on failure falls back to the stored copy.
    fun fetchDetailsFromApi(
        destinationId: String,
        category: String,
        categoryDetails: String?,
        reservationCode: String?
    ): Single<DestinationDetailsResponse> =
        api.getDestinationDetails(
            countryProvider.getCountryCode(), destinationId, category, categoryDetails, reservationCode
        ).doOnSuccess { dao.insert(entityMapper.mapToEntity(it, destinationId, category, categoryDetails, reservationCode.orEmpty())) }
            .onErrorResumeNext { getDetailsWithFallback(it, destinationId, category, categoryDetails) }

    // If nothing is stored either, the original error is emitted.
    fun getDetailsWithFallback(
        error: Throwable,
        destinationId: String,
        category: String,
        categoryDetails: String?
    ): Single<DestinationDetailsResponse> =
        getDetailsFromLocalStorage(destinationId, category, categoryDetails)
            .onErrorResumeNext(DestinationDetailsErrorFallback(error))

    /**
     * The reservationCode argument is only used to resolve the booking; the API receives
     * booking.reservationCode. If the booking lookup fails, flatMap never runs, so that error is
     * emitted without the local-storage fallback.
     */
    fun getDetailsByReservation(
        destinationId: String,
        category: String,
        categoryDetails: String?,
        reservationCode: String?
    ): Single<DestinationDetailsResponse> =
        fetchBookingIdentifier(reservationCode)
            .flatMap { booking ->
                fetchDetailsFromApi(
                    destinationId, category, categoryDetails, booking.reservationCode
                )
            }
}
