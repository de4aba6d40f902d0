/*
 * Jackson model for one reference entry of a rep.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON keys id and type map to referenceId and referenceType.
 */
data class MyRepReference(
    @JsonProperty("id")
    val referenceId: String?=null,
    @JsonProperty("type")
    val referenceType: String?=null,

)
