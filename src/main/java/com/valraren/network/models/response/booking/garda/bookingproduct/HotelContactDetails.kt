/*
 * Holds a hotel's address, phone and email as read from JSON; any of them may be null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelContactDetails(
    @JsonProperty("address")
    val address: String?,
    @JsonProperty("phone")
    val phone: String?,
    @JsonProperty("email")
    val email: String?,
)
