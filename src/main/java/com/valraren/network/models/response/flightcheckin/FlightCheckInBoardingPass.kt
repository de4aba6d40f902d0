/*
 * Jackson-read boarding pass of a check-in flight, supplying BoardingPass's id.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.boardingpass.BoardingPass

/**
 * Unknown keys are skipped; absent keys fall back to a null id and seat, an empty status and seqNo
 * 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightCheckInBoardingPass(
    @JsonProperty("id")
    override val id: String? = null,
    @JsonProperty("status")
    val status: String = "",
    @JsonProperty("seqNo")
    val seqNo: Int = 0,
    @JsonProperty("seat")
    val seat: String? = null
) : BoardingPass()
