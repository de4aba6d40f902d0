/*
 * Jackson-mapped code and description pair, both required, that sits inside a segment group.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Segment(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("description")
    val description: String
)
