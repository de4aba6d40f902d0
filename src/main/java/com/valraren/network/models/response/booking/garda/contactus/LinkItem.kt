/*
 * Jackson model for one link: its display text and target, both non-null.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

data class LinkItem(
    @JsonProperty("text")
    val text: String,
    @JsonProperty("target")
    val target: String,

)
