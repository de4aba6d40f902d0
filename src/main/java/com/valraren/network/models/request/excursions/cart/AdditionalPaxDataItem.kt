package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Item within items for additionalPaxData
 * fields is a list of string-to-string maps
 */
data class AdditionalPaxDataItem(
    @JsonProperty("id")
    val id: String,

    @JsonProperty("fields")
    val fields: List<Map<String, String>>
)
