/*
 * Holds check-in counts parsed from JSON and ignores unknown keys; it is Serializable so it can be
 * passed as a whole. The raw required count arrives in a private field, and the public property
 * reports it net of the restricted and out-of-scope counts.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class FlightCheckInStatus(
        @JsonProperty("checkInCount") val checkInCount: Int = 0,
        @JsonProperty("restrictedCheckInCount") val restrictedCheckInCount: Int = 0,
        @JsonProperty("outOfScopeCheckInCount") val outOfScopeCheckInCount: Int = 0
): Serializable {
    /**
     * Jackson fills this from "requiredCheckInCount". For example, a raw 5 with 1 restricted and 1
     * out-of-scope reads back as 3, and the setter stores a raw value.
     */
    @JsonProperty("requiredCheckInCount") private var requiredCheckInCountValue = 0

    /**
     *  getter leaves restricted and out-of-scope check-ins out of the stored required count.
     * */
    var requiredCheckInCount: Int
        get() = requiredCheckInCountValue - (restrictedCheckInCount + outOfScopeCheckInCount)
        set(value) {
            requiredCheckInCountValue = value
        }
}
