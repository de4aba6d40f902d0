/*
 * A paragraph block whose content arrives as one optional HTML string.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimParagraph(
    @JsonProperty("html")
    val html: String? = null
)
