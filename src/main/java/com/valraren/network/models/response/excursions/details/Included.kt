/*
 * Jackson-mapped item that pairs a required included text and tag with an optional image.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Included(
    @JsonProperty("included")
    val included: String,
    @JsonProperty("image")
    val image: String?,
    @JsonProperty("tag")
    val tag: String,
)
