package com.valraren.tda.data.storage.provider.tables.filters.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A slider or rating filter. selectedValue is -1 while nothing is selected; isFromUser tells a value
 * the user chose from a bound.
 */
data class FreeRange(
    var id: String? = null,
    var title: String? = null,
    var min: Float? = null,
    var max: Float? = null,
    var restricted: Restricted? = null,
    var template: Template? = null,
    var steps: Float? = null,
    var order: Int? = null,
    var selectedValue: Float = -1f,
    @field:JsonProperty("isFromUser")
    var isFromUser: Boolean? = null
)
