/*
 * Describes one entry by id, title, quantity and a list of Field objects. Defaults let it be built
 * with no arguments, and quantity then starts at 1, not 0.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.fields.Field

data class AdditionalPaxDataItem(
    @param:JsonProperty("id")
    val id: String = "",
    @param:JsonProperty("title")
    val title: String = "",
    @param:JsonProperty("quantity")
    val quantity: Int = 1,
    @param:JsonProperty("fields")
    val fields: List<Field> = emptyList()
)
