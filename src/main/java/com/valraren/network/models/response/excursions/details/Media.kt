/*
 * Jackson-mapped media entry whose type and url are both required, non-null strings.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Media(
    @JsonProperty("type")
    val type: String,
    @JsonProperty("url")
    val url: String
)
