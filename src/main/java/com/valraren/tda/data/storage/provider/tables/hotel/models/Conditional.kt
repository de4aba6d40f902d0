/*
 * A field key paired with a list of values; either may be absent.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Conditional(
    @JsonProperty("fieldKey") val fieldKey: String? = null,
    @JsonProperty("value") val value: List<String>? = null,
)
