/*
 * Flight details model; JSON "sectors" fills flightLegs and "luggage" fills luggage, both nullable
 * lists.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightDetails(
        @JsonProperty("luggage") val luggage: List<Luggage>?,
        @JsonProperty("sectors") val flightLegs: List<FlightLeg>?
)
