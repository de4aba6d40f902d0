/*
 * Holds a deal banner's mutable box and text colours, both defaulting to null.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a plain class rather than a data class, instances compare by identity.
 */
class DealBanner(

    @JsonProperty("boxColor")
    var boxColor: String? = null,

    @JsonProperty("textColor")
    var textColor: String? = null
)
