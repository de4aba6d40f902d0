/*
 * Fetches flight check-in status from the travel API and writes it per service into the flight
 * details table with the DISPLAY state. Each load first marks the booking LOADING, then
 * persistDirections maps the API result to entities. If the request or the write fails,
 * fallbackToCache marks as ERROR either every cached service of the booking or just the requested
 * one. Callers enter through loadCheckInStatusForTabs, which chooses between loading every flight
 * and loading one service.
 */
package com.valraren.tda.components.flight.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.flight.checkin.FlightDirection
import com.valraren.tda.components.flight.mapper.FlightCheckInEntityMapper
import com.valraren.tda.components.flight.model.inner.CheckInState
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao
import com.valraren.tda.data.storage.provider.tables.flight.FlightDirectionEntity
import io.reactivex.Completable
import io.reactivex.Single

class FlightCheckInStatusRepository(
    private val api: TravelApiService,
    private val dao: FlightDetailsDao,
    private val entityMapper: FlightCheckInEntityMapper,
    private val countryProvider: CountryProvider
) {

    fun loadCheckInStatus(bookingId: String): Completable {
        // Requests all directions of the booking for the current country code. On failure, every
        // cached direction of the booking is marked ERROR.
        return api.getFlightsCheckInStatus(bookingId, countryProvider.getCountryCode())
            .map { it.flightDirections }
            .persistDirections(bookingId)
            .fallbackToCache(bookingId = bookingId)
    }

    fun getCachedDirections(
        bookingId: String,
        serviceId: String?
    ): Single<List<FlightDirectionEntity>> {
        // A null serviceId selects every cached direction of the booking; otherwise only that
        // service's rows are selected.
        return if(serviceId == null) {
            dao.selectByBookingId(bookingId)
        } else {
            dao.selectByService(
                bookingId = bookingId,
                serviceId = serviceId
            )
        }
    }

    private fun loadServiceCheckInStatus(bookingId: String, serviceId: String): Completable {
        // Wraps the single response in a list so it can share persistDirections with the
        // booking-wide load. On failure, only the given service is marked ERROR.
        return api.getFlightCheckInStatus(
            bookingId,
            serviceId,
            countryProvider.getCountryCode()
        ).map { listOf(it) }
            .persistDirections(bookingId)
            .fallbackToCache(bookingId = bookingId, serviceId = serviceId)
    }

    private fun Single<List<FlightDirection>>.persistDirections(
        bookingId: String
    ): Completable {
        return flatMapCompletable { checkInList ->
            Completable.fromAction {
                // Each direction's id is used as the service id, and its entities are stored with
                // state DISPLAY. An empty list writes nothing.
                checkInList.forEach {
                    val checkInEntities = entityMapper.mapToEntities(it)
                    dao.updateCheckInList(
                        bookingId = bookingId,
                        serviceId = it.id,
                        checkInList = checkInEntities,
                        checkInState = CheckInState.DISPLAY.name
                    )
                }

            }
        }
    }

    /**
     * on error, puts to error check-in the DB
     * based on current state
     * @param bookingId
     * */
    private fun Completable.fallbackToCache(
        bookingId: String,
        serviceId: String? = null
    ): Completable = onErrorResumeNext {
        // Any upstream error is replaced by this cache pass. If reading the cache also fails, that
        // error is what the Completable emits, and an empty cache completes without changes.
        getCachedDirections(bookingId, serviceId).flatMapCompletable { cachedDirections ->
            Completable.fromAction {
                cachedDirections.forEach { entity ->
                    dao.updateCheckInStateForService(
                        bookingId,
                        entity.serviceId,
                        CheckInState.ERROR.name
                    )
                }
            }
        }
    }

    fun loadCheckInStatusForTabs(
        showTabs: Boolean,
        bookingId: String,
        serviceId: String?,
    ): Completable {
        // Loads a single service only when tabs are hidden and a non-empty serviceId is given;
        // otherwise the whole booking is loaded. Both paths set the booking to LOADING before the
        // load.
        return if (!showTabs && !serviceId.isNullOrEmpty()) {
            dao.updateCheckInState(bookingId, CheckInState.LOADING.name)
            loadServiceCheckInStatus(bookingId, serviceId)
        } else {
            dao.updateCheckInState(bookingId, CheckInState.LOADING.name)
            loadCheckInStatus(bookingId)
        }
    }

}
