/*
 * Maps one rep's details from JSON into eight non-null strings, including the rep and campaign
 * image URLs.
 */
package com.valraren.network.models.response.booking.garda.meetmyrep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The annotation matches the key "langauge" exactly, so changing that string changes which JSON
 * field fills this property.
 */
data class MeetMyRepInfo(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("langauge")
    val langauge: String,
    @JsonProperty("workdays")
    val workdays: String,
    @JsonProperty("description")
    val description: String,
    @JsonProperty("phone")
    val phone: String,
    @JsonProperty("email")
    val email: String,
    @JsonProperty("repImageUrl")
    val repImageUrl: String,
    @JsonProperty("campaignImageUrl")
    val campaignImageUrl: String,
)
