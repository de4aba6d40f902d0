/*
 * An id with one string-to-string field map, not AdditionalPaxDataItem's list of maps.
 */
package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class FieldsWrapper(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("fields")
    val fields: Map<String, String>
)
