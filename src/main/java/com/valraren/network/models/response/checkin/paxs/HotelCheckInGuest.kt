package com.valraren.network.models.response.checkin.paxs

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model representing a hotel check in guest with personal details.
 */
data class HotelCheckInGuest(
    @JsonProperty(value = "id") val id: String,
    @JsonProperty(value = "hotelReservationId") val hotelReservationId: String? = null,
    @JsonProperty(value = "salutation") val salutation: String? = null,
    @JsonProperty(value = "fullName") val fullName: String,
    @JsonProperty(value = "sections") val sections: List<HotelCheckInGuestSection>
)
