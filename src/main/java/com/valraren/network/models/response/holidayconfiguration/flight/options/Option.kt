/*
 * Models one flight option from a holiday configuration response, with each property read through
 * Jackson from the JSON key named in its annotation.
 */
package com.valraren.network.models.response.holidayconfiguration.flight.options

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.PriceValue

/**
 * No parameter has a default value, so all five must be given whenever an Option is constructed.
 */
data class Option(

    @JsonProperty(value = "packageId")
    val packageId: String,

    @JsonProperty(value = "multiLeg", required = true)
    val multiLeg: Boolean,

    @JsonProperty(value = "price", required = true)
    val price: PriceValue,

    @JsonProperty(value = "selected", required = true)
    val selected: Boolean,

    @JsonProperty(value = "legs")
    val legs: List<Leg>

)
