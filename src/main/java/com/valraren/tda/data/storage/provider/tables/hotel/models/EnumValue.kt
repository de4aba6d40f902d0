/*
 * One key and value pair; both are non-null, with no defaults.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

data class EnumValue(
    @JsonProperty("key") val key: String,
    @JsonProperty("value") val value: String,
)
