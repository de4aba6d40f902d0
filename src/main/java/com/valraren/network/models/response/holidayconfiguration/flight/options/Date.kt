/*
 * Jackson model for one date in a flight-options response. It holds the date in two string forms,
 * selected and club flags, a price, paging counters and that page's list of options.
 */
package com.valraren.network.models.response.holidayconfiguration.flight.options

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.PriceValue

/**
 * No parameter has a default value, so unlike the optional fields in Leg, each one is read
 * straight from its JSON key.
 */
data class Date(
    @JsonProperty("date")
    val date: String,
    @JsonProperty("isoDate")
    val isoDate: String,
    @JsonProperty("selected", required = true)
    val selected: Boolean,
    @JsonProperty("clubOutboundInbound", required = true)
    val clubOutboundInbound: Boolean,
    @JsonProperty("price", required = true)
    val price: PriceValue,
    @JsonProperty("numberOfPages", required = true)
    val numberOfPages: Int,
    @JsonProperty("currentPage", required = true)
    val currentPage: Int,
    @JsonProperty("resultsPerPage", required = true)
    val resultsPerPage: Int,
    @JsonProperty("options")
    val options: List<Option>
)
