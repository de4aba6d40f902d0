/*
 * Base Jackson model for a boarding pass, reading id and passenger fields; FlightBoardingPass
 * extends it and overrides id.
 */
package com.valraren.network.models.response.boardingpass

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.flightcheckin.FlightCheckInPassenger

open class BoardingPass {
    @field:JsonProperty("id")
    open val id: String? = null

    @field:JsonProperty("passenger")
    val passenger: FlightCheckInPassenger? = null

    val CHECKED_IN_KEY = "checked-in"
}
