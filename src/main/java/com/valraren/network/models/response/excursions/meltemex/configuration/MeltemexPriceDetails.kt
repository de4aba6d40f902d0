/*
 * Jackson maps one amount as a currency string, a numeric Double value and a separate
 * formattedValue string.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexPriceDetails(

    @JsonProperty("currency")
    val currency: String,

    @JsonProperty("value")
    val value: Double,

    @JsonProperty("formattedValue")
    val formattedValue: String
)
