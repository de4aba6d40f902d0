/*
 * Bundles the raw transport list with the flight check-in and boarding pass responses, so they can
 * be passed on as one value.
 */
package com.valraren.tda.components.flight.model

import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse

data class FlightDataContainer(
    val flightsRawData: List<Transport>,
    val flightCheckInResponse: FlightCheckInResponse,
    val boardingPassResponse: BoardingPassResponse,
    val flightCheckInErrorCode: Int = 0,
) {
    /**
     * An empty companion lets extension functions be called on the type name.
     */
    companion object
}
