/*
 * Holds a board banner's box and text colours, each a nullable string from JSON.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class BoardBanner(

    @JsonProperty("boxColor")
    val boxColor: String?,

    @JsonProperty("textColor")
    val textColor: String?
)
