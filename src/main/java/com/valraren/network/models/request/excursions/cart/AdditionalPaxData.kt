/*
 * Jackson request body holding passenger entries serialized under the "items" key.
 */
package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalPaxData(
    @JsonProperty("items")
    val items: List<AdditionalPaxDataItem>
)
