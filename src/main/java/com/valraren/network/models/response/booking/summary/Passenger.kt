/*
 * Binds one passenger entry from a booking summary's JSON; firstName is the only nullable field,
 * and leadBookerIndicator marks the lead booker.
 */
package com.valraren.network.models.response.booking.summary

import com.fasterxml.jackson.annotation.JsonProperty

data class Passenger(
    @JsonProperty("fullName")
    val fullName: String,

    @JsonProperty("firstName")
    val firstName: String?,

    @JsonProperty("surname")
    val surname: String,

    @JsonProperty("leadBookerIndicator")
    val leadBookerIndicator: Boolean
)
