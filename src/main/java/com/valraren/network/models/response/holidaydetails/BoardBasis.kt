package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A board option of the package; as with Room, "included" marks the one in the price.
 */
data class BoardBasis(
    @JsonProperty("title") val title: String = "",
    @JsonProperty("included") val isIncluded: Boolean = false
)
