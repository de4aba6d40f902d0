/*
 * Holds a holiday's outbound and inbound flight legs as FlightsDetails lists.
 */
package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Either list is empty when its key is absent.
 */
data class Flights(
    @JsonProperty("outbounds") val outbounds: List<FlightsDetails> = emptyList(),
    @JsonProperty("inbounds") val inbounds: List<FlightsDetails> = emptyList()
)
