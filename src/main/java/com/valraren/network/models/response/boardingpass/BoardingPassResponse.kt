/*
 * Response model pairing a booking reference with its flight boarding passes; missing fields fall
 * back to empty defaults.
 */
package com.valraren.network.models.response.boardingpass

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("booking")
data class BoardingPassResponse(
    @JsonProperty("bookingRef") val bookingRef: String = "",
    @JsonProperty("boardingPasses") val boardingPasses: List<FlightBoardingPass> = emptyList(),
)
