/*
 * Jackson reads one available date from JSON: two date strings and a price that may be null.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexAvailableDate(

    @JsonProperty("isoDate")
    val isoDate: String,

    @JsonProperty("date")
    val date: String,

    @JsonProperty("price")
    val price: MeltemexPrice?
)
