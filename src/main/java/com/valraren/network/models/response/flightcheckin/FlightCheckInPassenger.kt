/*
 * Jackson-mapped passenger entry holding a number read from "paxNo" plus first and last name
 * strings.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightCheckInPassenger(@JsonProperty("paxNo") val paxNo: Int,
                                  @JsonProperty("firstName") val firstName: String,
                                  @JsonProperty("lastName") val lastName: String)
