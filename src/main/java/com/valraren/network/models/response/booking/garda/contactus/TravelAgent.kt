/*
 * Jackson model for a travel agent's name, number and address.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields default to null, so it can be built with no arguments.
 */
data class TravelAgent(
    @JsonProperty("agentName")
    val agentName: String?=null,
    @JsonProperty("agentNumber")
    val agentNumber: String?=null,
    @JsonProperty("agentAddress")
    val agentAddress: AgentAddress?=null,

)
