/*
 * Holds one passenger that Jackson reads from JSON by its @JsonProperty names; all five properties
 * are nullable and default to null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class Passenger(
    @JsonProperty("fullName") val fullName: String? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("firstName") val firstName: String? = null,
    @JsonProperty("surname") val surname: String? = null,
    @JsonProperty("leadBookerIndicator") val leadBookerIndicator: Boolean? = null
)
