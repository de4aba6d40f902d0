/*
 * Forwards flight-detail requests to two repositories without changing their results. It returns a
 * one-shot Single of directions, a LiveData for observing one direction, and a Completable that
 * refreshes check-in status.
 */
package com.valraren.tda.components.flight.interactors

import androidx.lifecycle.LiveData
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.repository.FlightCheckInStatusRepository
import com.valraren.tda.components.flight.repository.FlightDirectionsRepository
import io.reactivex.Completable
import io.reactivex.Single

class FlightDetailsInteractor(
    private val flightDirectionsRepository: FlightDirectionsRepository,
    private val flightCheckInStatusRepository: FlightCheckInStatusRepository
) {
    fun loadFlightDirections(
        showTabs: Boolean,
        bookingId: String,
        serviceId: String?
    ): Single<List<FlightDirection>> {
        return flightDirectionsRepository.getDirections(showTabs, bookingId, serviceId)
    }

    /**
     * Unlike the other two methods, this one needs a non-null serviceId, because it observes a
     * single direction.
     */
    fun observeFlightDirection(bookingId: String, serviceId: String): LiveData<FlightDirection> {
        return flightDirectionsRepository.observeDirection(bookingId, serviceId)
    }

    /**
     * The Completable emits no data, so callers only learn whether the refresh completed or
     * failed.
     */
    fun updateCheckIn(showTabs: Boolean, bookingId: String, serviceId: String?): Completable {
        return flightCheckInStatusRepository.loadCheckInStatusForTabs(showTabs, bookingId, serviceId)
    }
}
