/*
 * Holds an agent's address, phone, email, map coordinate and optional rich call-to-action list,
 * each bound by Jackson to the JSON key in its annotation.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * Key addressLine1 fills address and addressLine2 fills addressLineTwo; every field is nullable,
 * but only ctas has a default.
 */
data class AgentAddress(
    @JsonProperty("addressLine1")
    var address: String?,
    @JsonProperty("addressLine2")
    var addressLineTwo: String?,
    @JsonProperty("town")
    var town: String?,
    @JsonProperty("zipcode")
    var zipcode: String?,
    @JsonProperty("phone")
    var phone: String?,
    @JsonProperty("email")
    var email: String?,
    @JsonProperty("location")
    var location: Coordinate?,
    @JsonProperty("ctas")
    var ctas: List<RichCallToAction>? = null
)
