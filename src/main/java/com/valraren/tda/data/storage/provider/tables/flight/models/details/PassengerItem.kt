/*
 * Jackson-mapped title and text pair where both strings are non-null, unlike the banner.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengerItem(
    @JsonProperty("title") val title: String,
    @JsonProperty("text") val text: String
)
