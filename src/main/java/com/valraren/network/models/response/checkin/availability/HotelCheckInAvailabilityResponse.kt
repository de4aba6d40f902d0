/*
 * Jackson reads the availability payload from the hotelCheckInAvailability JSON key into a
 * non-nullable field.
 */
package com.valraren.network.models.response.checkin.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInAvailabilityResponse(
    @JsonProperty(value = "hotelCheckInAvailability") val availability: HotelCheckInAvailability
)
