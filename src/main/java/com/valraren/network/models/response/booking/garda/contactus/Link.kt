/*
 * Jackson model that pairs a heading with its list of link items, both declared non-null.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

data class Link(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("items")
    val items: List<LinkItem>

)
