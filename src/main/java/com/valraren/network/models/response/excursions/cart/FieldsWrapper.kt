/*
 * Jackson response model pairing an id with its list of fields, both defaulting to empty.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.fields.Field

data class FieldsWrapper(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("fields") val fields: List<Field> = listOf()
)
