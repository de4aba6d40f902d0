/*
 * Jackson-mapped airport record; code and name are marked required yet default to empty strings,
 * and location may be null.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class AirportDetails(
    @JsonProperty(value = "code", required = true) val code: String = "",
    @JsonProperty(value = "name", required = true) val name: String = "",
    @JsonProperty("location") val location: Geolocation? = null,
)
