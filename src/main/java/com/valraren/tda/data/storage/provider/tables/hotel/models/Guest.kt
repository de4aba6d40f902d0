/*
 * One guest: optional id, reservation id and salutation, a required full name, and that guest's
 * sections of fields.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Guest(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("hotelReservationId") val hotelReservationId: String? = null,
    @JsonProperty("salutation") val salutation: String? = null,
    @JsonProperty("fullName") val fullName: String,
    @JsonProperty("sections") val sections: List<GuestSection>,
)
