/*
 * Jackson-mapped check-in submit body in which each guest carries an id, an optional hotel
 * reservation id and a list of key/value field answers.
 */
package com.valraren.network.models.response.checkin.submit

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInSubmitRequestBody(
    @JsonProperty("guests")
    val guests: List<Guest>
) {
    /**
     * hotelReservationId defaults to null when not given.
     */
    data class Guest(
        @JsonProperty("id")
        val id: String,
        @JsonProperty("hotelReservationId")
        val hotelReservationId: String? = null,
        @JsonProperty("fields")
        val fields: List<Field>
    )

    data class Field(
        @JsonProperty("key")
        val key: String,
        @JsonProperty("value")
        val value: String
    )

}
