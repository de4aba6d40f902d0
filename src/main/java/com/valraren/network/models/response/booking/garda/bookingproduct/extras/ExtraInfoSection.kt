/*
 * Jackson-bound model of a named extras section whose JSON "texts" array fills textList, which may
 * be null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.extras

import com.fasterxml.jackson.annotation.JsonProperty

data class ExtraInfoSection(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("id")
    val id: String,
    @JsonProperty("texts")
    val textList: List<ExtraText>?
)
