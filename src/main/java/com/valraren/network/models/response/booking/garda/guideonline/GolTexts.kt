/*
 * Holds a title and a subtitle read from JSON, either of which may be null.
 */
package com.valraren.network.models.response.booking.garda.guideonline

import com.fasterxml.jackson.annotation.JsonProperty

data class GolTexts(
    @JsonProperty("title")
    val title: String?,

    @JsonProperty("subtitle")
    val subtitle: String?,
)
