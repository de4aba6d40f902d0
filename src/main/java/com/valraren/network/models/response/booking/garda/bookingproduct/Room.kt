/*
 * Room in a booking product with its board name, roomTypeId and Passenger list; every field
 * defaults to null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class Room(
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("boardName") val boardName: String? = null,
    @JsonProperty("roomTypeId") val roomTypeId: String? = null,
    @JsonProperty("passengers") val passengers: List<Passenger>? = null
)
