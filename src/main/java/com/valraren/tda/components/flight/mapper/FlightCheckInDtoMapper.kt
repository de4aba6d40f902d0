/*
 * Answers check-in progress questions about a single FlightCheckInFlight from its passenger
 * counts.
 */
package com.valraren.tda.components.flight.mapper

import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight
import com.valraren.network.models.response.flightcheckin.FlightCheckInStatus
import com.valraren.tda.compkit.extensions.intOrZero

object FlightCheckInDtoMapper {

    fun isFullyCheckedIn(flightCheckInFlight: FlightCheckInFlight): Boolean {
        return flightCheckInFlight.checkInStatus != null &&
                isCheckInComplete(flightCheckInFlight.checkInStatus)
    }

    /**
     * Needs at least one required passenger: 2 of 2 is true, 1 of 2 is false, and 0 of 0 is false,
     * where CheckInManager.resolveCountState calls 0 of 0 COMPLETE.
     */
    fun isCheckInComplete(checkInStatus: FlightCheckInStatus?): Boolean {
        return checkInStatus != null &&
                checkInStatus.requiredCheckInCount > 0 &&
                checkInStatus.requiredCheckInCount == checkInStatus.checkInCount
    }

    /**
     * True once any passenger is checked in, even if the check-in is not yet complete.
     */
    fun hasCheckedInPassengers(flightCheckInFlight: FlightCheckInFlight): Boolean {
        val checkInStatus = flightCheckInFlight.checkInStatus
        return checkInStatus?.checkInCount.intOrZero() > 0
    }
}
