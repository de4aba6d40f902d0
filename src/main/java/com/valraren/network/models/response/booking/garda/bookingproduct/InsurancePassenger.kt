/*
 * Describes one insured person: name, date of birth, a cover label and a list of named cover
 * values.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

class InsurancePassenger(
    @JsonProperty("fullName")
    val fullName: String? = null,
    @JsonProperty("dob")
    val dob: Date? = null,
    @JsonProperty("cover")
    val cover: String? = null,
    @JsonProperty("insuranceCover")
    val insuranceCover: List<InsuranceCover>? = null,
)
