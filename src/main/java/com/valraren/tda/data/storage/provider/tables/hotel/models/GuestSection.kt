/*
 * A titled group of guest fields; both title and fields are required.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

data class GuestSection(
    @JsonProperty("title") val title: String,
    @JsonProperty("fields") val fields: List<GuestField>,
)
