package com.valraren.tda.components.boardingpass.mappers

import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.boardingpass.FlightBoardingPass
import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight

/**
 * Determines the [BoardingPassState] for a given [FlightCheckInFlight].
 *
 * Each state drives a different UI presentation:
 * - [BoardingPassState.Unsupported]: MBP is not supported for this flight.
 * - [BoardingPassState.Empty]: No boarding passes are available.
 * - [BoardingPassState.Valid]: Boarding passes are available for passengers.
 *
 * Resolution order:
 * 1. If MBP is explicitly unsupported → Unsupported.
 * 2. If no boarding passes or none match flight passengers → Empty.
 * 3. Otherwise → Valid.
 */

object BoardingPassStateManager {

    fun resolveState(
        flight: FlightCheckInFlight,
        boardingPassResponse: BoardingPassResponse
    ): BoardingPassState {
        val passes = boardingPassResponse.boardingPasses
        return when {
            // Only an explicit false means unsupported; a missing mbpSupport or a null flag falls
            // through to the pass checks.
            flight.mbpSupport?.isSupported == false ->
                BoardingPassState.Unsupported
            passes.isNullOrEmpty() || allPassesUnmatched(flight, passes) ->
                BoardingPassState.Empty
            else -> BoardingPassState.Valid
        }
    }

    private fun allPassesUnmatched(
        flight: FlightCheckInFlight,
        boardingPasses: List<FlightBoardingPass>
    ): Boolean {
        val passIds = boardingPasses.map { it.id }
        val passengerPassIds = flight.boardingPasses?.map { it.id }.orEmpty()

        // Also true when the flight lists no passes, because all over an empty list is true, so
        // such flights resolve to Empty.
        return passengerPassIds.all { it !in passIds }
    }
}
