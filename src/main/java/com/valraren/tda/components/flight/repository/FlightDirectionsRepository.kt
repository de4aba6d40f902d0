/*
 * Loads flight directions for a booking from the API, stores non-empty results in the flight
 * details table and falls back to the stored rows when the request, mapping or storing fails.
 * getDirections chooses between one service and the whole booking. Both paths run through
 * cacheDirections and then fallbackToDatabase, so an empty API result also leads to the database
 * fallback. observeDirection bypasses the network and maps the DAO's LiveData for one service.
 */
package com.valraren.tda.components.flight.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.room.EmptyResultSetException
import app.booking.service.TravelApiService
import com.valraren.tda.components.flight.mapper.FlightDetailsDomainMapper
import com.valraren.tda.components.flight.mapper.FlightDirectionsEntityMapper
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao
import io.reactivex.Single

class FlightDirectionsRepository(
    private val api: TravelApiService,
    private val dao: FlightDetailsDao,
    private val entityMapper: FlightDirectionsEntityMapper,
    private val domainMapper: FlightDetailsDomainMapper,
    private val countryProvider: CountryProvider
) {

    /**
     * The country code is read from countryProvider on each call. The fallback passes no
     * serviceId, so it reads every row for the booking.
     */
    private fun fetchDirections(bookingId: String): Single<List<FlightDirection>> =
        api.getFlightsDirections(bookingId, countryProvider.getCountryCode())
            .map { domainMapper.mapFlightDirectionsResponse(it.flightDirections) }
            .cacheDirections(bookingId)
            .fallbackToDatabase(bookingId)

    /**
     * A null serviceId selects all rows for the booking, and a non-null one narrows the query to
     * that service.
     */
    private fun loadDirectionsFromDb(bookingId: String, serviceId: String?): Single<List<FlightDirection>> =
        (if (serviceId == null) {
            dao.selectByBookingId(bookingId)
        } else {
            dao.selectByService(bookingId, serviceId)
        }).map { domainMapper.mapFlightDirections(it) }

    /**
     * The single response is wrapped in a list, so it shares the list mapper and caching path. The
     * fallback is limited to the same serviceId.
     */
    private fun fetchDirectionDetails(bookingId: String, serviceId: String): Single<List<FlightDirection>> =
        api.getFlightDirection(bookingId, serviceId, countryProvider.getCountryCode())
            .map { domainMapper.mapFlightDirectionsResponse(listOf(it)) }
            .cacheDirections(bookingId)
            .fallbackToDatabase(bookingId, serviceId)

    // Stores non-empty results before passing them on; an empty result is turned into an error.
    private fun Single<List<FlightDirection>>.cacheDirections(bookingId: String): Single<List<FlightDirection>> =
        this.flatMap { details ->
            when {
                // The emission waits until the insert completes, so the rows are stored before
                // subscribers see the list.
                details.isNotEmpty() -> dao.insertAll(entityMapper.mapDirections(details, bookingId))
                    .andThen(Single.just(details))
                else -> Single.error(Throwable("Will not insert empty list to db"))
            }
        }

    fun getDirections(
        showTabs: Boolean,
        bookingId: String,
        serviceId: String?
    ): Single<List<FlightDirection>> =
        when {
            // With showTabs=false and serviceId="S1", only that service is fetched. With
            // serviceId="" or null, or with showTabs=true, the whole booking is fetched.
            !showTabs && !serviceId.isNullOrEmpty() -> fetchDirectionDetails(bookingId, serviceId)
            else -> fetchDirections(bookingId)
        }

    fun observeDirection(bookingId: String, serviceId: String): LiveData<FlightDirection> =
        Transformations.map(dao.observeByService(bookingId, serviceId)) {
            // Runs on every emission of the observed row.
            domainMapper.mapFlightDirection(it)
        }

    // On failure, falls back to the stored directions and fails if none are stored.
    private fun Single<List<FlightDirection>>.fallbackToDatabase(
        bookingId: String,
        serviceId: String? = null
    ): Single<List<FlightDirection>> =
        this.onErrorResumeNext {
            // The original error is dropped, and only the database outcome decides success or
            // failure.
            loadDirectionsFromDb(bookingId, serviceId)
                .flatMap {
                    if (it.isNotEmpty()) {
                        Single.just(it)
                    } else {
                        // An empty stored result becomes an error, so callers never receive an
                        // empty list from this chain.
                        Single.error(EmptyResultSetException("Empty result set from database"))
                    }
                }
                .onErrorResumeNext { throwable -> Single.error(throwable) }
        }
}
