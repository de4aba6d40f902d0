/*
 * Maps a JSON price band for one passenger type and age span.
 */
package com.valraren.tda.data.models.response.excursion

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionConfigurationPriceRange(
    @JsonProperty("passengerType") val passengerType: String,
    @JsonProperty("price") val price: String,
    @JsonProperty("fromAge") val fromAge: Int,
    @JsonProperty("toAge") val toAge: Int) {
    /**
     * Numeric form of price, set once at construction: "49.90" gives 49.9, and non-numeric text
     * gives null.
     */
    val amount: Double? = price.toDoubleOrNull()
}
