/*
 * Turns a flight check-in response, its error code and a per-flight status into one
 * FlightCheckInState, and finds the matching check-in flight through FlightManager. When the
 * market flag showFlightCheckInStatus is off, only the caller's open flag decides between OPEN and
 * NO_CONTENT. When it is on, the error code is checked first, then whether a response exists, then
 * the passenger counts.
 */
package com.valraren.tda.components.flight.manager

import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse
import com.valraren.network.models.response.flightcheckin.FlightCheckInStatus
import com.valraren.network.models.response.flightcheckin.FlightCheckInSummary
import com.valraren.tda.components.flight.viewmodels.FlightCheckInState
import com.valraren.tda.core.routes.MarketConfiguration

class CheckInManager(
    private val flightManager: FlightManager,
    private val marketConfiguration: MarketConfiguration,
    private val flightCheckInResponse: FlightCheckInResponse?,
    private val flightCheckInErrorCode: Int
) {

    /**
     * Null when the response, its booking or the summary is missing; getCheckInFlight only
     * searches when this is set.
     */
    val checkInSummary: FlightCheckInSummary? = flightCheckInResponse?.booking?.flightCheckInSummary

    /**
     * Zero is the only value treated as no error.
     */
    private fun hasErrorCode(): Boolean = flightCheckInErrorCode != 0

    /**
     * Traces with the flag on: code 404 or -1 with a response gives NO_CONTENT at once; a null
     * response gives NO_CONTENT from resolveCheckInState; code 500 gives ERROR; code 0 goes on to
     * the passenger counts.
     */
    fun getCheckInState(checkInStatus: FlightCheckInStatus?, isCheckInOpenByAncillary: Boolean):
            FlightCheckInState = if (marketConfiguration.booleanConfig.showFlightCheckInStatus) {
        val errorState = resolveErrorState(flightCheckInResponse)
        if (errorState == FlightCheckInState.NO_CONTENT) {
            errorState
        } else {
            resolveCheckInState(checkInStatus)
        }
    } else {
        if (isCheckInOpenByAncillary.not()) FlightCheckInState.NO_CONTENT
        else FlightCheckInState.OPEN
    }

    /**
     * Reached only after resolveErrorState gave ERROR, so any non-zero code here is one other than
     * 404 and -1 and ends as ERROR.
     */
    private fun resolveCheckInState(checkInStatus: FlightCheckInStatus?): FlightCheckInState {

        if (flightCheckInResponse == null) return FlightCheckInState.NO_CONTENT
        return if (hasErrorCode()) {
            resolveErrorState(flightCheckInResponse)
        } else {
            resolveFallbackState(checkInStatus)
        }
    }

    /**
     * A null response always gives ERROR here, and getCheckInState then hands it to
     * resolveCheckInState, which turns it into NO_CONTENT.
     */
    private fun resolveErrorState(response: FlightCheckInResponse?): FlightCheckInState {
        // Error codes 404 and -1 mean there is no content, anything else is an error
        if (response != null && (flightCheckInErrorCode == 404 ||
                    flightCheckInErrorCode == -1)
        ) {
            return FlightCheckInState.NO_CONTENT
        }
        return FlightCheckInState.ERROR
    }

    /**
     * Without a status for the flight there is nothing to count, so the state is NO_CONTENT.
     */
    private fun resolveFallbackState(
        checkInStatus: FlightCheckInStatus?,
    ): FlightCheckInState {
        return if (checkInStatus != null) {
            resolveCountState(checkInStatus)
        } else {
            FlightCheckInState.NO_CONTENT
        }
    }

    /**
     * Only equality of the two counts matters: 2 of 2 gives COMPLETE, 1 of 2 gives ONGOING, and 0
     * of 0 also gives COMPLETE, unlike FlightCheckInDtoMapper.isCheckInComplete.
     */
    fun resolveCountState(checkInStatus: FlightCheckInStatus?): FlightCheckInState {
        return if (checkInStatus?.checkInCount == checkInStatus?.requiredCheckInCount) {
            FlightCheckInState.COMPLETE
        } else {
            FlightCheckInState.ONGOING

        }
    }

    fun getCheckInFlight(): FlightCheckInFlight? {
        return if (checkInSummary != null) {
            flightManager.findCheckInFlight()
        } else {
            null
        }
    }

    /**
     * Null when there is no summary or when no summary flight matches the transport's flight
     * number.
     */
    fun getCheckInStatus(): FlightCheckInStatus? {
        return getCheckInFlight()?.checkInStatus
    }
}
