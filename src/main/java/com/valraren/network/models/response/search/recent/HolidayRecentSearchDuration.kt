/*
 * Holds one duration option of a holiday recent search as an id and a name, read from JSON.
 */
package com.valraren.network.models.response.search.recent

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both keys are marked required and typed non-null, so each must be present.
 */
data class HolidayRecentSearchDuration(
    @JsonProperty(
        value = "id",
        required = true
    ) val id: String,
    @JsonProperty(
        value = "name",
        required = true
    ) val name: String
)
