/*
 * Models one board choice for a package in a holiday configuration response, carrying its price,
 * whether it is selected or included, and the passengers assigned to it.
 */
package com.valraren.network.models.response.holidayconfiguration.roomboard

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.PriceValue

/**
 * Every parameter has a default (empty strings, false flags and a PriceValue() price), so an
 * instance can be built with no arguments; only paxAssignment defaults to null instead of an empty
 * list.
 */
data class BoardOption(
    @JsonProperty(value = "packageId")
    val packageId: String = "",

    @JsonProperty(value = "code")
    val code: String = "",

    @JsonProperty(value = "description")
    val description: String = "",

    @JsonProperty(value = "title")
    val title: String = "",

    @JsonProperty(value = "selected", required = true)
    val selected: Boolean = false,

    @JsonProperty(value = "price")
    val price: PriceValue = PriceValue(),

    @JsonProperty(value = "included", required = true)
    val included: Boolean = false,

    @JsonProperty(value = "paxAssignment")
    val paxAssignment: List<String>? = null
)
